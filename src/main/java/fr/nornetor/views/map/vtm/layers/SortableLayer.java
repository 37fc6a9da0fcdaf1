package fr.nornetor.views.map.vtm.layers;

public interface SortableLayer {

    int getPriority();


    enum LayerPriority {

        //listen to touch and gesture events
        MAP_EVENTS,

        // road and line layers
        ROADS,
        ITINERARY_SECONDARY_LINESTRING,
        ITINERARY_MAIN_LINESTRING,
        LINESTRING_JOINTS,

        RIDE_LINESTRING,
        ROAD_NAMES,

        // markers
        MARKERS,
        PARKING_MARKERS,
        RIDE_MARKERS,
        REPORT,
        BIKE_STATION_MARKERS,  // Bike stations markers
        POI_MARKERS, // Points of Interest markers
        ITINERARY_MARKERS,

        // user location
        USER_LOCATION_MARKER,

        // map scale bar
        SCALE_BAR;

        /**
         * Priority is the declaration order, so moving or inserting a constant changes the rank of
         * every later layer. MAP_EVENTS is 0 and SCALE_BAR is the highest.
         */
        public int getPriority() {
            return this.ordinal();
        }
    }

}
