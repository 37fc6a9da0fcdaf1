/*
 * Holds the transport mode of an itinerary navigation request and lets Android pass it in a Parcel
 * as a single string.
 */
package fr.nornetor.core.itinerary;

import android.os.Parcel;
import android.os.Parcelable;

public class ItineraryRequestNavigationDetails implements Parcelable
{
	/**
	 * Transport mode used for navigation
	 */
	public String transportMode ;
	
	@Override
	public int describeContents()
	{
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags)
	{
		dest.writeString(this.transportMode);
	}

	public ItineraryRequestNavigationDetails()
	{
	}

	protected ItineraryRequestNavigationDetails(Parcel in)
	{
		// Reads back the only value writeToParcel writes. A null transportMode written there comes
		// back as null, so a rebuilt instance can still have no mode.
		this.transportMode = in.readString();
	}

	public static final Creator<ItineraryRequestNavigationDetails> CREATOR = new Creator<ItineraryRequestNavigationDetails>()
	{
		@Override
		public ItineraryRequestNavigationDetails createFromParcel(Parcel source)
		{
			return new ItineraryRequestNavigationDetails(source);
		}

		@Override
		public ItineraryRequestNavigationDetails[] newArray(int size)
		{
			return new ItineraryRequestNavigationDetails[size];
		}
	};
}
