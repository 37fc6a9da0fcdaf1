/*
 * Parcelable and Serializable holder for a long array named near and a single long named selected,
 * parcelled as the array followed by the value.
 */
package fr.nornetor.core.itinerary;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class ItineraryBikeStationFromTo implements Parcelable, Serializable {

    public long[] near;
    public long selected;

    @Override
    public String toString() {
        return "{" +
                "near=" + near +
                ", selected=" + selected +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null near array is written as length -1, and createLongArray reads that back as null.
        dest.writeLongArray(this.near);
        dest.writeLong(this.selected);
    }

    public ItineraryBikeStationFromTo() {
    }

    protected ItineraryBikeStationFromTo(Parcel in) {
        // Reads in the same order as writeToParcel: the array first, then selected; reversing them
        // would misread both.
        this.near = in.createLongArray();
        this.selected = in.readLong();
    }

    public static final Parcelable.Creator<ItineraryBikeStationFromTo> CREATOR = new Parcelable.Creator<ItineraryBikeStationFromTo>() {
        @Override
        public ItineraryBikeStationFromTo createFromParcel(Parcel source) {
            return new ItineraryBikeStationFromTo(source);
        }

        @Override
        public ItineraryBikeStationFromTo[] newArray(int size) {
            return new ItineraryBikeStationFromTo[size];
        }
    };
}
