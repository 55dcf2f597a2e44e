/*
 * Holds the allowed range and default of each net generation setting; every default lies inside
 * its min and max, and GeneratePetrinetParameters copies the defaults in its no-argument
 * constructor.
 */
package org.ralvovik.glueminer.parameters;

public class GeneratePetrinetConstants {

	/**
	 * These fields are static and not final, so a change at run time reaches every parameters
	 * object built afterwards.
	 */
	public static Integer minStartActivities=1;
	public static Integer maxStartActivities=20;
	public static Integer defaultStartActivities=2;
	
	public static Integer minEndActivities=1;
	public static Integer maxEndActivities=20;
	public static Integer defaultEndActivities=2;
	
	public static Integer minIntermediateActivities=5;
	public static Integer maxIntermediateActivities=100;
	public static Integer defaultIntermediateActivities=10;
	
	public static Integer minWantedPlaces=1;
	public static Integer defaultWantedPlaces=10;
	public static Integer maxWantedPlaces=50;
	
	public static Integer minMaxNoIterations=1;
	public static Integer maxMaxNoIterations=5000;
	public static Integer defaultMaxNoIterations=100;
	
	public static Integer minMaxSourceActivitiesNumber=1;
	public static Integer maxMaxSourceActivitiesNumber=6;
	public static Integer defaultMaxSourceActivitiesNumber=2;
	
	public static Integer minMaxTargetActivitiesNumber=1;
	public static Integer maxMaxTargetActivitiesNumber=6;
	public static Integer defaultMaxTargetActivitiesNumber=3;
	
	
}
