/*
 * Lists the known report type codes, maps stored code strings to them, filters them against a
 * string array resource and builds a tinted vector icon for each. The allowed list is read from
 * resources once and kept in a static field shared by every caller, so isAvailable and
 * getAllowedReportTypes reflect the resource as first loaded.
 */
package fr.nornetor.core.reports;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.graphics.drawable.VectorDrawableCompat;

import fr.nornetor.core.utils.Drawables;
import fr.geovelotours.R;

import java.util.ArrayList;

public enum ReportTypeCode {

	BIKE_FACILITY,
	BIKE_PARKING,
	CARTOGRAPHIC_ISSUE,
	RATE_CYCLABILITY,
	TO_DO_TO_SEE,
	DANGEROUS,
	ROADWORK,
	ROAD_BLOCKED,
	POTHOLE,
	GCUM;

	/**
	 * Null until the first getAllowedReportTypes call fills it.
	 */
	private static ArrayList<ReportTypeCode> allowedReportTypes;

	public static ReportTypeCode lookup(String code) {
		for (ReportTypeCode type : values()) {
			// Case-insensitive match on the constant name, so "pothole" gives POTHOLE; an unknown
			// or null code returns null.
			if (type.name().equalsIgnoreCase(code)) {
				return type;
			}
		}

		return null;
	}

	public boolean isAvailable(Context context) {
		return getAllowedReportTypes(context).contains(this);
	}

	public static ArrayList<ReportTypeCode> getAllowedReportTypes(Context context) {
		if (allowedReportTypes == null) {
			allowedReportTypes = new ArrayList<>();

			for (String allowedReportType : context.getResources().getStringArray(R.array.available_report_types)) {
				// Entries must spell the constant name exactly, since valueOf, unlike lookup, is
				// case-sensitive.
				ReportTypeCode reportType = ReportTypeCode.valueOf(allowedReportType);
				if (reportType != null) {
					allowedReportTypes.add(reportType);
				}
			}
		}
		return allowedReportTypes;
	}

	public Drawable getDrawable(Context context) {
		int iconRes;

		// -1 marks tint and alpha as unset; only RATE_CYCLABILITY sets alpha and leaves its icon
		// untinted.
		int tintRes = -1;
		int alpha = -1;

		switch (this) {
			case BIKE_FACILITY:
				iconRes = R.drawable.ic_bike_facilities;
				tintRes = R.color.nornetor_green;
				break;

			case BIKE_PARKING:
				iconRes = R.drawable.ic_parking;
				tintRes = R.color.nornetor_blue;
				break;

			case CARTOGRAPHIC_ISSUE:
				iconRes = R.drawable.ic_map;
				tintRes = R.color.nornetor_green;
				break;

			case RATE_CYCLABILITY:
				iconRes = R.drawable.ic_thumbs_up_down;
				alpha = 200;
				break;

			case TO_DO_TO_SEE:
				iconRes = R.drawable.ic_camera;
				tintRes = R.color.nornetor_gray;
				break;

			case DANGEROUS:
				iconRes = R.drawable.ic_dangerous;
				tintRes = R.color.nornetor_red;
				break;

			case ROADWORK:
				iconRes = R.drawable.ic_roadwork;
				tintRes = R.color.nornetor_orange;
				break;

			case ROAD_BLOCKED:
				iconRes = R.drawable.ic_road_blocked;
				tintRes = R.color.nornetor_gray;
				break;

			case POTHOLE:
				iconRes = R.drawable.ic_pothole;
				tintRes = R.color.nornetor_red;
				break;

			case GCUM:
				iconRes = R.drawable.ic_gcum;
				tintRes = R.color.nornetor_gray;
				break;

			default:
				iconRes = R.drawable.ic_contribution;
				tintRes = R.color.nornetor_red;
				break;
		}

		// Loaded through the support library's VectorDrawableCompat so vector resources can be
		// inflated on older platform versions.
		Drawable icon = VectorDrawableCompat.create(context.getResources(), iconRes, null);

		if (tintRes > -1) {
			Drawables.tint(context, icon, tintRes);
		}

		if (alpha > -1) {
			icon.setAlpha(200);
		}

		return icon;
	}

}
