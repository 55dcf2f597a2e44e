package org.ralvovik.models.graphbased.directed.petrinet;

import java.util.ArrayList;
import java.util.List;

import org.ralvovik.models.graphbased.directed.petrinet.elements.Place;
import org.ralvovik.models.graphbased.directed.petrinet.elements.Transition;

/**
 * Stand-in for the host framework's Petri net: it keeps the transitions, places and arcs added to
 * it, and lists them from toString, each arc as "source -> target".
 */
public class Petrinet {

	List<Transition> transitions = new ArrayList<Transition>();
	List<Place> places = new ArrayList<Place>();
	List<String> arcs = new ArrayList<String>();

	public Transition addTransition(String label) {
		Transition transition = new Transition(label);
		this.transitions.add(transition);
		return transition;
	}

	public Place addPlace(String label) {
		Place place = new Place(label);
		this.places.add(place);
		return place;
	}

	public void addArc(Transition source, Place target) {
		this.arcs.add(source + " -> " + target);
	}

	public void addArc(Place source, Transition target) {
		this.arcs.add(source + " -> " + target);
	}

	public String toString() {
		return "transitions=" + this.transitions + "\nplaces=" + this.places + "\narcs=" + this.arcs;
	}
}
