/*
 * Named ArrayList of RideSetComposition entries with no behaviour of its own.
 */
package fr.nornetor.core.rides;

import java.util.ArrayList;

public class RideSetCompositionList extends ArrayList<RideSetComposition> {
}
