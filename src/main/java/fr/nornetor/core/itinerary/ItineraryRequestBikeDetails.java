/*
 * Carries the bike type, bike profile and average speed for an itinerary request, and can cross
 * Android process boundaries in a Parcel or go through Java serialization. writeToParcel and the
 * Parcel constructor share one field order that both must keep.
 */
package fr.nornetor.core.itinerary;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class ItineraryRequestBikeDetails implements Parcelable, Serializable
{
	////////////////////////////////////////////////////////////////
	// PUBLIC VARIABLES
	////////////////////////////////////////////////////////////////

	/** Type of bike used. */
	public String bikeType;

	/** Profile of the bike used. */
	public String bikeProfile;

	/** Average speed of the bike */
	public int bikeAverageSpeed;

	@Override
	public int describeContents()
	{
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags)
	{
		dest.writeString(this.bikeType);
		dest.writeString(this.bikeProfile);
		dest.writeInt(this.bikeAverageSpeed);
	}

	public ItineraryRequestBikeDetails()
	{
	}

	protected ItineraryRequestBikeDetails(Parcel in)
	{
		// Fields are read back in the exact order writeToParcel writes them: bikeType,
		// bikeProfile, then bikeAverageSpeed. Reordering either side shifts every value that
		// follows, for example putting the speed bits into a string read.
		this.bikeType = in.readString();
		this.bikeProfile = in.readString();
		this.bikeAverageSpeed = in.readInt();
	}

	public static final Parcelable.Creator<ItineraryRequestBikeDetails> CREATOR = new Parcelable.Creator<ItineraryRequestBikeDetails>()
	{
		@Override
		public ItineraryRequestBikeDetails createFromParcel(Parcel source)
		{
			return new ItineraryRequestBikeDetails(source);
		}

		@Override
		public ItineraryRequestBikeDetails[] newArray(int size)
		{
			return new ItineraryRequestBikeDetails[size];
		}
	};
}
