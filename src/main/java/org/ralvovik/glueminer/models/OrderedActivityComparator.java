package org.ralvovik.glueminer.models;

import java.util.Comparator;

public class OrderedActivityComparator implements Comparator<OrderedActivity> {
	/***
	 * Comparator that order two Ordered Activities in ascending order w.r.t. the average position in the log
	 */
	@Override
    public int compare(OrderedActivity o1, OrderedActivity o2) {
        // ascending by averagePosition; a null averagePosition throws a NullPointerException
        return o1.averagePosition.compareTo(o2.averagePosition);
    }     
}
