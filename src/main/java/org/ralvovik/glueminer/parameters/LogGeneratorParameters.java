/*
 * Carries the five log generation settings as public mutable fields.
 */
package org.ralvovik.glueminer.parameters;

public class LogGeneratorParameters {
	
	public Integer wantedTraces;
	public Double prUncompleteness;
	public Double prSkipping;
	public Double prInserting;
	public Integer maxTraceLength;
	
	/**
	 * Defaults are 100 wanted traces, a max trace length of 30 and all three probabilities at 0.0.
	 */
	public LogGeneratorParameters(){
		this.wantedTraces=LogGeneratorConstants.defaultWantedTraces;
		this.prUncompleteness=LogGeneratorConstants.defaultPrUncompleteness;
		this.prSkipping=LogGeneratorConstants.defaultPrSkipping;
		this.prInserting=LogGeneratorConstants.defaultPrInserting;
		this.maxTraceLength=LogGeneratorConstants.defaultMaxTraceLength;
	}
	
	/**
	 * Arguments are stored unchecked, so values outside the LogGeneratorConstants ranges pass
	 * straight through.
	 */
	public LogGeneratorParameters(Integer wantedTraces, Double prUncompleteness,
			Double prSkipping, Double prInserting, Integer maxTraceLength){
		this.wantedTraces=wantedTraces;
		this.prUncompleteness=prUncompleteness;
		this.prSkipping=prSkipping;
		this.prInserting=prInserting;
		this.maxTraceLength=maxTraceLength;
	}
	
}
