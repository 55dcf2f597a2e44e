/*
 * Lists min, max and default for each mining setting; every default lies within its range, and
 * GlueMinerParameters reads the defaults in its no-argument constructor.
 */
package org.ralvovik.glueminer.parameters;

public class GlueMinerConstants {
	public static Double minPlaceFitnessLevel = 0.35;
	public static Double maxPlaceFitnessLevel = 1.0;
	public static Double defaultPlaceFitnessLevel = 0.95;

	public static Double minMaxUnderfednessLevel = 0.0;
	public static Double maxMaxUnderfednessLevel = 0.1;
	public static Double defaultMaxUnderfednessLevel = 0.01;

	/**
	 * Range and default for the lowest accepted net fitness; GlueMinerParameters stores this
	 * default in netFitnessLevel.
	 */
	public static Double minMinNetFitness = 0.5;
	public static Double defaultMinNetFitness = 0.95;
	public static Double maxMinNetFitness = 1.0;

	public static Double minRelativeThresholdOnStartAndEndActivities = 0.0;
	public static Double maxRelativeThresholdOnStartAndEndActivities = 1.0;
	public static Double defaultRelativeThresholdOnStartAndEndActivities = 0.1;

	public static Double minRelativeThresholdOnPlacesRegardingLogSize = 0.0;
	public static Double maxRelativeThresholdOnPlacesRegardingLogSize = 0.5;
	public static Double defaultRelativeThresholdOnPlacesRegardingLogSize = 0.012;

	/**
	 * The transition limit may go down to 0, while the accepted behavior count starts at 1; both
	 * default to 3.
	 */
	public static Integer minMaxSourceOrTargetTransitions = 0;
	public static Integer maxMaxSourceOrTargetTransitions = 100;
	public static Integer defaultMaxSourceOrTargetTransitions = 3;

	public static Integer minMinAcceptedBehaviorCount = 1;
	public static Integer maxMinAcceptedBehaviorCount = 100;
	public static Integer defaultMinAcceptedBehaviorCount = 3;
}
