/*
 * Turns a list of feature payloads into CyclabilityIntersection objects. Each feature pairs a
 * point geometry with a properties object that holds an id, a type and five way slots, each slot
 * with an id and a name. toCyclabilityIntersections walks the features in order and drops any
 * without properties. For each remaining feature it copies the id, the type, the location and the
 * names of the filled way slots. The nested toString methods make the per-feature debug log show
 * every field, and they label the type as osmType.
 */
package fr.nornetor.core.cyclability.webservices.payloads;

import fr.nornetor.core.cyclability.CyclabilityIntersection;
import fr.nornetor.core.geolocation.webservices.payloads.GeoPointPayload;
import fr.nornetor.core.utils.Logs;

import java.util.ArrayList;
import java.util.List;

public class CyclabilityIntersectionPayload {

    /**
     * Must be non-null before conversion, because the loop iterates it directly.
     */
    public List<CyclabilityIntersectionFeaturePayload> features;

    public class CyclabilityIntersectionFeaturePayload {
        public String type;
        public GeoPointPayload geometry;
        public CyclabilityIntersectionPropertiesPayload properties;

        @Override
        public String toString() {
            return "CyclabilityIntersectionFeaturePayload{" +
                    "osmType='" + type + '\'' +
                    ", geometry=" + geometry +
                    ", properties=" + properties +
                    '}';
        }

    }

    /**
     * The way fields are five fixed slots rather than a list, so one intersection can name at most
     * five streets.
     */
    public class CyclabilityIntersectionPropertiesPayload {
        public String id;
        public String type;

        public CyclabilityIntersectionPropertiesWayPayload way1;
        public CyclabilityIntersectionPropertiesWayPayload way2;
        public CyclabilityIntersectionPropertiesWayPayload way3;
        public CyclabilityIntersectionPropertiesWayPayload way4;
        public CyclabilityIntersectionPropertiesWayPayload way5;

        @Override
        public String toString() {
            return "CyclabilityIntersectionPropertiesPayload{" +
                    "id=" + id +
                    ", osmType='" + type + '\'' +
                    ", way1=" + way1 +
                    ", way2=" + way2 +
                    ", way3=" + way3 +
                    ", way4=" + way4 +
                    ", way5=" + way5 +
                    '}';
        }

    }

    /**
     * Conversion reads only name; id appears only in toString.
     */
    public class CyclabilityIntersectionPropertiesWayPayload {
        public long id;
        public String name;

        @Override
        public String toString() {
            return "CyclabilityIntersectionPropertiesWayPayload{" +
                    "id=" + id +
                    ", name='" + name + '\'' +
                    '}';
        }

    }

    /**
     * Returns a new list with one intersection per feature that has properties, in feature order.
     * Such a feature must also have a geometry, because its toGeoPoint result becomes the
     * location.
     */
    public List<CyclabilityIntersection> toCyclabilityIntersections() {
        List<CyclabilityIntersection> intersections = new ArrayList<>();
        for( CyclabilityIntersectionFeaturePayload payload : this.features) {
            Logs.debug(this, "payload: " + payload);
            CyclabilityIntersection intersection = new CyclabilityIntersection();
            // Because of this skip, the result can hold fewer entries than features, and the
            // intersection built above is not added.
            if (payload.properties == null) {
                continue;
            }
            intersection.id = payload.properties.id;
            intersection.type = payload.properties.type;
            intersection.location = payload.geometry.toGeoPoint();
            // Slots are read from way1 to way5 and null slots are skipped. For example, a feature
            // with only way1 and way3 set gives two street names in that order. A slot that is
            // present but has a null name still adds a null entry.
            if (payload.properties.way1 != null) {
                intersection.streets.add(payload.properties.way1.name);
            }
            if (payload.properties.way2 != null) {
                intersection.streets.add(payload.properties.way2.name);
            }
            if (payload.properties.way3 != null) {
                intersection.streets.add(payload.properties.way3.name);
            }
            if (payload.properties.way4 != null) {
                intersection.streets.add(payload.properties.way4.name);
            }
            if (payload.properties.way5 != null) {
                intersection.streets.add(payload.properties.way5.name);
            }
            intersections.add(intersection);
        }
        return intersections;
    }
}
