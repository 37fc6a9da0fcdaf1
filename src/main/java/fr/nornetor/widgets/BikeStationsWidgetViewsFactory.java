/*
 * Builds one RemoteViews row for each station in the list given at construction, for a home-screen
 * collection widget. The list, the user location and the obsolescence flag are fixed when the
 * factory is created, and onDataSetChanged leaves them as they are. getViewAt combines the
 * station's status and counts, its distance to the user, its favourite state read from the
 * repository, and a fill-in intent carrying the station id. That intent merges with the
 * collection's pending intent template. Item ids are the station ids, and they are reported as
 * stable.
 */
package fr.nornetor.widgets;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.RemoteViews;
import android.widget.RemoteViewsService;

import fr.nornetor.core.bikestations.BikeStation;
import fr.nornetor.core.bikestations.repositories.UserBikeStationRepository;
import fr.nornetor.core.engine.GeoPoint;
import fr.nornetor.core.utils.Distances;
import fr.nornetor.views.bikestations.utils.BikeStationAvailabilities;
import fr.geovelotours.R;

import java.util.List;

/**
 * Rows of the bike stations widget: name, available bikes and slots (unknown when the data is obsolete),
 * distance to the user and favourite mark; a click opens the app on the station.
 */
public class BikeStationsWidgetViewsFactory implements RemoteViewsService.RemoteViewsFactory {

    private final Context context;
    private final GeoPoint userLocation;
    private final UserBikeStationRepository userBikeStationRepository;
    private final boolean isDataObsolete;
    private final List<BikeStation> stations;

    public BikeStationsWidgetViewsFactory(Context context, GeoPoint userLocation, UserBikeStationRepository userBikeStationRepository,
                                          boolean isDataObsolete, List<BikeStation> stations) {
        this.context = context;
        this.userLocation = userLocation;
        this.userBikeStationRepository = userBikeStationRepository;
        this.isDataObsolete = isDataObsolete;
        this.stations = stations;
    }

    @Override
    public void onCreate() {
    }

    @Override
    public void onDataSetChanged() {
    }

    @Override
    public void onDestroy() {
    }

    @Override
    public int getCount() {
        return stations.size();
    }

    @Override
    public RemoteViews getViewAt(int position) {
        BikeStation station = stations.get(position);
        RemoteViews row = new RemoteViews(context.getPackageName(), R.layout.widget_bike_stations_item);
        row.setTextViewText(R.id.txtName, station.label);

        // availability
        String availability;
        int icon;
        // A closed station shows only the closed label and icon, whatever its counts or the
        // obsolescence flag.
        if (station.status == BikeStation.Status.CLOSED) {
            availability = context.getString(R.string.common_closed);
            icon = R.drawable.ic_marker_bike_station_closed;
        } else {
            // Counts are printed only when the data is current and the slot count is not negative;
            // otherwise both numbers become "?" and the not-up-to-date icon is used. For example,
            // 3 bikes and 5 slots on current data read "3 <bikes> / 5 <slots>". A count of 0 or 1
            // takes the singular string.
            boolean known = !isDataObsolete && station.availablePlaces >= 0;
            availability = (known ? station.availableBikes : "?") + " " + context.getString(station.availableBikes > 1 ? R.string.bikes : R.string.bike)
                    + " / " + (known ? station.availablePlaces : "?") + " " + context.getString(station.availablePlaces > 1 ? R.string.slots : R.string.slot);
            icon = known ? BikeStationAvailabilities.getImageResource(context, station) : R.drawable.ic_marker_bike_station_not_up_to_date;
        }
        row.setTextViewText(R.id.txtAvailability, availability);
        row.setImageViewResource(R.id.imgAvailability, icon);

        // distance
        if (userLocation != null) {
            // The distance from the station's point to the user is formatted by Distances and
            // prefixed by the "in" string. Without a location the field is hidden instead.
            row.setTextViewText(R.id.txtDistance, context.getString(R.string.in) + " " + Distances.format(station.getPoint().distanceTo(userLocation)));
            row.setViewVisibility(R.id.txtDistance, View.VISIBLE);
        } else {
            row.setViewVisibility(R.id.txtDistance, View.GONE);
        }

        // favorite
        row.setViewVisibility(R.id.imgFavorite, userBikeStationRepository.isFavorite(station.id) ? View.VISIBLE : View.GONE);
        // The favourite mark's visibility is set from the repository on every row, so only
        // favourites show the icon.
        row.setImageViewResource(R.id.imgFavorite, R.drawable.ic_favorite);

        // click: opens the app on the station
        Intent fillInIntent = new Intent();
        // The station id travels as a string extra. The fill-in is attached to the name view only,
        // so a click on the name is what opens the station.
        fillInIntent.putExtra(BikeStationWidgetProvider.EXTRA_BIKE_STATION_ID, String.valueOf(station.id));
        row.setOnClickFillInIntent(R.id.txtName, fillInIntent);
        return row;
    }

    @Override
    public RemoteViews getLoadingView() {
        // Returning null lets the widget host show its default loading view.
        return null;
    }

    @Override
    public int getViewTypeCount() {
        // Every row uses the same item layout, so there is a single view type.
        return 1;
    }

    @Override
    public long getItemId(int position) {
        // Station ids serve as item ids. hasStableIds promises the host that an id keeps naming
        // the same station across refreshes.
        return stations.get(position).id;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }
}
