/*
 * An ArrayList of Itinerary objects under its own named type, declared Serializable.
 */
package fr.nornetor.core.itinerary;

import java.io.Serializable;
import java.util.ArrayList;

public class ItineraryList extends ArrayList<Itinerary> implements Serializable { }
