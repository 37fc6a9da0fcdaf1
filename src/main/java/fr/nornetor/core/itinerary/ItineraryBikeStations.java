/*
 * Groups a bike-sharing system name with two ItineraryBikeStationFromTo values, from and to, and
 * parcels them as from, to, then the name.
 */
package fr.nornetor.core.itinerary;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * Java serialization of this object also serializes from and to, which works because
 * ItineraryBikeStationFromTo is Serializable too.
 */
public class ItineraryBikeStations implements Parcelable, Serializable {

    public String bikeSharingSystemName;
    public ItineraryBikeStationFromTo from;
    public ItineraryBikeStationFromTo to;

    @Override
    public String toString() {
        return "{" +
                "from='" + from + '\'' +
                ", to=" + to +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order differs from the field declaration order, and the Parcel constructor
        // must read in this order: from, to, name.
        dest.writeParcelable(this.from, flags);
        dest.writeParcelable(this.to, flags);
        dest.writeString(this.bikeSharingSystemName);
    }

    public ItineraryBikeStations() {
    }

    protected ItineraryBikeStations(Parcel in) {
        // Uses the nested class's class loader so readParcelable can find its CREATOR; a from or
        // to that was written as null comes back as null.
        this.from = in.readParcelable(ItineraryBikeStationFromTo.class.getClassLoader());
        this.to = in.readParcelable(ItineraryBikeStationFromTo.class.getClassLoader());
        this.bikeSharingSystemName = in.readString();
    }

    public static final Parcelable.Creator<ItineraryBikeStations> CREATOR = new Parcelable.Creator<ItineraryBikeStations>() {
        @Override
        public ItineraryBikeStations createFromParcel(Parcel source) {
            return new ItineraryBikeStations(source);
        }

        @Override
        public ItineraryBikeStations[] newArray(int size) {
            return new ItineraryBikeStations[size];
        }
    };
}
