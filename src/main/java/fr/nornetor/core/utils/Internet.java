package fr.nornetor.core.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;

/*
 * This class contains useful methods for using internet.
 */
public class Internet {

	/**
	 * Enable a valid network connection is available (3G or WIFI).
	 * @param context    needed
	 * @return           true if a valid connection is available (WIFI or 3G)
	 */
	public static boolean isAvailable(Context context) {
        boolean is_available = false;
        // WiFi is checked first; otherwise any active network counts. A connection that is still
        // connecting is treated as available.
        if (isWifiEnabled(context) && isWifiConnected(context)) {
            is_available = true;
        }
        else {
	        ConnectivityManager conn_mgr = (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
	        NetworkInfo network_info = conn_mgr.getActiveNetworkInfo();
	        if (network_info != null && network_info.isConnectedOrConnecting()) {
	            is_available = true;
	        }
        }
        return  is_available;
	}
	
	/**
	 * Enable WifI is available.
	 * @param context      needed
	 * @return             true if WiFi is enabled
	 */
	public static boolean isWifiEnabled(Context context) {
		boolean is_provider_enabled = false;
		// Without an application context, WiFi is reported as disabled rather than throwing.
		if (context.getApplicationContext() == null) {
			is_provider_enabled = false;
		}
		else {
			WifiManager wifi_manager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
			is_provider_enabled = wifi_manager.isWifiEnabled();
		}
		return is_provider_enabled;
	}

	private static boolean isWifiConnected(Context context) {
		ConnectivityManager conn_mgr = (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo wifi_info = conn_mgr.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		// getNetworkInfo returns null when the device has no WiFi, which counts as not connected.
		return wifi_info != null && wifi_info.isConnectedOrConnecting();
	}
}
