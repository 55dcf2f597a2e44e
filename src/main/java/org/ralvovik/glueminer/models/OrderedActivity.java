/*
 * Holds an activity name with its occurrence count and average position; toString returns only the
 * name.
 */
package org.ralvovik.glueminer.models;

public class OrderedActivity {

	public String activity;
	public Integer occurrences;
	public Double averagePosition;

	public OrderedActivity(String activity, Double averagePosition,
			Integer occurrences) {
		this.activity = activity;
		this.averagePosition = averagePosition;
		this.occurrences = occurrences;
	}

	public String toString() {
		return this.activity;
	}
}
