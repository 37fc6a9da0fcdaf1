/*
 * Holds a computed route. Its ordered waypoint list starts with the departure and ends with the
 * arrival, and it also carries timing, distances, sections, bounds and ids linking to neighbouring
 * itineraries. The query methods read fixed positions in waypoints and sections, so they assume
 * those lists are set and not empty. The Parcelable support writes the fields in a fixed order
 * that the Parcel constructor reads back in the same order, with missing dates encoded as -1.
 * After reading, it points each section's itinerary field back at the new object.
 */
package fr.nornetor.core.itinerary;

import android.os.Parcel;
import android.os.Parcelable;

import fr.nornetor.core.engine.Bounds;
import fr.nornetor.core.engine.Waypoint;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class Itinerary implements Parcelable {

    /**
     * Order matters: index 0 is the departure, the last index is the arrival, and any entries
     * between them are intermediate steps.
     */
    public List<Waypoint> waypoints;

    public String nextItineraryId;
    public String previousItineraryId;
    public String id;
    public Date estimatedDateOfArrival;
    public Date estimatedDateOfDeparture;
    public int duration;
    public String type;
    public RoadTypeDistances distances;
    public List<ItinerarySection> sections;
    public Bounds bounds;

    // -----------------------------------------------------------------------------------------------------------------
    // region Constructors
    // -----------------------------------------------------------------------------------------------------------------

    public Itinerary(Waypoint departure, Waypoint arrival) {
        // Builds a mutable ArrayList holding exactly the departure followed by the arrival.
        waypoints = new ArrayList<>();
        waypoints.add(departure);
        waypoints.add(arrival);
    }

    public Itinerary(List<Waypoint> waypoints) {
        // Keeps the caller's list object itself, so later changes to that list are seen by this
        // itinerary.
        this.waypoints = waypoints;
    }

    /**
     * Leaves every field unset, including waypoints, so the waypoint queries throw
     * NullPointerException until waypoints is assigned.
     */
    public Itinerary() { }

    // -----------------------------------------------------------------------------------------------------------------
    // endregion
    // -----------------------------------------------------------------------------------------------------------------

    @Override
    public String toString() {
        return "Itinerary{" +
                "computedRouteId='" + id + '\'' +
                ", estimatedDateOfArrival=" + estimatedDateOfArrival +
                ", estimatedDateOfDeparture=" + estimatedDateOfDeparture +
                ", duration=" + duration +
                ", type=" + type +
                ", distances=" + distances +
                ", sections=" + sections +
                ", waypoints=" + waypoints +
                '}';
    }

    // -----------------------------------------------------------------------------------------------------------------
    // region Queries
    // -----------------------------------------------------------------------------------------------------------------

    public Waypoint getDeparture() {
        // Throws IndexOutOfBoundsException when waypoints is empty.
        return waypoints.get(0);
    }

    public List<Waypoint> getSteps() {
        // Returns a subList view of the interior waypoints, so [A, B, C, D] gives [B, C] and
        // changes to that view write through to waypoints; with two or fewer waypoints a new,
        // unrelated empty list is returned instead.
        return waypoints.size() > 2 ? waypoints.subList(1, waypoints.size() - 1) : new ArrayList<>();
    }

    public Waypoint getArrival() {
        // With a single waypoint this returns the same object as getDeparture.
        return waypoints.get(waypoints.size() - 1);
    }

    public ItinerarySection getFirstSection() {
        // Requires sections to be non-null and non-empty, or it throws.
        return sections.get(0);
    }

    public ItinerarySection getLastSection() {
        return sections.get(sections.size() - 1);
    }

    // -----------------------------------------------------------------------------------------------------------------
    // endregion
    // -----------------------------------------------------------------------------------------------------------------

    // -----------------------------------------------------------------------------------------------------------------
    // region Implements Parcelable
    // -----------------------------------------------------------------------------------------------------------------

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        // A null date is written as -1 so the reader can tell it apart and restore null.
        dest.writeLong(this.estimatedDateOfArrival != null ? this.estimatedDateOfArrival.getTime() : -1);
        dest.writeLong(this.estimatedDateOfDeparture != null ? this.estimatedDateOfDeparture.getTime() : -1);
        dest.writeInt(this.duration);
        dest.writeString(this.type);
        dest.writeParcelable(this.distances, flags);
        dest.writeTypedList(this.waypoints);
        dest.writeParcelable(this.bounds, flags);
        dest.writeTypedList(this.sections);
        dest.writeString(this.nextItineraryId);
        // Any field added here must be read at the same position in the Parcel constructor,
        // because values come back purely by order.
        dest.writeString(this.previousItineraryId);
    }

    public static final Parcelable.Creator<Itinerary> CREATOR = new Parcelable.Creator<Itinerary>() {
        @Override
        public Itinerary createFromParcel(Parcel source) {
            return new Itinerary(source);
        }

        @Override
        public Itinerary[] newArray(int size) {
            return new Itinerary[size];
        }
    };

    /**
     * Reads fields in exactly the order writeToParcel wrote them; swapping two reads would
     * silently put values into the wrong fields.
     */
    protected Itinerary(Parcel in) {
        this.id = in.readString();
        long tmpEstimatedDateOfArrival = in.readLong();
        // -1 marks a date that was null when it was written.
        this.estimatedDateOfArrival = tmpEstimatedDateOfArrival == -1 ? null : new Date(tmpEstimatedDateOfArrival);
        long tmpEstimatedDateOfDeparture = in.readLong();
        this.estimatedDateOfDeparture = tmpEstimatedDateOfDeparture == -1 ? null : new Date(tmpEstimatedDateOfDeparture);
        this.duration = in.readInt();
        this.type = in.readString();
        this.distances = in.readParcelable(RoadTypeDistances.class.getClassLoader());
        // A waypoint list written as null comes back as null here, not as an empty list.
        this.waypoints = in.createTypedArrayList(Waypoint.CREATOR);
        this.bounds = in.readParcelable(Bounds.class.getClassLoader());
        this.sections = in.createTypedArrayList(ItinerarySection.CREATOR);
        this.nextItineraryId = in.readString();
        this.previousItineraryId = in.readString();

        // sections is null when an itinerary without sections was written
        if (this.sections != null) {
            for(ItinerarySection section : this.sections){
                // Gives each restored section a back-reference to this itinerary, so code going
                // from a section to its itinerary works after unparcelling.
                section.itinerary = this;
            }
        }
    }

    // -----------------------------------------------------------------------------------------------------------------
    // endregion
    // -----------------------------------------------------------------------------------------------------------------
}
