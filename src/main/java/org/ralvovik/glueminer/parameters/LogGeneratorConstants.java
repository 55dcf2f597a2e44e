/*
 * Range and default for each log generation setting; each default lies within its range, and
 * LogGeneratorParameters copies the defaults.
 */
package org.ralvovik.glueminer.parameters;

public class LogGeneratorConstants {
	
	public static Integer minWantedTraces=10;
	public static Integer maxWantedTraces=100000;
	public static Integer defaultWantedTraces=100;
		
	/**
	 * All three probabilities default to 0.0, the low end of their ranges.
	 */
	public static Double minPrUncompleteness=0.0;
	public static Double maxPrUncompleteness=0.2;
	public static Double defaultPrUncompleteness=0.0;
	
	public static Double minPrSkipping=0.0;
	public static Double maxPrSkipping=0.1;
	public static Double defaultPrSkipping=0.0;
	
	public static Double minPrInserting=0.0;
	public static Double maxPrInserting=0.1;
	public static Double defaultPrInserting=0.0;
	
	public static Integer minMaxTraceLength=10;
	public static Integer maxMaxTraceLength=150;
	public static Integer defaultMaxTraceLength=30;
	
}
