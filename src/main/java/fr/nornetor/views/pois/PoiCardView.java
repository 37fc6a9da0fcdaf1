/*
 * Renders one point of interest as a card showing its title, an optional date range, the distance
 * from the current location and a thumbnail loaded over the network. setPoi stores the point and
 * calls displayInformations. init runs once the child views are bound, hides the card, then calls
 * displayInformations again. Whichever of the two happens last produces the visible card, because
 * displayInformations draws only when both the views and the point are present. Clicking the card
 * posts two bus events: one returning to the root fragment, then one carrying the point looked up
 * again in the repository.
 */
package fr.nornetor.views.pois;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import fr.nornetor.core.geolocation.GeoLocationManager;
import fr.nornetor.core.pois.Poi;
import fr.nornetor.core.pois.PoiCategory;
import fr.nornetor.core.pois.repositories.PoiCategoryRepository;
import fr.nornetor.core.pois.repositories.PoiRepository;
import fr.nornetor.core.utils.DateTimes;
import fr.nornetor.core.utils.Distances;
import fr.nornetor.core.utils.Logs;
import fr.nornetor.core.utils.PoiCategoryCodes;
import fr.nornetor.core.utils.Strings;
import fr.nornetor.injects.base.BaseRelativeLayout;
import fr.nornetor.views.events.ShowRootFragmentEvent;
import fr.nornetor.views.map.events.OnPoiSelectedEvent;
import fr.geovelotours.R;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

import javax.inject.Inject;

@EViewGroup(R.layout.view_poi_card)
public class PoiCardView extends BaseRelativeLayout
{
    @Inject
    protected GeoLocationManager geoLocationManager;

    @Inject
    protected Picasso imageLoader;

    @Inject
    protected PoiCategoryRepository poiCategoryRepository;

    @Inject
    protected PoiRepository poiRepository;

    @ViewById
    protected ViewGroup layDate;

    @ViewById
    protected TextView txtDate;

    @ViewById
    protected ProgressBar pgbWaiter;

    @ViewById
    protected ImageView imgError;

    @ViewById
    protected ImageView imgPoi;

    @ViewById
    protected TextView txtPoi;

    @ViewById
    protected ImageView imgLocation;

    @ViewById
    protected TextView txtDistanceFromLocation;

    @ViewById
    protected ViewGroup layPoiPhoto;

    /**
     * Null until setPoi receives a non-null value. Both displayInformations and the click handler
     * read it.
     */
    protected Poi poi;

    public PoiCardView(Context context) {
        super(context);
    }

    public PoiCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PoiCardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @AfterViews
    @UiThread
    public void init()
    {
        Logs.info(this, "init");
        // The card stays invisible until displayInformations finds both views and data, so a card
        // without a point never shows empty placeholders.
        this.setVisibility(View.INVISIBLE);
        displayInformations();
    }

    public void displayInformations()
    {
        // txtPoi being non-null stands for "views are bound". If the point was set before binding,
        // nothing is drawn here and the later init call renders it. A missing point is only
        // logged.
        if (txtPoi != null && poi != null) {
            this.setVisibility(View.VISIBLE);

            txtPoi.setText(poi.title);

            // When the title is null or empty, the first category id is turned into a string key
            // and that category's title is shown instead.
            if (Strings.isNullOrEmpty(poi.title) && poi.categories != null && poi.categories.size() > 0) {
                txtPoi.setText(poiCategoryRepository.get(String.valueOf(poi.categories.get(0))).getTitle(appContext));
            }

            if (poi.startDate != null) {
                Logs.debug(this, poi.id + "-" + poi.startDate);
                layDate.setVisibility(View.VISIBLE);

                // Both ends are truncated to midnight, so an event that starts and ends on the
                // same calendar day shows a single day-month label whatever its hours. Otherwise
                // the label reads start, then "->", then end, both in the "dd MMM" form.
                if (poi.startDate.withTimeAtStartOfDay().isEqual(poi.endDate.withTimeAtStartOfDay())) {
                    txtDate.setText(DateTimes.simpleFormat(poi.startDate, "dd MMM"));
                } else {
                    txtDate.setText(DateTimes.simpleFormat(poi.startDate, "dd MMM") + " -> " + DateTimes.simpleFormat(poi.endDate, "dd MMM"));
                }
            } else {
                layDate.setVisibility(View.GONE);
            }

            // The distance row needs all three conditions: GPS enabled, a known location and a
            // point with coordinates. If any is missing, the icon and text are set to GONE so the
            // row takes no space.
            if (geoLocationManager.isGPSEnabled() && geoLocationManager.hasGeoLocation() && poi.getPoint() != null) {
                imgLocation.setVisibility(View.VISIBLE);
                txtDistanceFromLocation.setVisibility(View.VISIBLE);

                // The distance from the current location to the point is passed to
                // Distances.format and prefixed with the navigation_at string.
                final double distance = geoLocationManager.getCurrentLocationAsGeoPoint().distanceTo(poi.getPoint());
                txtDistanceFromLocation.setText(appContext.getString(R.string.navigation_at) + " " + Distances.format(distance));
            } else {
                imgLocation.setVisibility(View.GONE);
                txtDistanceFromLocation.setVisibility(View.GONE);
            }

            if (poi.hasPhoto()) {
                layPoiPhoto.setVisibility(View.VISIBLE);
                // The photo URL is the server photo base string resource followed directly by the
                // thumbnail path, so the resource must carry any separator the path lacks.
                imageLoader
                    .load(appContext.getString(R.string.url_server_photos) + poi.getMainPhotoThumbnail())
                    .into(imgPoi, new Callback() {
                        @Override
                        public void onSuccess() {

                        }

                        // On a failed load, the error image takes the icon of the highest parent
                        // of the first category. It keeps its existing drawable when there is no
                        // category or no parent is found. The spinner is then hidden and the error
                        // image shown.
                        @Override
                        public void onError() {
                            if (poi.categories != null && poi.categories.size() > 0) {
                                PoiCategory poiCategory = poiCategoryRepository.highestParent(poi.categories.get(0));
                                if (poiCategory != null) {
                                    imgError.setImageResource(PoiCategoryCodes.Code.fromString(poiCategory.code).getRepresentation().getIcon());
                                }
                            }

                            pgbWaiter.setVisibility(View.INVISIBLE);
                            imgError.setVisibility(View.VISIBLE);
                        }
                    });
            } else {
                layPoiPhoto.setVisibility(View.GONE);
            }
        } else if (poi == null) {
            Logs.warn(this, "Poi is null");
        }
    }

    @Click({ R.id.viewPoiCard })
    public void onCardClick() {
        Logs.debug(this, "poi: " + poi);
        bus.post(new ShowRootFragmentEvent());
        // The event carries whatever the repository returns for this card's id, not the object the
        // card was given. It is posted after the root-fragment event.
        bus.post(new OnPoiSelectedEvent(poiRepository.get(poi.id)));
    }

    public void setPoi(final Poi poi) {
        // A null argument is ignored, so the card keeps showing its previous point.
        if (poi != null) {
            this.poi = poi;
            displayInformations();
        }
    }
}
