/*
 * Describes a routing query: which outputs to include (instructions, elevations, geometry,
 * alternatives), optional arrival and departure dates, the waypoints, the transport modes, and
 * optional bike and navigation details. Apart from unparcelling, instances come from the nested
 * Builder. Its build method checks for at least two waypoints and at least one transport mode, and
 * turns any unset output flag into true. The fields are final, but the lists they hold are the
 * caller's own objects and stay mutable. writeToParcel and the Parcel constructor share one field
 * order, with booleans sent as bytes and null dates as -1.
 */
package fr.nornetor.core.itinerary;

import android.os.Parcel;
import android.os.Parcelable;

import fr.nornetor.core.engine.Waypoint;
import fr.nornetor.core.itinerary.exceptions.RequestBuidlerException;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public final class ItineraryRequest implements Parcelable, Serializable {

    public final boolean instructions;
    public final boolean elevations;
    public final boolean geometry;
    public final boolean alternatives;

    public final Date dateOfArrival;
    public final Date dateOfDeparture;

    public final List<Waypoint> waypoints;
    public final List<String> transportModes;
    public final ItineraryRequestBikeDetails bikeDetails;
    public final ItineraryRequestNavigationDetails navigationDetails;

    /**
     * Takes the values as given; every check and default is applied earlier, in Builder.build.
     */
    private ItineraryRequest(boolean instructions, boolean elevations, boolean geometry, boolean alternatives, Date dateOfArrival, Date dateOfDeparture, List<Waypoint> waypoints, List<String> transportModes, ItineraryRequestBikeDetails bikeDetails, ItineraryRequestNavigationDetails navigationDetails) {
        this.instructions = instructions;
        this.elevations = elevations;
        this.geometry = geometry;
        this.alternatives = alternatives;
        this.dateOfArrival = dateOfArrival;
        this.dateOfDeparture = dateOfDeparture;
        this.waypoints = waypoints;
        this.transportModes = transportModes;
        this.bikeDetails = bikeDetails;
        this.navigationDetails = navigationDetails;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each boolean is sent as one byte: 1 for true, 0 for false.
        dest.writeByte(this.instructions ? (byte) 1 : (byte) 0);
        dest.writeByte(this.elevations ? (byte) 1 : (byte) 0);
        dest.writeByte(this.geometry ? (byte) 1 : (byte) 0);
        dest.writeByte(this.alternatives ? (byte) 1 : (byte) 0);
        // A null date becomes -1 so the reader can restore null.
        dest.writeLong(this.dateOfArrival != null ? this.dateOfArrival.getTime() : -1);
        dest.writeLong(this.dateOfDeparture != null ? this.dateOfDeparture.getTime() : -1);
        dest.writeTypedList(this.waypoints);
        dest.writeStringList(this.transportModes);
        // Null bike or navigation details are written as null and come back as null.
        dest.writeParcelable(this.bikeDetails, flags);
        dest.writeParcelable(this.navigationDetails, flags);
    }

    protected ItineraryRequest(Parcel in) {
        // Any non-zero byte reads as true.
        this.instructions = in.readByte() != 0;
        this.elevations = in.readByte() != 0;
        this.geometry = in.readByte() != 0;
        this.alternatives = in.readByte() != 0;
        long tmpDateOfArrival = in.readLong();
        this.dateOfArrival = tmpDateOfArrival == -1 ? null : new Date(tmpDateOfArrival);
        long tmpDateOfDeparture = in.readLong();
        this.dateOfDeparture = tmpDateOfDeparture == -1 ? null : new Date(tmpDateOfDeparture);
        // A waypoint list written as null comes back as null here.
        this.waypoints = in.createTypedArrayList(Waypoint.CREATOR);
        this.transportModes = in.createStringArrayList();
        this.bikeDetails = in.readParcelable(ItineraryRequestBikeDetails.class.getClassLoader());
        this.navigationDetails = in.readParcelable(ItineraryRequestNavigationDetails.class.getClassLoader());
    }

    public static final Creator<ItineraryRequest> CREATOR = new Creator<ItineraryRequest>() {
        @Override
        public ItineraryRequest createFromParcel(Parcel source) {
            return new ItineraryRequest(source);
        }

        @Override
        public ItineraryRequest[] newArray(int size) {
            return new ItineraryRequest[size];
        }
    };

    // -----------------------------------------------------------------------------------------------------------------
    // region Builder
    // -----------------------------------------------------------------------------------------------------------------

    public static class Builder implements Serializable {

        /**
         * Null means unset; build replaces null with true.
         */
        private Boolean instructions;  // Optionnel
        private Boolean elevations;    // Optionnel
        private Boolean geometry;      // Optionnel
        private Boolean alternatives;  // Optionnel

        private Date dateOfArrival;
        private Date dateOfDeparture;

        private List<Waypoint> waypoints;  //Obligatoire, 2 points min
        /**
         * Starts as an empty list, so build rejects a builder that never received transport modes.
         */
        private List<String> transportModes = new ArrayList<>(); // Obligatoire
        private ItineraryRequestBikeDetails bikeDetails; //Optionnel
        private ItineraryRequestNavigationDetails navigationDetails; //Optionnel

        public Builder transportModes(List<String> transportModes) {
            // Stores the given list object itself; passing null or an empty list makes build throw
            // InvalidTransportMode.
            this.transportModes = transportModes;
            return this;
        }

        public Builder currentTransportModeDuringNavigation(String transportMode) {
            // Creates new navigation details on every call, so a second call replaces the first
            // one instead of editing it.
            this.navigationDetails = new ItineraryRequestNavigationDetails();
            this.navigationDetails.transportMode = transportMode;

            return this;
        }

        public Builder bikeType(String bikeType) {
            // The three bike setters share one lazily created ItineraryRequestBikeDetails, so
            // calling them in any order fills the same object.
            if (null == this.bikeDetails) {
                this.bikeDetails = new ItineraryRequestBikeDetails();
            }

            this.bikeDetails.bikeType = bikeType;

            return this;
        }

        public Builder bikeAverageSpeed(int averageSpeed) {
            if (null == this.bikeDetails) {
                this.bikeDetails = new ItineraryRequestBikeDetails();
            }

            this.bikeDetails.bikeAverageSpeed = averageSpeed;

            return this;
        }

        public Builder bikeProfile(String profile) {
            if (null == this.bikeDetails) {
                this.bikeDetails = new ItineraryRequestBikeDetails();
            }

            this.bikeDetails.bikeProfile = profile;

            return this;
        }

        public Builder waypoints(List<Waypoint> waypoints) {
            // Kept by reference; build rejects a list with fewer than two entries.
            this.waypoints = waypoints;
            return this;
        }


        public ItineraryRequest build() throws RequestBuidlerException {
            // Departure plus arrival gives size 2 and passes; a single waypoint gives size 1 and
            // throws NotEnougthWaypoints.
            if (this.waypoints.size() < 2) {
                throw RequestBuidlerException.NotEnougthWaypoints;
            }
            // Checked after the waypoints, so when both are wrong the waypoint error is the one
            // thrown.
            if (this.transportModes == null || this.transportModes.isEmpty()) {
                throw RequestBuidlerException.InvalidTransportMode;
            }
            // The defaults are written back into the builder itself, so after one build these
            // flags stay true for every later build.
            if (this.instructions == null) {
                this.instructions = true;
            }
            if (this.elevations == null) {
                this.elevations = true;
            }
            if (this.geometry == null) {
                this.geometry = true;
            }
            if (this.alternatives == null) {
                this.alternatives = true;
            }

            // The request receives the builder's own list and detail objects, so changing them
            // after build also changes the request.
            return new ItineraryRequest(
                    this.instructions,
                    this.elevations,
                    this.geometry,
                    this.alternatives,
                    this.dateOfArrival,
                    this.dateOfDeparture,
                    this.waypoints,
                    this.transportModes,
                    this.bikeDetails,
                    this.navigationDetails);
        }

    }

    // -----------------------------------------------------------------------------------------------------------------
    // endregion
    // -----------------------------------------------------------------------------------------------------------------
}
