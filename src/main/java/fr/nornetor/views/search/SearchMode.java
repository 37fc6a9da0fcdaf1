package fr.nornetor.views.search;

import fr.geovelotours.R;

public enum SearchMode {

    ADDRESS,    // Search for address
    BIKE_STATION, // Search for bike station
    RIDE; //Search for rides

    /**
     * ADDRESS, and any constant not listed below, gets ic_place.
     */
    public int getIcon() {
        int resId = R.drawable.ic_place;
        switch (this) {
            case BIKE_STATION:
                resId = R.drawable.ic_bss;
                break;
            case RIDE:
                resId = R.drawable.ic_rides;
                break;
        }
        return resId;
    }

}
