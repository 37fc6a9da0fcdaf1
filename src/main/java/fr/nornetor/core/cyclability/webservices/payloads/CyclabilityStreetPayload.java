/*
 * Turns a list of feature payloads into CyclabilityStreet objects. Each feature pairs a point
 * geometry with properties that hold an id, a name, a type, a distance and linestring text.
 * toCyclabilityStreets walks the features in order and drops any without properties. It copies
 * every property except distance into each street, and takes the location from the geometry.
 */
package fr.nornetor.core.cyclability.webservices.payloads;

import fr.nornetor.core.cyclability.CyclabilityStreet;
import fr.nornetor.core.geolocation.webservices.payloads.GeoPointPayload;
import fr.nornetor.core.utils.Logs;

import java.util.ArrayList;
import java.util.List;

public class CyclabilityStreetPayload {

    public List<CyclabilityStreetFeaturePayload> features;

    public class CyclabilityStreetFeaturePayload {
        public String type;
        public GeoPointPayload geometry;
        public CyclabilityStreetPropertiesPayload properties;

        @Override
        public String toString() {
            return "CyclabilityStreetFeaturePayload{" +
                    "osmType='" + type + '\'' +
                    ", geometry=" + geometry +
                    ", properties=" + properties +
                    '}';
        }

    }

    public class CyclabilityStreetPropertiesPayload {
        public String id;
        public String name;
        public String type;
        /**
         * Is parsed and logged, but toCyclabilityStreets does not copy it into CyclabilityStreet.
         */
        public double distance;
        public String linestring;

        @Override
        public String toString() {
            return "CyclabilityStreetPropertiesPayload{" +
                    "id=" + id +
                    ", name='" + name + '\'' +
                    ", type='" + type + '\'' +
                    ", distance=" + distance +
                    ", linestring='" + linestring + '\'' +
                    '}';
        }

    }

    /**
     * Returns a new list in feature order. features must be non-null, and each feature with
     * properties needs a geometry, because its toGeoPoint result becomes the street location.
     */
    public List<CyclabilityStreet> toCyclabilityStreets() {
        List<CyclabilityStreet> streets = new ArrayList<>();

        for( CyclabilityStreetFeaturePayload payload : this.features) {
            Logs.debug(this, "payload: " + payload);
            CyclabilityStreet street = new CyclabilityStreet();
            // A feature without properties is dropped, so the result may be shorter than features.
            if (payload.properties == null) {
                continue;
            }
            street.id = payload.properties.id;
            street.name = payload.properties.name;
            street.type = payload.properties.type;
            street.location = payload.geometry.toGeoPoint();
            street.linestring = payload.properties.linestring;
            streets.add(street);
        }
        return streets;
    }
}
