/*
 * Mines a Petri net from the plain text trace file named by the first argument. Each non-blank
 * line adds activity counts, average positions and one relation for each pair made of an activity
 * and any later activity on the same line. The matrix is filtered in three steps. Its evident
 * relations become places in a PlacesMemorizer, and those places are wired to one transition per
 * activity before everything is printed.
 */
package org.ralvovik.glueminer.examples;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.ralvovik.glueminer.models.ActivitiesOccurrencesMemorizer;
import org.ralvovik.glueminer.models.IndirectlyFollowsMatrix;
import org.ralvovik.glueminer.models.OrderedActivity;
import org.ralvovik.glueminer.models.OrderedActivityComparator;
import org.ralvovik.glueminer.models.PlacesMemorizer;
import org.ralvovik.models.graphbased.directed.petrinet.Petrinet;
import org.ralvovik.models.graphbased.directed.petrinet.elements.Transition;

/**
 * Reads a trace file, one trace a line with activities separated by spaces, and does a caller's
 * part: it counts the relations, filters them, turns the evident ones into places and adds those
 * to a Petri net.
 */
public class TraceFileExample {

	public static void main(String[] args) throws IOException {
		if (args.length == 0) {
			System.out.println("usage: TraceFileExample <trace file, one trace a line, activities separated by spaces>");
			return;
		}
		IndirectlyFollowsMatrix matrix = new IndirectlyFollowsMatrix();
		ActivitiesOccurrencesMemorizer occurrences = new ActivitiesOccurrencesMemorizer();
		Map<String,Integer> activitiesCount = new HashMap<String,Integer>();

		for (String line : Files.readAllLines(Paths.get(args[0]))) {
			// Trimming first stops leading spaces from producing an empty first token; a blank
			// line still splits into one empty string, which the next check skips.
			String[] trace = line.trim().split("\\s+");
			if (trace[0].isEmpty())
				continue;
			for (int i = 0; i < trace.length; i++) {
				occurrences.addActivityOccurrence(trace[i], i);
				if (!activitiesCount.containsKey(trace[i]))
					activitiesCount.put(trace[i], 0);
				// Counts occurrences, not traces: "A B A" adds 2 to A.
				activitiesCount.put(trace[i], activitiesCount.get(trace[i]) + 1);
				// Pairs each activity with every later one, not just the next: "A B C" records
				// A->B, A->C and B->C, and "A A" records A->A.
				for (int j = i + 1; j < trace.length; j++)
					matrix.addRelationshipBetweenActivities(trace[i], trace[j]);
			}
		}

		matrix.clean(0.5);
		matrix.calculateImportantRelationships(activitiesCount, 0.3);
		matrix.calculateReallyImportantRelationships();
		PlacesMemorizer memorizer = new PlacesMemorizer();
		// One key set serves as both the left and the right activities; with support 1, only
		// counts above 1 qualify.
		Integer evidentRelations = matrix.addEvidentRelations(memorizer, activitiesCount.keySet(), activitiesCount.keySet(), 1, activitiesCount);

		Petrinet net = new Petrinet();
		Map<String,Transition> activitiesTransitions = new HashMap<String,Transition>();
		// Every activity gets a transition first, so addToPetrinet finds one in the map for each
		// label of a place.
		for (String activity : activitiesCount.keySet())
			activitiesTransitions.put(activity, net.addTransition(activity));
		memorizer.addToPetrinet(net, activitiesTransitions);

		List<OrderedActivity> orderedActivities = new ArrayList<OrderedActivity>(occurrences.averageOrderedActivities.values());
		// Ascending average position, so the earliest activities print first.
		Collections.sort(orderedActivities, new OrderedActivityComparator());
		System.out.println("activities by average position=" + orderedActivities);
		matrix.printResume();
		memorizer.printResume();
		System.out.println("nonImportantRelationships=" + matrix.getNonImportantRelationships(activitiesCount.keySet(), 1, occurrences));
		System.out.println("possibleActivitiesOnTheRight=" + matrix.getPossibleActivitiesOnTheRight(occurrences));
		System.out.println("evidentRelations=" + evidentRelations);
		System.out.println(net);
	}
}
