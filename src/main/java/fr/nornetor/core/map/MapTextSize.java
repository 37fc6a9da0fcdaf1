/*
 * Label text size factors keyed by screen density. getForConfiguration picks one from the device's
 * densityDpi. getValueOf looks one up by its stored name.
 */
package fr.nornetor.core.map;

import android.content.Context;

public enum MapTextSize {
	LowDensity(1.6f, "low_density"), MediumDensity(1.9f, "medium_density"), HighDensity(2.3f, "high_density"), XHighDensity(3f, "xhigh_density"), XXHighDensity(4f, "xxhigh_density"), XXXHighDensity(5f, "xxhigh_density");

	private float size;
	private String name;

	MapTextSize(float size, String name) {
		this.size = size;
		this.name = name;
	}

	public float getSize() {
		return size;
	}

	public static MapTextSize getForConfiguration(Context context) {
		MapTextSize mapTextSize;
		int densityDpi = context.getResources().getDisplayMetrics().densityDpi;
		// Matches exact dpi values only. A 280 dpi screen hits the default and gets HighDensity
		// (2.3). 400 and 480 both get XXHighDensity (4), and 560 and 640 both get XXXHighDensity
		// (5).
		switch (densityDpi) {
		case 120:
			// LDPI
			mapTextSize = MapTextSize.LowDensity;
			break;
		case 240:
			// HDPI
			mapTextSize = MapTextSize.HighDensity;
			break;
		case 320:
			// XHDPI
			mapTextSize = MapTextSize.XHighDensity;
			break;
		case 400:
		case 480:
			// XXHDPI
			mapTextSize = MapTextSize.XXHighDensity;
			break;
		case 560:
		case 640:
			// XXXHDPI
			mapTextSize = MapTextSize.XXXHighDensity;
			break;
		case 160:
			// MDPI
			mapTextSize = MapTextSize.MediumDensity;
			break;
		default:
			// Default
			mapTextSize = MapTextSize.HighDensity;
			break;
		}

		return mapTextSize;
	}

	public String getName() {
		return name;
	}

	/**
	 * Compares with equals, so the match is case-sensitive.
	 */
	public static MapTextSize getValueOf(String name) {
		for (MapTextSize e : MapTextSize.values()) {
			if (e.name.equals(name)) {
				return e;
			}
		}
		// Unlike MapMode, an unmatched name, null included, falls back to HighDensity instead of
		// throwing.
		return MapTextSize.HighDensity;
	}
}
