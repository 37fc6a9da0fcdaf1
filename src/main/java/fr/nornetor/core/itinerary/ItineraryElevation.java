/*
 * Records one elevation sample along an itinerary: its height, its distance from the start of its
 * section and from the start of the whole itinerary, and its index in the geometry, plus a link to
 * the owning ItinerarySection. clone makes a shallow copy. The Parcelable support carries the four
 * numeric fields but not section.
 */
package fr.nornetor.core.itinerary;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class ItineraryElevation implements Parcelable, Serializable {

    /**
     * Back-reference to the owning section; it is not parcelled, so an elevation read from a
     * Parcel has null here.
     */
    public ItinerarySection section;
    public int distanceFromSectionStart;
    public int distanceFromItineraryStart;
    public double elevation;
    public int indexInGeometry;

    @Override
    public ItineraryElevation clone() {
        ItineraryElevation o = new ItineraryElevation();
        o.distanceFromSectionStart = this.distanceFromSectionStart;
        o.distanceFromItineraryStart = this.distanceFromItineraryStart;
        o.elevation = this.elevation;
        o.indexInGeometry = this.indexInGeometry;
        o.section = this.section;
        return o;
    }

    @Override
    public String toString() {
        return "{" +
                "distFromStart=" + distanceFromSectionStart +
                ", elevation=" + elevation +
                ", geomIndex=" + indexInGeometry +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Only the numeric fields are written, in the exact order the Parcel constructor reads
        // them back.
        dest.writeInt(this.distanceFromSectionStart);
        dest.writeInt(this.distanceFromItineraryStart);
        dest.writeDouble(this.elevation);
        dest.writeInt(this.indexInGeometry);
    }

    public ItineraryElevation() {
    }

    protected ItineraryElevation(Parcel in) {
        this.distanceFromSectionStart = in.readInt();
        this.distanceFromItineraryStart = in.readInt();
        this.elevation = in.readDouble();
        this.indexInGeometry = in.readInt();
    }

    public static final Parcelable.Creator<ItineraryElevation> CREATOR = new Parcelable.Creator<ItineraryElevation>() {
        @Override
        public ItineraryElevation createFromParcel(Parcel source) {
            return new ItineraryElevation(source);
        }

        @Override
        public ItineraryElevation[] newArray(int size) {
            return new ItineraryElevation[size];
        }
    };
}
