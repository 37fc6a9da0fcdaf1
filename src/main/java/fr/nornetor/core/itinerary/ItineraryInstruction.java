/*
 * Describes one guidance step of an itinerary: its index, its type, its distances to the previous
 * and next instruction, road name and type, city names, cardinal direction and index in the
 * geometry. It is linked to its owning ItinerarySection. The Parcelable support writes every field
 * except section, in the order the Parcel constructor reads them back.
 */
package fr.nornetor.core.itinerary;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.List;

public class ItineraryInstruction implements Parcelable, Serializable {

    /**
     * Back-reference to the owning section; it is not parcelled, so an instruction read from a
     * Parcel holds null here.
     */
    public ItinerarySection section;
    public int index;
    public String type;
    public int distanceFromPreviousInstruction;
    public int distanceToNextInstruction;
    public String roadName;
    public String roadType;
    public List<String> cityNames;
    public String cardinalDirection;
    public int indexInGeometry;

    @Override
    public String toString() {
        return "Inst{" +
                "summary=" + type +
                ", roadName='" + roadName + '\'' +
                ", distNextInst=" + distanceFromPreviousInstruction +
                ", roadType=" + roadType +
                ", type=" + type +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.index);
        dest.writeString(this.type);
        dest.writeInt(this.distanceFromPreviousInstruction);
        dest.writeInt(this.distanceToNextInstruction);
        dest.writeString(this.roadName);
        dest.writeString(this.roadType);
        // A null list is written in a way that makes createStringArrayList return null on reading.
        dest.writeStringList(this.cityNames);
        dest.writeString(this.cardinalDirection);
        dest.writeInt(this.indexInGeometry);
    }

    public ItineraryInstruction() {
    }

    /**
     * The read order must mirror writeToParcel exactly, because the Parcel carries no field names.
     */
    protected ItineraryInstruction(Parcel in) {
        this.index = in.readInt();
        this.type = in.readString();
        this.distanceFromPreviousInstruction = in.readInt();
        this.distanceToNextInstruction = in.readInt();
        this.roadName = in.readString();
        this.roadType = in.readString();
        this.cityNames = in.createStringArrayList();
        this.cardinalDirection = in.readString();
        this.indexInGeometry = in.readInt();
    }

    public static final Parcelable.Creator<ItineraryInstruction> CREATOR = new Parcelable.Creator<ItineraryInstruction>() {
        @Override
        public ItineraryInstruction createFromParcel(Parcel source) {
            return new ItineraryInstruction(source);
        }

        @Override
        public ItineraryInstruction[] newArray(int size) {
            return new ItineraryInstruction[size];
        }
    };
}
