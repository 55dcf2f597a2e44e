/*
 * Compares o2 against o1, ordering records by underfedness descending so the most underfed place
 * sorts first.
 */
package org.ralvovik.glueminer.models;

import java.util.Comparator;

public class PlaceUnderfednessStorageComparator implements Comparator<PlaceUnderfednessStorage> {
	
	@Override
    public int compare(PlaceUnderfednessStorage o1, PlaceUnderfednessStorage o2) {
        return o2.underfedness.compareTo(o1.underfedness);
    }
	
	
}
