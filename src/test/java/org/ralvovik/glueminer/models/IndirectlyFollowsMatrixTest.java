/*
 * Checks IndirectlyFollowsMatrix by building relations directly or from traces, then running each
 * filtering step and each query. The first test covers counting and the clean and support filters.
 * Two tests share the A->B->C chain with an A->C shortcut, covering the important and really
 * important matrices and evident relations. A trace-based test, whose relations hold the same
 * OrderedActivity objects as the memorizer, covers the two relation queries.
 */
package org.ralvovik.glueminer.models;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.junit.Test;

public class IndirectlyFollowsMatrixTest {

	/**
	 * JUnit builds a fresh instance for each test method, so these three start empty in every
	 * test.
	 */
	IndirectlyFollowsMatrix matrix = new IndirectlyFollowsMatrix();
	ActivitiesOccurrencesMemorizer occurrences = new ActivitiesOccurrencesMemorizer();
	Map<String,Integer> activitiesCount = new HashMap<String,Integer>();

	// what a caller does with one trace: positions, counts, and every later activity as a relation
	void addTrace(String... trace){
		for(int i = 0; i < trace.length; i++){
			occurrences.addActivityOccurrence(trace[i], i);
			// Same count as the example's two-step update: 1 on first sight, then plus one.
			activitiesCount.put(trace[i], activitiesCount.containsKey(trace[i]) ? activitiesCount.get(trace[i]) + 1 : 1);
			for(int j = i + 1; j < trace.length; j++)
				matrix.addRelationshipBetweenActivities(trace[i], trace[j]);
		}
	}

	void addRelationship(String activity1, String activity2, int times){
		for(int i = 0; i < times; i++)
			matrix.addRelationshipBetweenActivities(activity1, activity2);
	}

	/**
	 * Looks up the very objects held by occurrences, since the expected sets are compared with
	 * what the matrix built from them; with no names it returns an empty set.
	 */
	Set<OrderedActivity> ordered(String... activities){
		Set<OrderedActivity> set = new HashSet<OrderedActivity>();
		for(String activity:activities)
			set.add(occurrences.averageOrderedActivities.get(activity));
		return set;
	}

	@Test
	public void countsRelationsAndFiltersThemAtTheirBoundaries(){
		addRelationship("A", "B", 10);
		addRelationship("A", "C", 8);
		addRelationship("A", "D", 7);
		// The inverse matrix is keyed by the later activity, so B's row holds its predecessor A.
		assertEquals("{A=10}", matrix.invIndirectlyFollowsMatrix.get("B").toString());
		assertEquals(Integer.valueOf(10), matrix.maxSuccessOcc.get("A"));
		assertEquals(Integer.valueOf(7), matrix.maxPrecedOcc.get("D"));

		// max 10, threshold 0.2: the cut is 8, so 8 stays and 7 goes
		matrix.clean(0.2);
		assertEquals("{B=10, C=8}", matrix.indirectlyFollowsMatrix.get("A").toString());
		// A=7 is expected to survive in D's inverse row, whose own largest count is 7.
		assertEquals("{A=7}", matrix.invIndirectlyFollowsMatrix.get("D").toString());

		// a count equal to the support stays, and an emptied row stays as an empty map
		matrix.removeActivitiesBelowSupport(10);
		assertEquals("{B=10}", matrix.indirectlyFollowsMatrix.get("A").toString());
		assertEquals("{}", matrix.invIndirectlyFollowsMatrix.get("C").toString());
		assertEquals(Integer.valueOf(10), matrix.maxSuccessOcc.get("A"));
	}

	void addChainWithShortcut(){
		// A->B->C with the shortcut A->C; A->D is above 5*0.5 but exactly at 6*0.5, so not important
		addRelationship("A", "B", 5);
		addRelationship("B", "C", 5);
		addRelationship("A", "C", 5);
		addRelationship("A", "D", 3);
		activitiesCount.put("A", 5);
		activitiesCount.put("B", 5);
		activitiesCount.put("C", 5);
		activitiesCount.put("D", 6);
		// With threshold 0.5, A->B at 5 is above 5*0.5 = 2.5, while A->D at 3 only equals D's
		// 6*0.5 = 3.
		matrix.calculateImportantRelationships(activitiesCount, 0.5);
		matrix.calculateReallyImportantRelationships();
	}

	@Test
	public void keepsImportantRelationsAndDropsTheShortcutFromTheReallyImportantOnes(){
		addChainWithShortcut();
		// D drops out of A's row as not important, and C stays there.
		assertEquals("{B=5, C=5}", matrix.importantIndirectlyFollowsMatrix.get("A").toString());
		assertEquals("{A=5, B=5}", matrix.importantInvIndirectlyFollowsMatrix.get("C").toString());
		assertEquals("{}", matrix.importantInvIndirectlyFollowsMatrix.get("D").toString());
		// A->C is gone because A reaches C through B; only the chain links remain.
		assertEquals("{B=5}", matrix.reallyImportantIndirectlyFollowsMatrix.get("A").toString());
		assertEquals("{C=5}", matrix.reallyImportantIndirectlyFollowsMatrix.get("B").toString());
		assertEquals("{B=5}", matrix.reallyImportantInvIndirectlyFollowsMatrix.get("C").toString());

		// Reuses the output capture helper to check that the printed heading is followed by the
		// matrix itself.
		assertTrue(PlacesMemorizerTest.printed(matrix::printResume).contains("reallyImportantIndirectlyFollowsMatrix=" + System.lineSeparator() + matrix.reallyImportantIndirectlyFollowsMatrix));
	}

	@Test
	public void turnsEvidentRelationsIntoPlacesWhenBothActivitiesExceedTheSupport(){
		addChainWithShortcut();
		Set<String> all = new HashSet<String>(Arrays.asList("A", "B", "C", "D"));
		PlacesMemorizer memorizer = new PlacesMemorizer();
		// With support 4, only A->B and B->C qualify, giving 2 places labelled input###output.
		assertEquals(Integer.valueOf(2), matrix.addEvidentRelations(memorizer, all, all, 4, activitiesCount));
		assertEquals(new HashSet<String>(Arrays.asList("A###B", "B###C")), memorizer.inputActivitiesInPlaces.keySet());

		// counts equal to the support are not enough, and B is not allowed on the left
		assertEquals(Integer.valueOf(0), matrix.addEvidentRelations(new PlacesMemorizer(), all, all, 5, activitiesCount));
		Set<String> left = new HashSet<String>(Arrays.asList("A", "C"));
		// Only A->B passes: B->C needs B on the left, and C has no really important successor.
		assertEquals(Integer.valueOf(1), matrix.addEvidentRelations(new PlacesMemorizer(), left, all, 4, activitiesCount));
	}

	@Test
	public void relatesOrderedActivitiesThatShareNeighboursWithoutAnImportantRelation(){
		addTrace("X", "A", "C");
		addTrace("X", "B", "C");
		// X->A, X->B, X->C and A->C, B->C become important
		matrix.calculateImportantRelationships(activitiesCount, 0.4);
		Set<String> activities = activitiesCount.keySet();

		// direction 1: shared successors; X leads importantly to A and B, so it gets none
		Map<OrderedActivity,Set<OrderedActivity>> bySuccessors = matrix.getNonImportantRelationships(activities, 1, occurrences);
		// A shares successor C with B and with X, so both appear; X's set is empty.
		assertEquals(ordered("B", "X"), bySuccessors.get(occurrences.averageOrderedActivities.get("A")));
		assertEquals(ordered(), bySuccessors.get(occurrences.averageOrderedActivities.get("X")));

		// any other direction: shared predecessors; A->C is important, so C is left out
		Map<OrderedActivity,Set<OrderedActivity>> byPredecessors = matrix.getNonImportantRelationships(activities, 2, occurrences);
		// A and B share predecessor X; C shares X too but is excluded because A->C is important.
		assertEquals(ordered("B"), byPredecessors.get(occurrences.averageOrderedActivities.get("A")));

		// Adds a C->C relation and two more positions for C.
		addTrace("C", "C");
		Map<OrderedActivity,Set<OrderedActivity>> onTheRight = matrix.getPossibleActivitiesOnTheRight(occurrences);
		assertEquals(ordered("A", "B", "C"), onTheRight.get(occurrences.averageOrderedActivities.get("X")));
		// C, whose only later activity is itself, is expected to be absent as a key.
		assertFalse(onTheRight.containsKey(occurrences.averageOrderedActivities.get("C")));
	}
}
