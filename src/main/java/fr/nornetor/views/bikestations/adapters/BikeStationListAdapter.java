/*
 * A list adapter that shows bike stations with their name, bike and slot counts, status icon,
 * distance and favorite star. It can also narrow the list through a search filter. Rows are bound
 * in getView from the current stations list, which the filter replaces when it publishes results.
 * Clicks on rows and stars read the station id stored in each row's holder, look the station up
 * again in the repository, and report changes on the shared bus. Only the star click calls the
 * remote client, and it waits for that call's callback before updating anything.
 */
package fr.nornetor.views.bikestations.adapters;

import android.app.Dialog;
import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import fr.nornetor.core.bikestations.BikeStation;
import fr.nornetor.core.bikestations.UserBikeStation;
import fr.nornetor.core.bikestations.events.OnBikeStationFavoriteUpdatedEvent;
import fr.nornetor.core.bikestations.events.OnBikeStationSelectedInListEvent;
import fr.nornetor.core.bikestations.repositories.BikeStationRepository;
import fr.nornetor.core.bikestations.repositories.UserBikeStationRepository;
import fr.nornetor.core.bikestations.webservices.UserBikeStationClient;
import fr.nornetor.core.common.webservices.ClientFailure;
import fr.nornetor.core.common.webservices.NornetorCallback;
import fr.nornetor.core.geolocation.GeoLocationManager;
import fr.nornetor.core.utils.Analytics;
import fr.nornetor.views.bikestations.utils.BikeStationAvailabilities;
import fr.nornetor.core.utils.Dialogs;
import fr.nornetor.core.utils.Distances;
import fr.nornetor.core.utils.Internet;
import fr.nornetor.core.utils.Logs;
import fr.nornetor.core.utils.Toasts;
import fr.nornetor.core.utils.Zones;
import fr.nornetor.injects.DependencyInjector;
import fr.nornetor.injects.bus.AppBus;
import fr.geovelotours.R;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class BikeStationListAdapter extends BaseAdapter implements Filterable {

  /* INJECTS */
  @Inject
  protected GeoLocationManager geoLocationManager;
  @Inject
  protected UserBikeStationClient userBikeStationClient;
  @Inject
  protected AppBus bus;
  @Inject
  protected Analytics analytics;
  @Inject
  protected BikeStationRepository bssRepository;
  @Inject
  protected UserBikeStationRepository userBikeStationRepository;

  /** Stations currently displayed */
  private List<BikeStation> stations = new ArrayList<BikeStation>();

  private Context context;

  /**
   * Injection runs as the last step, so the repositories, bus and location manager stay null until
   * this constructor returns and must not be used before then.
   */
  public BikeStationListAdapter(Context context) {
    this.context = context;

    DependencyInjector.from(context).inject(this);
  }

  /**
   * The given list is kept as-is, not copied, so later changes made by the caller appear after
   * notifyDataSetChanged.
   */
  public BikeStationListAdapter(Context context, List<BikeStation> stations) {
    this(context);

    this.stations = stations;
  }

  @Override
  public int getCount() {
    return stations.size();
  }

  @Override
  public BikeStation getItem(int position) {
    return stations.get(position);
  }

  @Override
  public long getItemId(int position) {
    // The station's own id doubles as the row id.
    return stations.get(position).id;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    final ViewHolder holder;
    // A position beyond the current list produces no view at all.
    if (position >= stations.size()) {
      return null;
    }
    // A recycled row already carries its holder as its tag, so inflating and findViewById happen
    // only once for each new row view.
    if (convertView == null) {
      convertView = LayoutInflater.from(context).inflate(R.layout.view_vls_list_item, null);

      holder = new ViewHolder();
      holder.txtName = (TextView) convertView.findViewById(R.id.txtName);
      holder.imgFavorite = (ImageView) convertView.findViewById(R.id.imgFavorite);

      holder.txtAvailability = (TextView) convertView.findViewById(R.id.txtAvailability);
      holder.imgAvailability = (ImageView) convertView.findViewById(R.id.imgAvailability);

      holder.txtDistance = (TextView) convertView.findViewById(R.id.txtDistance);
      holder.imgDistance = (ImageView) convertView.findViewById(R.id.imgDistance);

      convertView.setTag(holder);
    } else {
      holder = (ViewHolder) convertView.getTag();
    }

    // name
    final BikeStation station = stations.get(position);
    final String name = station.label;
    holder.txtName.setText(Html.fromHtml(name));
    // Storing the id in the holder is how the click listeners later find out which station a row
    // shows.
    holder.stationId = station.id;

    // availability
    int nbBikesColor = ContextCompat.getColor(context, R.color.nornetor_primary);
    // For an opaque color, the alpha byte makes the hex string eight digits long. Dropping the
    // first two leaves RRGGBB for the HTML font tag; for example, ff3f51b5 becomes #3f51b5.
    String nbBikesColorHexa = "#" + Integer.toHexString(nbBikesColor).substring(2);
    // Fewer than five bikes switches the count to red: four bikes is red, five stays the primary
    // color.
    if (station.availableBikes < 5) {
      nbBikesColor = ContextCompat.getColor(context, R.color.nornetor_red);
      nbBikesColorHexa = "#" + Integer.toHexString(nbBikesColor).substring(2);
    }
    // A negative place count means both numbers are unknown, so each one prints as a question
    // mark.
    final String nbAvailableBikes = station.availablePlaces < 0 ? "?" : String.valueOf(station.availableBikes);
    final String nbAvailablePlaces = station.availablePlaces < 0 ? "?" : String.valueOf(station.availablePlaces);
    int resID;

    final StringBuilder availability = new StringBuilder();
    // A closed station shows only the red closed label. Otherwise the text shows the colored bike
    // count, a line break, then the bold slot count.
    if (station.status == BikeStation.Status.CLOSED) {
      int colorClosed = ContextCompat.getColor(context, R.color.nornetor_red);
      availability.append("<font color='#" + Integer.toHexString(colorClosed).substring(2) + "'>");
      availability.append(context.getString(R.string.common_closed));
      availability.append("</font>");
    } else {
      availability.append("<font color='").append(nbBikesColorHexa).append("'>");
      availability.append(nbAvailableBikes).append(' ');
      // Only counts above one take the plural: two gives bikes, while one or zero gives bike.
      availability.append(context.getResources().getString((station.availableBikes > 1) ? R.string.bikes : R.string.bike));
      availability.append("</font>");

      availability.append("<br>");

      availability.append(" <b>").append(nbAvailablePlaces).append(' ');
      availability.append(context.getResources().getString((station.availablePlaces > 1) ? R.string.slots : R.string.slot)).append("</b>");
    }
    holder.txtAvailability.setText(Html.fromHtml(availability.toString()));

    // The image from BikeStationAvailabilities is a default that the checks below can replace.
    // Stale data or no network takes priority over the closed marker.
    resID = BikeStationAvailabilities.getImageResource(context, station);
    if (station == null || !station.isUpToDate() || !Internet.isAvailable(context)) {
      resID = R.drawable.ic_marker_bike_station_not_up_to_date;
    } else if (station.status == BikeStation.Status.CLOSED) {
      resID = R.drawable.ic_marker_bike_station_closed;
    }
    holder.imgAvailability.setImageResource(resID);

    // distance
    boolean hasLocation = (geoLocationManager.isGPSEnabled() && geoLocationManager.hasGeoLocation());
    // The short-circuit means the current location is read only when GPS is on and a location
    // exists.
    boolean isInZone = hasLocation && Zones.getBounds(context).contains(geoLocationManager.getCurrentLocationAsGeoPoint());
    // Distance appears only when the user is inside the zone bounds. Otherwise both views become
    // INVISIBLE rather than GONE, so the row keeps its layout.
    if (hasLocation && isInZone) {
      holder.imgDistance.setVisibility(View.VISIBLE);
      holder.txtDistance.setVisibility(View.VISIBLE);
      final double distance = station.getPoint().distanceTo(geoLocationManager.getCurrentLocationAsGeoPoint());
      holder.txtDistance.setText(context.getString(R.string.in) + " " + Distances.format(distance));
    } else {
      holder.txtDistance.setVisibility(View.INVISIBLE);
      holder.imgDistance.setVisibility(View.INVISIBLE);
    }

    // favorite
    if (userBikeStationRepository.isFavorite(station.id)) {
      holder.imgFavorite.setImageResource(R.drawable.ic_favorite);
    } else {
      holder.imgFavorite.setImageResource(R.drawable.ic_favorite_empty);
    }
    // The star carries the holder as its tag because one listener object is shared by every row
    // and can only learn the station from the clicked view.
    holder.imgFavorite.setTag(holder);
    holder.imgFavorite.setOnClickListener(onFavoriteClickListener);

    // The row view's tag is the same holder set when it was inflated, which lets the station
    // listener read the station id.
    convertView.setOnClickListener(onStationClickListener);

    return convertView;
  }

  @Override
  public synchronized Filter getFilter() {
    return new Filter() {

      @Override
      protected FilterResults performFiltering(CharSequence constraint) {
        Logs.debug(this, "constraint: " + constraint);
        final FilterResults results = new FilterResults();
        // Asks the repository with the typed text, limited to five results.
        List<BikeStation> vlsFiltered = bssRepository.search(constraint.toString(), 5, true);
        results.count = vlsFiltered.size();
        results.values = vlsFiltered;
        return results;
      }

      @Override
      protected void publishResults(CharSequence constraint, FilterResults results) {
        Logs.debug(this, "Nb stations after filtering : " + results.count);
        // Replacing the list reference is what makes getCount and getView reflect the search
        // results once the data change is announced.
        stations = (ArrayList<BikeStation>) results.values;
        Logs.debug(this, "Stations after filtering : " + stations);
        BikeStationListAdapter.this.notifyDataSetChanged();
      }
    };
  }

  /**
   * Fetches the station again by id and posts a selection event on the bus for whoever subscribes
   * to it.
   */
  View.OnClickListener onStationClickListener = new View.OnClickListener() {

    @Override
    public void onClick(View v) {
      ViewHolder holder = (ViewHolder) v.getTag();
      analytics.click("BssListFavorite");
      // The repository is keyed by the id in string form.
      final BikeStation station = bssRepository.get(String.valueOf(holder.stationId));
      bus.post(new OnBikeStationSelectedInListEvent(station));
    }
  };

  View.OnClickListener onFavoriteClickListener = new View.OnClickListener() {

    @Override
    public void onClick(View v) {
      // Favorites need the network, so without it a dialog is shown and nothing else happens.
      if (!Internet.isAvailable(context)) {
        Dialogs.notifyInternetNeeded(context);
        return;
      }

      final ViewHolder holder = (ViewHolder) v.getTag();
      analytics.click("BssListFavorite");

      final BikeStation station = bssRepository.get(String.valueOf(holder.stationId));
      // The loader stays on screen until one of the two callbacks dismisses it; both paths dismiss
      // it.
      final Dialog loader = Dialogs.loader(context);
      // The station's current favorite state decides the action: a favorite is removed, anything
      // else is added.
      if (userBikeStationRepository.isFavorite(station.id)) {
        userBikeStationClient.removeUserBikeStation(new UserBikeStation(station), new NornetorCallback<UserBikeStation>() {
          @Override
          public void onSuccess(UserBikeStation object) {
            // The star flips at once on the clicked view. notifyDataSetChanged then redraws the
            // rows, which read the favorite state from the repository again.
            holder.imgFavorite.setImageResource(R.drawable.ic_favorite_empty);
            notifyDataSetChanged();
            loader.dismiss();
            // The event carries the new state, false after a removal and true after an addition.
            bus.post(new OnBikeStationFavoriteUpdatedEvent(station, false));
          }

          @Override
          public void onFailure(ClientFailure failure) {
            Toasts.error(context, R.string.error_unknown);
            loader.dismiss();
          }
        });
      } else {
        userBikeStationClient.addUserBikeStation(new UserBikeStation(station), new NornetorCallback<UserBikeStation>() {

          @Override
          public void onSuccess(UserBikeStation object) {
            holder.imgFavorite.setImageResource(R.drawable.ic_favorite);
            notifyDataSetChanged();
            loader.dismiss();
            bus.post(new OnBikeStationFavoriteUpdatedEvent(station, true));
          }

          @Override
          public void onFailure(ClientFailure failure) {
            Toasts.error(context, R.string.error_unknown);
            loader.dismiss();
          }
        });
      }


    }
  };

  /**
   * Caches each row's child views so rebinding only sets values. stationId is overwritten on every
   * bind.
   */
  static class ViewHolder {
    TextView txtName;
    ImageView imgFavorite;

    TextView txtAvailability;
    ImageView imgAvailability;

    TextView txtDistance;
    ImageView imgDistance;

    long stationId;
  }
}
