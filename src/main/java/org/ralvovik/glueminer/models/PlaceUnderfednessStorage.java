/*
 * Pairs a Petri net place with its underfedness value so places can be sorted by it.
 */
package org.ralvovik.glueminer.models;

import org.ralvovik.models.graphbased.directed.petrinet.elements.Place;

public class PlaceUnderfednessStorage {
	
	public Place place;
	public Double underfedness;
	
	public PlaceUnderfednessStorage(Place place, Double underfedness){
		this.place=place;
		this.underfedness=underfedness;
	}
	
}
