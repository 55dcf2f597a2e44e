/*
 * Feeds three traces and checks the counts, the running averages and the sorted order. A sits at
 * positions 0, 0 and 1, giving 1/3. C sits at 2 and 1, giving 1.5.
 */
package org.ralvovik.glueminer.models;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

public class ActivitiesOccurrencesMemorizerTest {

	@Test
	public void averagesPositionsOverTracesAndSortsByThem(){
		ActivitiesOccurrencesMemorizer occurrences = new ActivitiesOccurrencesMemorizer();
		String[][] traces = {{"A", "B", "C"}, {"A", "C", "B"}, {"B", "A"}};
		for(String[] trace:traces)
			for(int i = 0; i < trace.length; i++)
				occurrences.addActivityOccurrence(trace[i], i);

		OrderedActivity a = occurrences.averageOrderedActivities.get("A");
		assertEquals(Integer.valueOf(3), a.occurrences);
		assertEquals(1.0 / 3, a.averagePosition, 1e-9);
		assertEquals(1.5, occurrences.averageOrderedActivities.get("C").averagePosition, 1e-9);

		List<OrderedActivity> sorted = new ArrayList<OrderedActivity>(occurrences.averageOrderedActivities.values());
		Collections.sort(sorted, new OrderedActivityComparator());
		// B sits at 1, 2 and 0 for an average of 1.0, so ascending averages give A, B, C; the list
		// prints activity names.
		assertEquals("[A, B, C]", sorted.toString());
	}
}
