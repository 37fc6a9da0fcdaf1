/*
 * Holds walking-specific figures for one itinerary section: summary text, road type distances,
 * elevation profile, instructions, average speed, step start indices and total vertical gain.
 * Instances travel in an Android Parcel or through Java serialization. writeToParcel and the
 * Parcel constructor define a shared field order that both must keep, with nested objects and
 * lists written in place.
 */
package fr.nornetor.core.itinerary;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.Arrays;
import java.util.List;

/**
 * Pedestrian specific details of an itinerary section.
 * See fields descriptions for more information.
 * 
 */
public class ItinerarySectionPedestrianDetails implements Parcelable, Serializable
{
	/** Total section elevation gain. */
	public int verticalGain;

	/**
	 * Description of the section.
	 */
	public String summary;

	/** List of elevations. */
	public List<ItineraryElevation> elevations;

	/** All instructions {@link ItineraryInstruction}s. */
	public List<ItineraryInstruction> instructions;

	/**
	 * Average speed used to compute duration of this section.
	 */
	public int averageSpeed;

	/** Steps starting indices in instructions. */
	public int[] stepsIndices;

	/** Distance in each road type. */
	public RoadTypeDistances distances;

	@Override
	public String toString()
	{
		StringBuilder sb = new StringBuilder();
		sb.append("ItineraryBikeDetails{");
		sb.append(", summary='").append(this.summary).append('\'');
		sb.append(", distances=").append(this.distances);
		sb.append(", elevations=").append(this.elevations);
		sb.append(", instructions=").append(this.instructions);
		// Arrays.toString prints the index values, because appending the int array directly would
		// give only its type and identity hash.
		sb.append(", stepsIndices=").append(Arrays.toString(this.stepsIndices));
		sb.append(", verticalGain=").append(this.verticalGain);
		sb.append('}');
		return sb.toString();
	}

	// Parcelable.
	// //////////////

	@Override
	public int describeContents()
	{
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags)
	{
		dest.writeString(this.summary);
		// distances is written as a nested Parcelable, so its class name goes into the parcel
		// before its fields. A null value is written too and is read back as null.
		dest.writeParcelable(this.distances, flags);
		// writeTypedList writes the size and then each element. A null list is written as -1, and
		// createTypedArrayList turns that back into null rather than an empty list.
		dest.writeTypedList(this.elevations);
		dest.writeTypedList(this.instructions);
		dest.writeInt(this.averageSpeed);
		dest.writeIntArray(this.stepsIndices);
		dest.writeInt(this.verticalGain);
	}

	public ItinerarySectionPedestrianDetails()
	{
	}

	protected ItinerarySectionPedestrianDetails(Parcel in)
	{
		this.summary = in.readString();
		// The RoadTypeDistances class loader lets readParcelable resolve the class name that
		// writeParcelable stored.
		this.distances = in.readParcelable(RoadTypeDistances.class.getClassLoader());
		this.elevations = in.createTypedArrayList(ItineraryElevation.CREATOR);
		this.instructions = in.createTypedArrayList(ItineraryInstruction.CREATOR);
		this.averageSpeed = in.readInt();
		// createIntArray reads the length and then the values written by writeIntArray, and
		// returns null when null was written.
		this.stepsIndices = in.createIntArray();
		this.verticalGain = in.readInt();
	}

	public static final Creator<ItinerarySectionPedestrianDetails> CREATOR = new Creator<ItinerarySectionPedestrianDetails>()
	{
		@Override
		public ItinerarySectionPedestrianDetails createFromParcel(Parcel source)
		{
			return new ItinerarySectionPedestrianDetails(source);
		}

		@Override
		public ItinerarySectionPedestrianDetails[] newArray(int size)
		{
			return new ItinerarySectionPedestrianDetails[size];
		}
	};
}
