package org.ralvovik.glueminer.models;

import java.util.HashMap;
import java.util.Map;

/**
 * Records where each activity occurs in the traces: averageOrderedActivities maps an activity to
 * its OrderedActivity, which holds how often it occurred and its average position.
 */
public class ActivitiesOccurrencesMemorizer {

	public Map<String,OrderedActivity> averageOrderedActivities = new HashMap<String,OrderedActivity>();

	/**
	 * records one occurrence of activity at position, its index in the trace; the OrderedActivity
	 * is updated in place, so the object callers already hold stays the one in the map
	 */
	public void addActivityOccurrence(String activity, Integer position){
		if(!this.averageOrderedActivities.containsKey(activity))
			this.averageOrderedActivities.put(activity, new OrderedActivity(activity, 0.0, 0));
		
		OrderedActivity orderedActivity = this.averageOrderedActivities.get(activity);
		// Running mean, computed before the count is incremented: positions 0, 0, 1 give (0*2+1)/3
		// = 1/3 on the third call.
		orderedActivity.averagePosition = (orderedActivity.averagePosition*orderedActivity.occurrences+position)/(orderedActivity.occurrences+1);
		orderedActivity.occurrences++;
	}
}
