package fr.nornetor.views.search.adapters;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import fr.nornetor.core.engine.GeoAddress;
import fr.nornetor.core.engine.GeoPoint;
import fr.nornetor.core.utils.ExceptionsHandler;
import fr.nornetor.core.utils.Logs;
import fr.nornetor.core.utils.Strings;
import fr.nornetor.core.views.search.AutoCompleteResult;
import fr.nornetor.core.views.search.events.OnPlacesAutoCompleteNoResultEvent;
import fr.nornetor.core.views.search.events.OnPlacesAutoCompleteResultEvent;
import fr.nornetor.injects.bus.AppBus;
import fr.nornetor.views.map.NornetorMapView;
import fr.geovelotours.R;

import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shows Places autocomplete suggestions. resultList and autoCompleteResults are kept
 * index-aligned, so text i belongs to place i.
 */
public class GooglePlacesSearchAdapter extends ArrayAdapter<String> implements Filterable{

	private Context context;
	private AppBus bus;
	private NornetorMapView mapView;
	
	// This list is keeping the string resources that displayed as Autocomplete suggestion 
	private List<String> resultList;
	
	// This list is keeping the objects sent back from Google Places API 
	private List<AutoCompleteResult> autoCompleteResults;   

	// Places built by the last filtering pass, handed over to the UI thread with the displayed list
	private List<AutoCompleteResult> filteredAutoCompleteResults;

	/**
	 * The context must be an Activity, because getView casts it to get the inflater.
	 */
	public GooglePlacesSearchAdapter(Context context, AppBus bus, NornetorMapView mapView) {
		super(context, R.layout.view_search_google_place_item);
		
		this.context = context;
		this.bus = bus;
		this.mapView = mapView;
	}
	
	@Override
	public int getCount() {
		// resultList is null until the first filtering pass publishes.
		return resultList == null ? 0 : resultList.size();
	}
	
	@Override
	public String getItem(int index) {
		try {
			// An index out of range gives "" instead of throwing. A null list is caught below and
			// also gives "".
			if (index < 0 || index >= resultList.size())
				return "";
			else
				return resultList.get(index);
		} catch (Exception e) {
			ExceptionsHandler.handle(e);
		}
		
		return "";
	}
	
	public AutoCompleteResult getAutoCompleteResult(int index) {
		// The index must be valid in the last published results. Before the first publish this
		// list is null.
		return autoCompleteResults.get(index);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View row = convertView;
		AutoCompleteViewHolder holder = null;

		if (row == null) {
			LayoutInflater inflater = ((Activity)context).getLayoutInflater();
			row = inflater.inflate(R.layout.view_search_google_place_item, parent, false);
			
			// Get references to layout elements
			holder = new AutoCompleteViewHolder();
			holder.txtTitle = (TextView) row.findViewById(R.id.txtTitle);
			
			row.setTag(holder);
		} else
			holder = (AutoCompleteViewHolder) row.getTag();

		// Display view title
		holder.txtTitle.setText(getItem(position));
		
		return row;
	}
	
	@Override
	public Filter getFilter() {
		
		Filter filter = new Filter() {
			@Override
			protected FilterResults performFiltering(CharSequence constraint) {
				Logs.info(this, "constraint: " + constraint);

				FilterResults filterResults = new FilterResults();
				
				// With a null constraint, values stays null and count stays 0. publishResults then
				// nulls both lists and reports no result.
				if (constraint != null) {
					List<String> results;
					List<AutoCompleteResult> places;
					// autoComplete also writes filteredAutoCompleteResults. Reading it inside the
					// same lock keeps this pass's texts and places paired.
					synchronized (GooglePlacesSearchAdapter.this) {
						results = autoComplete(constraint.toString());
						places = filteredAutoCompleteResults;
					}
					
					// A failed request returns null. Empty lists are published so the suggestions
					// clear.
					if (results != null) {
						// Assign the data to the FilterResults
						filterResults.values = new Object[] { results, places };
						filterResults.count = results.size();
					} else {
						filterResults.values = new Object[] { new ArrayList<String>(), new ArrayList<AutoCompleteResult>() };
						filterResults.count = 0;
					}
				}
				
				return filterResults;
			}

			@Override
			protected void publishResults(CharSequence constraint, FilterResults results) {
				Logs.info(this, "results: " + results.count);

				// values holds {texts, places}, in that order.
				Object[] values = (Object[]) results.values;
				resultList = values == null ? null : (List<String>) values[0];
				autoCompleteResults = values == null ? null : (List<AutoCompleteResult>) values[1];

				// A count above zero posts the result event. Zero posts the no-result event and
				// invalidates the list.
				if (results != null && results.count > 0) {
					bus.post(new OnPlacesAutoCompleteResultEvent());

					notifyDataSetChanged();
				} else {
					bus.post(new OnPlacesAutoCompleteNoResultEvent());

					notifyDataSetInvalidated();
				}
			}
		};
		
		return filter;
	}
	
	public GeoAddress getGeoAddress(AutoCompleteResult selectedItem) {

		HttpURLConnection conn = null;
		StringBuilder jsonResults = new StringBuilder();
		GeoAddress geoAddress = null;

		try {
			// This RuntimeException is not caught by the handlers below, so it reaches the caller.
			if (Strings.isNullOrEmpty(context.getString(R.string.key_google_server)))
				throw new RuntimeException("Google Key Server is empty");
			
			// Connect to Google Places API
			StringBuilder sb = new StringBuilder(context.getString(R.string.url_google_places_details));
			sb.append("?key=" + context.getString(R.string.key_google_server));
			sb.append("&placeid=" + selectedItem.getPlaceId());
			
			URL url = new URL(sb.toString());
			
			// The finally block disconnects on every path, including the early returns.
			conn = (HttpURLConnection) url.openConnection();
			
			InputStreamReader in = new InputStreamReader(conn.getInputStream());

			// Load the results into a StringBuilder
			int read;
			char[] buff = new char[1024];
			while ((read = in.read(buff)) != -1) {
				jsonResults.append(buff, 0, read);
			}
		} catch (MalformedURLException e) {
			Logs.error(this, "Error processing Places details API URL");
			// A bad URL or network failure returns null, so callers must handle null.
			return geoAddress;
		} catch (IOException e) {
			Logs.error(this, "Error connecting to Places details API");
			return geoAddress;
		} finally {
			if (conn != null)
				conn.disconnect();
		}

		try {
			// Create a JSON object hierarchy from the results
			JSONObject jsonObj = new JSONObject(jsonResults.toString());
			
			// The response must contain result.geometry.location with lat and lng. A missing key
			// leaves geoAddress null.
			JSONObject jsonResult = jsonObj.getJSONObject("result");
			JSONObject jsonGeometry = jsonResult.getJSONObject("geometry");
			JSONObject jsonLocation = jsonGeometry.getJSONObject("location");
			
			// A GeoAddress is found
			geoAddress = new GeoAddress(selectedItem.getAddress(), jsonLocation.getDouble("lat"), jsonLocation.getDouble("lng"));
	    } catch (JSONException e) {
	        Logs.error(this, "Cannot process JSON results");
	        e.printStackTrace();
	    }
		
		return geoAddress;
	}

	static class AutoCompleteViewHolder {
		TextView txtTitle;
	}
	
	private ArrayList<String> autoComplete(String input) {
		ArrayList<String> resultAddressList = null;

		HttpURLConnection conn = null;
		String resp;
		
		try {
			String url = context.getString(R.string.url_google_places_autocomplete);
			// The template placeholders are replaced literally. The input is URL-encoded as UTF-8,
			// and the coordinates are written with String.valueOf, e.g. 47.39 becomes "47.39".
			url = url.replace("{GOOGLE_KEY}", context.getString(R.string.key_google_server));
			url = url.replace("{INPUT}", URLEncoder.encode(input, "utf8"));

			// Retrieve map position to center the operation on current map position
			GeoPoint mapViewCenter = mapView.getCurrentCenter();
			url = url.replace("{ZONE_LATITUDE}", String.valueOf(mapViewCenter.getLatitude()));
			url = url.replace("{ZONE_LONGITUDE}", String.valueOf(mapViewCenter.getLongitude()));
			
			// The server key is masked so it never reaches the logs
			String serverKey = context.getString(R.string.key_google_server);
			Logs.debug(this, "url = " + (Strings.isNullOrEmpty(serverKey) ? url : url.replace(serverKey, "***")));
			
			OkHttpClient client = new OkHttpClient();
			Request request = new Request.Builder().url(url).build();
			Response response = client.newCall(request).execute();
			// The whole body is read into memory and logged below.
			resp = response.body().string();
			
			Logs.debug(this, resp);
		} catch (MalformedURLException e) {
			Logs.error(this, "Error processing Places API URL");
			return resultAddressList;
		} catch (IOException e) {
			Logs.error(this, "Error connecting to Places API");
			return resultAddressList;
		} catch (Exception e) {
			Logs.error(this, "Error connecting to Places API");
			e.printStackTrace();
			return resultAddressList;
		}
		finally {
			if (conn != null)
				conn.disconnect();
		}

		try {
			// Create a JSON object hierarchy from the results
			JSONObject jsonObj = new JSONObject(resp);
			JSONArray predsJsonArray = jsonObj.getJSONArray("predictions");
			
			// This is reset only after the JSON and its predictions array have parsed. If parsing
			// fails earlier, the previous places remain here, but the null text list makes
			// performFiltering publish empty lists.
			filteredAutoCompleteResults = new ArrayList<AutoCompleteResult>();
			
			// Extract the Place descriptions from the results
			resultAddressList = new ArrayList<String>(predsJsonArray.length());
			
			for (int i = 0; i < predsJsonArray.length(); i++) {
				String address = predsJsonArray.getJSONObject(i).getString("description");
				String place_id = predsJsonArray.getJSONObject(i).getString("place_id");
				// Predictions with an empty description or place_id are dropped from both lists
				// together. A missing key throws instead, and the loop stops with the lists built
				// so far.
				if (!Strings.isNullOrEmpty(address) && !Strings.isNullOrEmpty(place_id)) {
					filteredAutoCompleteResults.add(new AutoCompleteResult(place_id, address));
					resultAddressList.add(address);
				}
			}
	    } catch (Exception e) {
	        // The result is null if the JSON could not be read. Otherwise it holds the suggestions
	        // collected before the error.
	        Logs.error(this, "Cannot process JSON results");
	    }
		
		return resultAddressList;
	}
}
