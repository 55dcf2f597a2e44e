/*
 * Checks how PlacesMemorizer stores places, labels them, detects parallel and covered places,
 * prints its state and adds places to a Petri net. The helper printed captures what a printResume
 * method writes, and set builds the activity sets the memorizer takes.
 */
package org.ralvovik.glueminer.models;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.junit.Test;
import org.ralvovik.models.graphbased.directed.petrinet.Petrinet;
import org.ralvovik.models.graphbased.directed.petrinet.elements.Transition;

public class PlacesMemorizerTest {

	// what printResume writes on standard output
	static String printed(Runnable printResume){
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setOut(new PrintStream(printed));
		try{
			printResume.run();
		}finally{
			System.setOut(out);
		}
		return printed.toString();
	}

	static Set<String> set(String... activities){
		return new HashSet<String>(Arrays.asList(activities));
	}

	@Test
	public void mergesParallelPlacesAndStoresNoPlaceTheyCover(){
		// the case of PlacesMemorizer.main
		PlacesMemorizer memorizer = new PlacesMemorizer();
		memorizer.addPlace("A", "B");
		memorizer.addPlace("C", "D");
		memorizer.addPlace("E", "D");
		// Places with no shared activity are recorded as parallel in both directions; C###D and
		// E###D share D, so neither lists the other.
		assertEquals(set("C###D", "E###D"), memorizer.parallelPlaces.get("A###B"));
		assertEquals(set("A###B"), memorizer.parallelPlaces.get("E###D"));

		// Each side is sorted and joined with @@@, and ### separates inputs from outputs.
		assertEquals("A@@@C###B@@@D", memorizer.getPlaceLabel(set("C", "A"), set("D", "B")));
		// A->B and C->D already cover this place, so the next addPlace stores nothing new.
		assertTrue(memorizer.checkRedundancy(set("A", "C"), set("B", "D")));
		memorizer.addPlace(set("A", "C"), set("B", "D"));
		assertEquals(set("A###B", "C###D", "E###D"), memorizer.inputActivitiesInPlaces.keySet());
		assertEquals(set("A", "C", "E"), memorizer.getAllInputActivitiesInPlaces());

		// a place that is not covered is stored; sharing A keeps it from being parallel to A->B
		memorizer.addPlace("A", set("F", "G"));
		// Sharing A keeps A###B out of the parallel set.
		assertEquals(set("C###D", "E###D"), memorizer.parallelPlaces.get("A###F@@@G"));

		assertTrue(printed(memorizer::printResume).contains("parallelPlaces=" + System.lineSeparator() + memorizer.parallelPlaces));
	}

	@Test
	public void addsEachStoredPlaceWithItsArcsToThePetrinet(){
		PlacesMemorizer memorizer = new PlacesMemorizer();
		memorizer.addPlace("A", "B");
		memorizer.addPlace(set("A", "C"), "E");
		Petrinet net = new Petrinet();
		Map<String,Transition> transitions = new HashMap<String,Transition>();
		for(String activity:Arrays.asList("A", "B", "C", "E"))
			transitions.put(activity, net.addTransition(activity));

		memorizer.addToPetrinet(net, transitions);
		String printed = net.toString();
		// Either order is accepted for the two places.
		assertTrue(printed.contains("places=[A###B, A@@@C###E]") || printed.contains("places=[A@@@C###E, A###B]"));
		for(String arc:Arrays.asList("A -> A###B", "A###B -> B", "A -> A@@@C###E", "C -> A@@@C###E", "A@@@C###E -> E"))
			assertTrue(arc, printed.contains(arc));
		// No arc endpoint is null, so every activity label found its transition in the map.
		assertFalse(printed.contains("null"));
	}
}
