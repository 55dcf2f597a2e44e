/*
 * Checks that PlaceUnderfednessStorageComparator sorts places by descending underfedness value:
 * 0.7, 0.3 and 0.1 give high, middle, low, so the most underfed place comes first.
 */
package org.ralvovik.glueminer.models;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.ralvovik.models.graphbased.directed.petrinet.elements.Place;

public class PlaceUnderfednessStorageComparatorTest {

	@Test
	public void sortsTheMostUnderfedPlaceFirst(){
		List<PlaceUnderfednessStorage> places = new ArrayList<PlaceUnderfednessStorage>();
		places.add(new PlaceUnderfednessStorage(new Place("low"), 0.1));
		places.add(new PlaceUnderfednessStorage(new Place("high"), 0.7));
		places.add(new PlaceUnderfednessStorage(new Place("middle"), 0.3));
		Collections.sort(places, new PlaceUnderfednessStorageComparator());
		assertEquals("high", places.get(0).place.toString());
		assertEquals("low", places.get(2).place.toString());
	}
}
