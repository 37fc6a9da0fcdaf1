/*
 * Ordered list type for ride steps: an ArrayList with no added behaviour.
 */
package fr.nornetor.core.rides;

import java.util.ArrayList;

public class RideStepList extends ArrayList<RideStep> {
	
}
