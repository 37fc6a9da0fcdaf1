package fr.nornetor.core.itinerary;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.List;

/**
 * Bike specific details of an itinerary section.
 * See fields descriptions for more information.
 * 
 */
public class ItinerarySectionBikeDetails implements Parcelable, Serializable
{
	/** Total section elevation gain. */
	public int verticalGain;

	/** 
	 * Description of the section.
	 */
	public String summary;

	/** Bike profile used for this section. */
	public String bikeProfile;

	/** Type of bike used. */
	public String bikeType;

	/**
	 * Average speed used to compute duration of this section.
	 */
	public int averageSpeed;

	/** Distance in each road type. */
	public RoadTypeDistances distances;

	/** List of elevations. */
	public List<ItineraryElevation> elevations;

	/** All instructions {@link ItineraryInstruction}s. */
	public List<ItineraryInstruction> instructions;

	/** Nearby bike station {@link ItineraryBikeStations}. */
	public ItineraryBikeStations bikeStations;

	/**
	 * bikeType and averageSpeed are left out of this output.
	 */
	@Override
	public String toString()
	{
		StringBuilder sb = new StringBuilder();
		sb.append("ItineraryBikeDetails{");
		sb.append(", summary='").append(this.summary).append('\'');
		sb.append(", distances=").append(this.distances);
		sb.append(", elevations=").append(this.elevations);
		sb.append(", instructions=").append(this.instructions);
		sb.append(", bikeProfile=").append(this.bikeProfile);
		sb.append(", verticalGain=").append(this.verticalGain);
		sb.append(", bikeStations=").append(this.bikeStations);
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

	/**
	 * The order is summary, distances, elevations, instructions, type, profile, stations, speed
	 * and gain. It differs from the field declaration order, and the Parcel constructor must
	 * follow it exactly. distances and bikeStations may be null.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags)
	{
		dest.writeString(this.summary);
		dest.writeParcelable(this.distances, flags);
		// A null list comes back null, and the ItinerarySection Parcel constructor then fails
		// while relinking its children. Keep both lists non-null.
		dest.writeTypedList(this.elevations);
		dest.writeTypedList(this.instructions);
		dest.writeString(this.bikeType);
		dest.writeString(this.bikeProfile);
		dest.writeParcelable(this.bikeStations, flags);
		dest.writeInt(this.averageSpeed);
		dest.writeInt(this.verticalGain);
	}

	public ItinerarySectionBikeDetails()
	{
	}

	/**
	 * Mirrors writeToParcel. The section back-reference of each elevation and instruction stays
	 * unset until the owning ItinerarySection fills it in.
	 */
	protected ItinerarySectionBikeDetails(Parcel in)
	{
		this.summary = in.readString();
		this.distances = in.readParcelable(RoadTypeDistances.class.getClassLoader());
		this.elevations = in.createTypedArrayList(ItineraryElevation.CREATOR);
		this.instructions = in.createTypedArrayList(ItineraryInstruction.CREATOR);
		this.bikeType = in.readString();
		this.bikeProfile = in.readString();
		this.bikeStations = in.readParcelable(ItineraryBikeStations.class.getClassLoader());
		this.averageSpeed = in.readInt();
		this.verticalGain = in.readInt();
	}

	public static final Creator<ItinerarySectionBikeDetails> CREATOR = new Creator<ItinerarySectionBikeDetails>()
	{
		@Override
		public ItinerarySectionBikeDetails createFromParcel(Parcel source)
		{
			return new ItinerarySectionBikeDetails(source);
		}

		@Override
		public ItinerarySectionBikeDetails[] newArray(int size)
		{
			return new ItinerarySectionBikeDetails[size];
		}
	};
}
