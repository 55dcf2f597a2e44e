/*
 * Enumerates four usage classifications: fit, underfed, overfed and not known.
 */
package org.ralvovik.glueminer.models;

public class PlaceUsageStatus {
	
	public static enum status {
		FIT,
		UNDERFED,
		OVERFED,
		NOTKNOWN
	}
}
