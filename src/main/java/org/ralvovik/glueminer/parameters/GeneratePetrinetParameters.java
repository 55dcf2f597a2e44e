/*
 * Carries the seven net generation settings as public mutable fields, set either from defaults or
 * from explicit values.
 */
package org.ralvovik.glueminer.parameters;

public class GeneratePetrinetParameters {
	
	public Integer numStartActivities;
	public Integer numEndActivities;
	public Integer noIntermediateActivities;
	public Integer noOfWantedPlaces;
	
	public Integer maxNoIterations;
	public Integer maxSourceActivities;
	public Integer maxTargetActivities;
	
	/**
	 * Copies each matching default from GeneratePetrinetConstants, for example 2 start activities,
	 * 10 intermediate activities, 10 wanted places and 100 iterations.
	 */
	public GeneratePetrinetParameters(){
		this.numStartActivities=GeneratePetrinetConstants.defaultStartActivities;
		this.numEndActivities=GeneratePetrinetConstants.defaultEndActivities;
		this.noIntermediateActivities=GeneratePetrinetConstants.defaultIntermediateActivities;
		this.noOfWantedPlaces=GeneratePetrinetConstants.defaultWantedPlaces;
		
		this.maxNoIterations=GeneratePetrinetConstants.defaultMaxNoIterations;
		this.maxSourceActivities=GeneratePetrinetConstants.defaultMaxSourceActivitiesNumber;
		this.maxTargetActivities=GeneratePetrinetConstants.defaultMaxTargetActivitiesNumber;
	}
	
	/**
	 * Stores the arguments as given, with no range or null check, so callers must keep to the
	 * limits in GeneratePetrinetConstants; all seven are Integer, so swapped arguments still
	 * compile.
	 */
	public GeneratePetrinetParameters(Integer numStartActivities, Integer numEndActivities,
			Integer noIntermediateActivities, Integer noOfWantedPlaces, Integer maxNoIterations, 
			Integer maxSourceActivities, Integer maxTargetActivities){
		this.numStartActivities=numStartActivities;
		this.numEndActivities=numEndActivities;
		this.noIntermediateActivities=noIntermediateActivities;
		this.noOfWantedPlaces=noOfWantedPlaces;
		
		this.maxNoIterations=maxNoIterations;
		this.maxSourceActivities=maxSourceActivities;
		this.maxTargetActivities=maxTargetActivities;
	}
	
}
