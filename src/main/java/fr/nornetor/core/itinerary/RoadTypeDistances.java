package fr.nornetor.core.itinerary;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * The road types distances.
 * An {@link ItinerarySection} / {@link Itinerary} can be of three road type:
 * discouraged, normal, recommended.
 * This class holds what are the distances of {@link ItinerarySection} / {@link Itinerary} in each type of roads.
 * 
 */
public class RoadTypeDistances implements Parcelable, Serializable
{
	/** Distance in discouraged roads. */
	public int discouragedRoads;

	/** Distance in normal roads. */
	public int normalRoads;

	/** Distance in recommended roads. */
	public int recommendedRoads;

	/** Total distance. */
	public int total;

	@Override
	public String toString()
	{
		StringBuilder sb = new StringBuilder();
		sb.append("ItineraryDistances{");
		sb.append("discouragedRoads=").append(this.discouragedRoads);
		sb.append(", normalRoads=").append(this.normalRoads);
		sb.append(", recommendedRoads=").append(this.recommendedRoads);
		sb.append(", total=").append(this.total);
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
	 * Four ints in a fixed order. The Parcel constructor reads them back in the same order.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags)
	{
		dest.writeInt(this.discouragedRoads);
		dest.writeInt(this.normalRoads);
		dest.writeInt(this.recommendedRoads);
		// total is its own field, and nothing here derives it from the three road types. For 200
		// discouraged, 500 normal and 300 recommended, a matching total would be 1000.
		dest.writeInt(this.total);
	}

	public RoadTypeDistances()
	{
	}

	/**
	 * Mirrors writeToParcel.
	 */
	protected RoadTypeDistances(Parcel in)
	{
		this.discouragedRoads = in.readInt();
		this.normalRoads = in.readInt();
		this.recommendedRoads = in.readInt();
		this.total = in.readInt();
	}

	public static final Parcelable.Creator<RoadTypeDistances> CREATOR = new Parcelable.Creator<RoadTypeDistances>()
	{
		@Override
		public RoadTypeDistances createFromParcel(Parcel source)
		{
			return new RoadTypeDistances(source);
		}

		@Override
		public RoadTypeDistances[] newArray(int size)
		{
			return new RoadTypeDistances[size];
		}
	};
}
