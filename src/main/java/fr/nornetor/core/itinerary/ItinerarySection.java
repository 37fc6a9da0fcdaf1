package fr.nornetor.core.itinerary;

import android.os.Parcel;
import android.os.Parcelable;

import fr.nornetor.core.engine.Bounds;
import fr.nornetor.core.engine.GeoPoint;
import fr.nornetor.core.engine.Waypoint;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

/**
 * Route portion of the {@link Itinerary}.
 * Grouping a list of {@link GeoPoint}.  
 */
public class ItinerarySection implements Parcelable, Serializable
{
	////////////////////////////////////////////////////////////////
	// PUBLIC VARIABLES 
	////////////////////////////////////////////////////////////////
	
	/** Itinerary to which this section belongs. */
	public Itinerary itinerary;

	/**
	 * Coordinates {@link GeoPoint} of the section's polyline.<br/>
	 * Waypoint {@link Waypoint} locations are inserted int this list at index specified by {@link this#indicesOfWaypointsInGeometry}.<br/>
	 * <p>
	 * To get instruction's coordinates, use the geometry index of the instruction.
	 */
	public List<GeoPoint> geometry;

	/** Rectangle area containing all coordinates of the section. */
	public Bounds bounds;

	/** Index of the section from the beginning of the itinerary (starts at 0). */
	public int index;

	public Date estimatedDateOfArrival;

	public Date estimatedDateOfDeparture;

	public int duration;

	public String transportMode;

	/**
	 * List of Waypoint {@link Waypoint}s put on the section.
	 */
	public List<Waypoint> waypoints;

	public ItinerarySectionBikeDetails bikeDetails;
	public ItinerarySectionPedestrianDetails pedestrianDetails;

	/** Name of the used bike sharing system for the section. */
	public String bikeSharingSystemName;

	/** Positions of the waypoints in the geometry. */
	public int[] indicesOfWaypointsInGeometry;

	/** Distance from the itinerary's start. */
	public int distanceFromItineraryStart;

	////////////////////////////////////////////////////////////////
	// METHODS
	////////////////////////////////////////////////////////////////

	@Override
	public String toString()
	{
		StringBuilder sb = new StringBuilder();
		sb.append("ItinerarySection{");
		sb.append("index=").append(this.index);
		sb.append(", estimatedDateOfArrival=").append(this.estimatedDateOfArrival);
		sb.append(", estimatedDateOfDeparture=").append(this.estimatedDateOfDeparture);
		sb.append(", duration=").append(this.duration);
		sb.append(", transportMode=").append(this.transportMode);
		sb.append(", waypoints=").append(this.waypoints);
		sb.append(", bikeDetails=").append(this.bikeDetails != null ? this.bikeDetails : this.pedestrianDetails != null ? this.pedestrianDetails : null);
		sb.append(", geometry=").append(this.geometry != null ? this.geometry.size() : null);
		sb.append('}');
		return sb.toString();
	}

	/**
	 * The ArrayList of {@link ItineraryInstruction}s of this ItinerarySection.
	 */
	public List<ItineraryInstruction> getInstructions()
	{
		return (this.transportMode.equals("BIKE")) ? this.bikeDetails.instructions : (this.transportMode.equals("PEDESTRIAN")) ? this.pedestrianDetails.instructions : null;
	}

	/** The road types distances. */
	public RoadTypeDistances getDistances()
	{
        return (this.transportMode.equals("BIKE")) ? this.bikeDetails.distances : (this.transportMode.equals("PEDESTRIAN")) ? this.pedestrianDetails.distances : null;
	}

	/** The list of {@link ItineraryElevation}s of this {@link ItinerarySection}. */
	public List<ItineraryElevation> getElevations()
	{
        return (this.transportMode.equals("BIKE")) ? this.bikeDetails.elevations : (this.transportMode.equals("PEDESTRIAN")) ? this.pedestrianDetails.elevations : null;
	}

	public boolean isBike()
	{
		return this.transportMode.equals("BIKE");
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
		dest.writeLong(this.estimatedDateOfArrival != null ? this.estimatedDateOfArrival.getTime() : -1);
		dest.writeLong(this.estimatedDateOfDeparture != null ? this.estimatedDateOfDeparture.getTime() : -1);
		dest.writeInt(this.duration);
		dest.writeTypedList(this.geometry);
		dest.writeString(this.transportMode);
		dest.writeTypedList(this.waypoints);
		dest.writeIntArray(this.indicesOfWaypointsInGeometry);

		dest.writeParcelable(this.bikeDetails, flags);
		dest.writeParcelable(this.pedestrianDetails, flags);
		dest.writeString(this.bikeSharingSystemName);
		dest.writeInt(this.index);
		dest.writeParcelable(this.bounds, flags);
		dest.writeInt(this.distanceFromItineraryStart);
	}

	public ItinerarySection()
	{
	}

	protected ItinerarySection(Parcel in)
	{
		long tmpEstimatedDateOfArrival = in.readLong();
		this.estimatedDateOfArrival = tmpEstimatedDateOfArrival == -1 ? null : new Date(tmpEstimatedDateOfArrival);
		long tmpEstimatedDateOfDeparture = in.readLong();
		this.estimatedDateOfDeparture = tmpEstimatedDateOfDeparture != -1 ? new Date(tmpEstimatedDateOfDeparture) : null;
		this.duration = in.readInt();
		this.geometry = in.createTypedArrayList(GeoPoint.CREATOR);
		this.transportMode = in.readString();
		this.waypoints = in.createTypedArrayList(Waypoint.CREATOR);
		this.indicesOfWaypointsInGeometry = in.createIntArray();

		this.bikeDetails = in.readParcelable(ItinerarySectionBikeDetails.class.getClassLoader());
		this.pedestrianDetails = in.readParcelable(ItinerarySectionPedestrianDetails.class.getClassLoader());
		this.bikeSharingSystemName = in.readString();
		this.index = in.readInt();
		this.bounds = in.readParcelable(Bounds.class.getClassLoader());
		this.distanceFromItineraryStart = in.readInt();

		if (this.bikeDetails != null)
		{
			for ( ItineraryElevation elevation : this.bikeDetails.elevations )
			{
				elevation.section = this;
			}

			for ( ItineraryInstruction instruction : this.bikeDetails.instructions )
			{
				instruction.section = this;
			}
		}

		if (this.pedestrianDetails != null)
		{
			for ( ItineraryElevation elevation : this.pedestrianDetails.elevations )
			{
				elevation.section = this;
			}

			for ( ItineraryInstruction instruction : this.pedestrianDetails.instructions )
			{
				instruction.section = this;
			}
		}
	}

	public static final Creator<ItinerarySection> CREATOR = new Creator<ItinerarySection>()
	{
		@Override
		public ItinerarySection createFromParcel(Parcel source)
		{
			return new ItinerarySection(source);
		}

		@Override
		public ItinerarySection[] newArray(int size)
		{
			return new ItinerarySection[size];
		}
	};
}
