/*
 * Turns point-of-interest category codes into Code constants and says how each category is drawn.
 * Codes are matched by name, ignoring case. Each Code holds a Representation, which is a set of
 * three Android resource ids: a list icon, a map marker and a color. Callers usually read a code
 * string, resolve it with fromString or fromStrings, and then read the resources through
 * getRepresentation. Many codes share one Representation, so adding a code only needs an existing
 * Representation unless it needs a new look.
 */
package fr.nornetor.core.utils;

import fr.geovelotours.R;

import java.util.ArrayList;
import java.util.List;

public class PoiCategoryCodes {

    public enum Code {

        // Fallback when we don't find the code in the enum
        DEFAULT(Representation.DEFAULT),

        /**
         * Several codes share one look: ACCOMODATION, HOTEL, RESIDENCE, BnB and HOLIDAY_VILLAGE
         * all use the HOTEL representation, while CAMPING has its own camping marker.
         */
        ACCOMODATION(Representation.HOTEL),
        HOTEL(Representation.HOTEL),
        RESIDENCE(Representation.HOTEL),
        CAMPING(Representation.ACCOMODATION_CAMPING),
        BnB(Representation.HOTEL),
        HOLIDAY_VILLAGE(Representation.HOTEL),
        RESTAURANT(Representation.RESTAURANT),
        GARDEN(Representation.PARC),
        TO_DO_TO_SEE(Representation.TO_DO_TO_SEE),
        VIEWPOINT(Representation.TO_DO_TO_SEE_VIEWPOINT),
        MUSEUM(Representation.TO_DO_TO_SEE_MUSEUM),
        SMALL_HERITAGE(Representation.TO_DO_TO_SEE),
        CAVE(Representation.TO_DO_TO_SEE),
        BEACH(Representation.TO_DO_TO_SEE),
        LEISURE_PARK(Representation.TO_DO_TO_SEE),
        SPORT(Representation.TO_DO_TO_SEE),
        USEFUL(Representation.USEFUL),
        BICYCLE_RENTAL(Representation.USEFUL_BICYCLE_RENTAL),
        BICYCLE_REPAIR(Representation.USEFUL_BICYCLE_REPAIR),
        BICYCLE_PUMP(Representation.USEFUL_BICYCLE_PUMP),
        BICYCLE_HOME(Representation.USEFUL),
        DRINKING_WATER(Representation.DRINKING_WATER),
        ROADWORK(Representation.ROADWORK),
        EVENT(Representation.EVENT),
        EVENT_CULTURAL(Representation.EVENT),
        EVENT_LOCAL(Representation.EVENT),
        EVENT_VISIT(Representation.EVENT),
        EVENT_SPORT(Representation.EVENT),
        EVENT_FLEA_MARKET(Representation.EVENT),
        EVENT_MARKET(Representation.EVENT);

        private Representation representation;

        /**
         * Scans the constants in declaration order and returns the first whose name matches the
         * input, ignoring case. For example, "bnb" returns BnB and "hotel" returns HOTEL. An
         * unknown string or a null one returns DEFAULT, because equalsIgnoreCase(null) is false.
         */
        public static Code fromString(String code) {
            for (Code v : values()) if (v.name().equalsIgnoreCase(code)) return v;
            return DEFAULT;
        }

        /**
         * The outer loop runs over the enum constants, so the result follows declaration order and
         * not input order. For example, ["museum", "hotel", "museum"] gives [HOTEL, MUSEUM,
         * MUSEUM]. A code that appears twice in the input appears twice in the result, while
         * unknown and null entries are dropped instead of becoming DEFAULT. A null array throws
         * NullPointerException.
         */
        public static List<Code> fromStrings(String[] codes) {
            List<Code> codeList = new ArrayList<>();
            for (Code v : values())
                for (String code : codes) if (v.name().equalsIgnoreCase(code)) codeList.add(v);
            return codeList;
        }

        Code(Representation representation) {
            this.representation = representation;
        }

        public Representation getRepresentation() {
            return representation;
        }

        /**
         * Graphical representation of a category.
         */
        public enum Representation {
            /**
             * Each constant passes its resources in constructor order: the icon, then the marker,
             * then the color. For DEFAULT these are ic_place, ic_marker_poi_default and
             * nornetor_gray.
             */
            DEFAULT(
                R.drawable.ic_place,
                R.drawable.ic_marker_poi_default,
                R.color.nornetor_gray
            ),
            HOTEL(
                R.drawable.ic_poi_hotel,
                R.drawable.ic_marker_poi_accomodation,
                R.color.poi_hotel
            ),
            ACCOMODATION_CAMPING(
                R.drawable.ic_poi_hotel,
                R.drawable.ic_marker_poi_camping,
                R.color.poi_hotel
            ),
            RESTAURANT(
                R.drawable.ic_poi_restaurant,
                R.drawable.ic_marker_poi_restaurant,
                R.color.poi_restaurant
            ),
            PARC(
                R.drawable.ic_poi_parc,
                R.drawable.ic_marker_poi_parc,
                R.color.poi_parc
            ),
            TO_DO_TO_SEE(
                R.drawable.ic_poi_to_do_to_see,
                R.drawable.ic_marker_poi_to_do_to_see,
                R.color.poi_to_do_to_see
            ),
            TO_DO_TO_SEE_VIEWPOINT(
                R.drawable.ic_poi_to_do_to_see,
                R.drawable.ic_marker_poi_viewpoint,
                R.color.poi_to_do_to_see
            ),
            TO_DO_TO_SEE_MUSEUM(
                R.drawable.ic_poi_museum,
                R.drawable.ic_marker_poi_museum,
                R.color.poi_to_do_to_see
            ),
            USEFUL(
                R.drawable.ic_poi_useful,
                R.drawable.ic_marker_poi_useful,
                R.color.poi_useful
            ),
            USEFUL_BICYCLE_PUMP(
                R.drawable.ic_poi_bike_pump,
                R.drawable.ic_marker_poi_bike_pump,
                R.color.poi_useful
            ),
            USEFUL_BICYCLE_RENTAL(
                R.drawable.ic_poi_store,
                R.drawable.ic_marker_poi_rental,
                R.color.poi_useful
            ),
            USEFUL_BICYCLE_STORE(
                R.drawable.ic_poi_store,
                R.drawable.ic_marker_poi_rental,
                R.color.poi_useful
            ),
            USEFUL_BICYCLE_REPAIR(
                R.drawable.ic_poi_useful,
                R.drawable.ic_marker_poi_bike_repair,
                R.color.poi_useful
            ),
            DRINKING_WATER(
                R.drawable.ic_poi_drinking_water,
                R.drawable.ic_marker_poi_drinking_water,
                R.color.poi_useful
            ),
            EVENT(
                R.drawable.ic_poi_event,
                R.drawable.ic_marker_poi_event,
                R.color.poi_event
            ),
            ROADWORK(
                R.drawable.ic_poi_roadwork,
                R.drawable.ic_marker_poi_roadwork,
                R.color.poi_roadwork
            );

            /**
             * The fields are declared in a different order from the constructor arguments. Each is
             * set once in the constructor and is only read afterwards.
             */
            private int icon;
            private int color;
            private int marker;

            /**
             * The argument order is icon, marker, color. The constants must list their resources
             * in that order, or the marker and color ids will be swapped silently.
             */
            Representation(int icon, int marker, int color) {
                this.icon = icon;
                this.marker = marker;
                this.color = color;
            }

            public int getIcon() {
                return icon;
            }

            public int getMarker() {
                return marker;
            }

            public int getColor() {
                return color;
            }
        }

    }
}
