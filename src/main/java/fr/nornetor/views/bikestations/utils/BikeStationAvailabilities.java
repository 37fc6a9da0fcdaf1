/*
 * Picks the drawable that shows how full of bikes a station is. The fill is the share of available
 * bikes among bikes plus free places, and it maps to the icon for the lowest 5% step at or above
 * it. The empty icon ic_bss_0 is kept when the network is unavailable, the station is closed,
 * there are no bikes, or the share exceeds 100.
 */
package fr.nornetor.views.bikestations.utils;

import android.content.Context;

import fr.nornetor.core.bikestations.BikeStation;
import fr.nornetor.core.utils.Internet;
import fr.geovelotours.R;

/**
 * The Class BikeStationAvailabilities.
 * <P/>
 * Maps the bike availability of a station to an icon.
 */
public class BikeStationAvailabilities {

	/**
	 * Gets the icon matching the share of available bikes, in steps of 5%.
	 * 
	 * @param context
	 *            the context
	 * @param bs
	 *            the bike station
	 * @return the icon
	 */
	public static int getImageResource(Context context, BikeStation bs) {
		// Fallback icon, returned whenever a check below fails.
		int result = R.drawable.ic_bss_0;

		// With no connection the availability figures are not shown, so even a station with bikes
		// gets the empty icon.
		if (Internet.isAvailable(context)) {
			if (bs.status != BikeStation.Status.CLOSED) {
				// A non-zero bike count keeps the share above zero, and a non-zero total keeps the
				// division below from dividing by zero.
				if ((bs.availableBikes != 0) && (bs.availableBikes + bs.availablePlaces != 0)) {
					// Example: 3 bikes and 9 places give 3 / 12 * 100 = 25, so ic_bss_25; 1 bike
					// and 20 places give about 4.76, so ic_bss_5.
					float percent = ((float) bs.availableBikes / (float) (bs.availableBikes + bs.availablePlaces) * 100);
					
					if (percent != 0) {
						// Each bound is inclusive, so 25.0 maps to ic_bss_25 while 25.1 maps to
						// ic_bss_30.
						if (percent <= 5) {
							result = R.drawable.ic_bss_5;
						} else if (percent <= 10) {
							result = R.drawable.ic_bss_10;
						} else if (percent <= 15) {
							result = R.drawable.ic_bss_15;
						} else if (percent <= 20) {
							result = R.drawable.ic_bss_20;
						} else if (percent <= 25) {
							result = R.drawable.ic_bss_25;
						} else if (percent <= 30) {
							result = R.drawable.ic_bss_30;
						} else if (percent <= 35) {
							result = R.drawable.ic_bss_35;
						} else if (percent <= 40) {
							result = R.drawable.ic_bss_40;
						} else if (percent <= 45) {
							result = R.drawable.ic_bss_45;
						} else if (percent <= 50) {
							result = R.drawable.ic_bss_50;
						} else if (percent <= 55) {
							result = R.drawable.ic_bss_55;
						} else if (percent <= 60) {
							result = R.drawable.ic_bss_60;
						} else if (percent <= 65) {
							result = R.drawable.ic_bss_65;
						} else if (percent <= 70) {
							result = R.drawable.ic_bss_70;
						} else if (percent <= 75) {
							result = R.drawable.ic_bss_75;
						} else if (percent <= 80) {
							result = R.drawable.ic_bss_80;
						} else if (percent <= 85) {
							result = R.drawable.ic_bss_85;
						} else if (percent <= 90) {
							result = R.drawable.ic_bss_90;
						} else if (percent <= 95) {
							result = R.drawable.ic_bss_95;
						} else if (percent <= 100) {
							result = R.drawable.ic_bss_100;
						}
					}
				}
			}
		}

		return result;
	}
}
