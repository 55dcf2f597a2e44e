package org.ralvovik.models.graphbased.directed.petrinet.elements;

/**
 * Stand-in for the host framework's Petri net place: a node that holds its label.
 */
public class Place {

	String label;

	public Place(String label) {
		this.label = label;
	}

	public String toString() {
		return this.label;
	}
}
