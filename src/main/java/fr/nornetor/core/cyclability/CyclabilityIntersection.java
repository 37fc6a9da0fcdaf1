/*
 * Holds one intersection returned by the cyclability client: its id, type, location and the names
 * of the streets that meet there, with a display name built from those streets.
 */
package fr.nornetor.core.cyclability;

import fr.nornetor.core.engine.GeoPoint;

import java.util.ArrayList;
import java.util.List;

/**
 * Intersection criterias based on proximity.
 */
public class CyclabilityIntersection {

    public String id;
    public String type;
    public GeoPoint location;
    public List<String> streets = new ArrayList<String>();

    public CyclabilityIntersection() {
    }

    // Builds "first / second" from the first two distinct street names
    public String getName() {

        // An empty list gives "?". Otherwise the first name is kept, and only the first later
        // entry that differs from it is appended. So ["Main", "Main", "Oak", "Elm"] gives "Main /
        // Oak", and ["Main", "Main"] gives just "Main".
        if (streets.size() != 0) {

            String name = streets.get(0);
            int numStreet = 0;

            for (String street : streets) {
                if (numStreet > 0) {
                    if (!name.equals(street)) {
                        name = name + " / " + street;
                        break;
                    }
                }
                numStreet++;
            }

            return name;
        } else {
            return "?";
        }
    }

    @Override
    public String toString() {
        return "CyclabilityIntersection{" +
                "id=" + id +
                ", osmType='" + type + '\'' +
                ", location=" + location +
                ", streets=" + streets +
                '}';
    }

}
