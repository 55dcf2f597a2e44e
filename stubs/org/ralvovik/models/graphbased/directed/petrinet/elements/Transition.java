package org.ralvovik.models.graphbased.directed.petrinet.elements;

/**
 * Stand-in for the host framework's Petri net transition: a node that holds its label.
 */
public class Transition {

	String label;

	public Transition(String label) {
		this.label = label;
	}

	public String toString() {
		return this.label;
	}
}
