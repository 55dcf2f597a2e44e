/*
 * Holds the seven mining thresholds as public fields, filled from GlueMinerConstants defaults or
 * from explicit values.
 */
package org.ralvovik.glueminer.parameters;

import org.ralvovik.basicutils.parameters.impl.PluginParametersImpl;

public class GlueMinerParameters extends PluginParametersImpl {
	public Double placeFitnessLevel;
	public Double maxUnderfednessLevel;
	public Double netFitnessLevel;
	public Double relThresholdOnStartAndEndActivities;
	public Double relThresholdOnPlacesLogSize;
	public Integer maxSourceOrTargetTransitions;
	public Integer minAcceptedBehaviorCount;

	/**
	 * Defaults give place and net fitness levels of 0.95, an underfedness cap of 0.01, a place
	 * threshold of 0.012 and at most 3 source or target transitions.
	 */
	public GlueMinerParameters() {
		this.placeFitnessLevel = GlueMinerConstants.defaultPlaceFitnessLevel;
		this.maxUnderfednessLevel = GlueMinerConstants.defaultMaxUnderfednessLevel;
		this.netFitnessLevel = GlueMinerConstants.defaultMinNetFitness;
		this.relThresholdOnStartAndEndActivities = GlueMinerConstants.defaultRelativeThresholdOnStartAndEndActivities;
		this.relThresholdOnPlacesLogSize = GlueMinerConstants.defaultRelativeThresholdOnPlacesRegardingLogSize;
		this.maxSourceOrTargetTransitions = GlueMinerConstants.defaultMaxSourceOrTargetTransitions;
		this.minAcceptedBehaviorCount = GlueMinerConstants.defaultMinAcceptedBehaviorCount;
	}

	/**
	 * Values are stored without range or null checks; the five Double arguments come first and
	 * share one type, so their order must match the fields exactly or the wrong thresholds are set
	 * silently.
	 */
	public GlueMinerParameters(Double placeFitnessLevel, Double maxUnderfednessLevel, Double netFitnessLevel,
			Double relThresholdOnStartAndEndActivities, Double relThresholdOnPlacesLogSize,
			Integer maxSourceOrTargetTransitions, Integer minAcceptedBehaviorCount) {
		this.placeFitnessLevel = placeFitnessLevel;
		this.maxUnderfednessLevel = maxUnderfednessLevel;
		this.netFitnessLevel = netFitnessLevel;
		this.relThresholdOnStartAndEndActivities = relThresholdOnStartAndEndActivities;
		this.relThresholdOnPlacesLogSize = relThresholdOnPlacesLogSize;
		this.maxSourceOrTargetTransitions = maxSourceOrTargetTransitions;
		this.minAcceptedBehaviorCount = minAcceptedBehaviorCount;
	}
}
