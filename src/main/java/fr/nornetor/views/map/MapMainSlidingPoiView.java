/*
 * Shows the details of one point of interest in a sliding panel over the map and lets the user act
 * on it. setPoi stores the POI and calls init, which starts load only once the views are bound and
 * a POI is set. load reads category and label records in the background and hands them to display
 * on the UI thread, which fills in text, dates, an icon and a two-card photo strip. Clicks and the
 * floating-button bus event open photos, the website, a call or sharing, or request itineraries
 * from the current location to the POI. A loader dialog, kept in a shared field, stays up until
 * that request answers.
 */
package fr.nornetor.views.map;

import android.app.Dialog;
import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.Html;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.otto.Subscribe;
import com.squareup.picasso.Picasso;

import fr.nornetor.core.account.AccountManager;
import fr.nornetor.core.engine.GeoAddress;
import fr.nornetor.core.geolocation.GeoLocationManager;
import fr.nornetor.core.itinerary.Itinerary;
import fr.nornetor.core.itinerary.ItineraryRequest;
import fr.nornetor.core.itinerary.exceptions.RequestBuidlerException;
import fr.nornetor.core.itinerary.repositories.ItineraryRequestHistoryRepository;
import fr.nornetor.core.itinerary.webservices.ItineraryClient;
import fr.nornetor.core.itinerary.webservices.ItineraryClientCallback;
import fr.nornetor.core.pois.Poi;
import fr.nornetor.core.pois.PoiCategory;
import fr.nornetor.core.pois.PoiLabel;
import fr.nornetor.core.pois.repositories.PoiCategoryRepository;
import fr.nornetor.core.pois.repositories.PoiLabelRepository;
import fr.nornetor.core.user.User;
import fr.nornetor.core.utils.Analytics;
import fr.nornetor.core.utils.AvailableTransportModes;
import fr.nornetor.core.utils.DateTimes;
import fr.nornetor.core.utils.Dialogs;
import fr.nornetor.core.utils.ExceptionsHandler;
import fr.nornetor.core.utils.IncentiveUtils;
import fr.nornetor.core.utils.Internet;
import fr.nornetor.core.utils.ItineraryWaypoints;
import fr.nornetor.core.utils.Logs;
import fr.nornetor.core.utils.PhoneCalls;
import fr.nornetor.core.utils.PoiCategoryCodes;
import fr.nornetor.core.utils.Strings;
import fr.nornetor.core.utils.Toasts;
import fr.nornetor.core.utils.Urls;
import fr.nornetor.injects.base.BaseLinearLayout;
import fr.nornetor.views.common.PhotoCardView;
import fr.nornetor.views.common.PhotoListFragment_;
import fr.nornetor.views.common.transformations.CircleTransform;
import fr.nornetor.views.events.ShowFragmentEvent;
import fr.nornetor.views.events.floatingactionbutton.OnFabPoiClickedEvent;
import fr.nornetor.views.map.events.ShowItinerariesEvent;
import fr.geovelotours.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

import okhttp3.Response;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;
import org.joda.time.DateTime;

@EViewGroup(R.layout.view_map_sliding_poi)
public class MapMainSlidingPoiView extends BaseLinearLayout {

    @Inject protected AccountManager             accountManager;
    @Inject protected Analytics                  analytics;
    @ViewById protected ViewGroup                btnCall;
    @ViewById protected TextView                 btnSeeMorePhoto;
    @ViewById protected ViewGroup                btnWebsite;
    @Inject protected GeoLocationManager         geoLocationManager;
    @Inject protected Picasso                    imageLoader;
    @ViewById protected ImageView                imgPhoto;
    @Inject protected ItineraryClient            itineraryClient;
    @Inject protected ItineraryRequestHistoryRepository itineraryRequestHistoryRepository;
    @ViewById protected ViewGroup                layDescription;
    @ViewById protected ViewGroup                layEventDates;
    @ViewById protected ViewGroup                layPhotos;
    /**
     * Holds the latest dialog from displayLoader so that hideLoader can dismiss it; null until the
     * first itinerary request.
     */
    private Dialog                               loader;
    /**
     * POI currently shown, set through setPoi; display and the click handlers dereference it
     * without a null check, so they must not run before setPoi.
     */
    private Poi                                  poi;
    @Inject protected PoiCategoryRepository      poiCategoryRepository;
    @Inject protected PoiLabelRepository         poiLabelRepository;
    @ViewById protected TextView                 txtAddress;
    @ViewById protected TextView                 txtCategories;
    @ViewById protected TextView                 txtDescription;
    @ViewById protected TextView                 txtEventDates;
    @ViewById protected TextView                 txtName;
    @ViewById protected PhotoCardView            viewPhoto1;
    @ViewById protected PhotoCardView            viewPhoto2;

    public MapMainSlidingPoiView(Context context) {
        super(context);
    }

    public MapMainSlidingPoiView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MapMainSlidingPoiView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Runs after view binding and again from setPoi. txtName is null before binding and poi is
     * null before setPoi, so whichever of the two happens last starts the load.
     */
    @AfterViews
    public void init() {
        if (txtName != null && poi != null) {
            load();
        }
    }

    /**
     * Runs off the UI thread. When an id collection is missing, the matching list stays empty
     * rather than null, so display can loop over both. The lookups then go to display, which
     * switches back to the UI thread.
     */
    @Background
    public void load() {
        List<PoiCategory> categories = new ArrayList<>();
        if(poi.categories != null) {
            categories = poiCategoryRepository.getFromIds(poi.categories);
        }
        List<PoiLabel> labels = new ArrayList<>();
        if(poi.labels != null) {
            labels = poiLabelRepository.getFromIds(poi.labels.asArray());
        }
        display(categories, labels);
    }

    @UiThread
    public void display(List<PoiCategory> poiCategories, List<PoiLabel> poiLabels) {
        // Counted each time the panel content is filled, which includes every setPoi after
        // binding.
        analytics.view("PoiSlideUp");
        txtName.setText(poi.title);
        // A POI without a title falls back to its first category's title; an untitled POI with
        // categories [A, B] shows A's title.
        if(Strings.isNullOrEmpty(poi.title) && poiCategories != null && poiCategories.size() > 0) {
            txtName.setText(poiCategories.get(0).getTitle(appContext));
        }
        txtAddress.setText(poi.address);
        // The description is HTML. An empty one hides its block and also clears the text left by a
        // previously shown POI.
        if(Strings.isNullOrEmpty(poi.description)) {
            layDescription.setVisibility(GONE);
            txtDescription.setText("");
        } else {
            layDescription.setVisibility(VISIBLE);
            txtDescription.setText(Html.fromHtml(poi.description));
        }
        btnWebsite.setVisibility(!Strings.isNullOrEmpty(poi.web) ? VISIBLE : GONE);
        btnCall.setVisibility(!Strings.isNullOrEmpty(poi.phone) ? VISIBLE : GONE);
        layEventDates.setVisibility(poi.startDate != null ? VISIBLE : GONE);
        // A single day shows only the start as day and short month. A range over different days
        // becomes the localized from/to phrase, such as "<from> 03 May <to> 05 May". An end on the
        // same day as the start counts as a single day, and a start year other than the current
        // one is added in parentheses.
        String dateFormat = "dd MMM";
        if(poi.startDate != null) {
            String startDate        = DateTimes.simpleFormat(poi.startDate, dateFormat);
            String eventDates       = startDate;
            if(poi.endDate != null && ! DateTimes.isSameDay(poi.startDate, poi.endDate)) {
                String endDate = DateTimes.simpleFormat(poi.endDate, dateFormat);
                eventDates = appContext.getString(R.string.common_datetime_from) + " " + startDate + " " + appContext.getString(R.string.common_datetime_to) + " " + endDate;
            }
            if(poi.startDate.getYear() != new DateTime().getYear()) {
                eventDates += " (" + poi.startDate.getYear() + ")";
            }
            txtEventDates.setText(eventDates);
        }

        // A remote photo is loaded only when online. Otherwise the first category's icon is shown
        // tinted white, and with neither the image is hidden. The color filter is cleared first
        // because the view is reused, and a white tint left by the icon branch would cover the
        // photo.
        if(poi.hasPhoto() && Internet.isAvailable(appContext)) {
            imgPhoto.setVisibility(VISIBLE);
            imgPhoto.clearColorFilter();
            // The URL is the photo server base string followed by the main photo's thumbnail path;
            // the image is cropped to a circle.
            imageLoader
                    .load(appContext.getString(R.string.url_server_photos) + poi.getMainPhotoThumbnail())
                    .transform(new CircleTransform())
                    .into(imgPhoto);
        } else if(poiCategories != null && poiCategories.size() > 0) {
            imgPhoto.setVisibility(VISIBLE);
            imgPhoto.setColorFilter(ContextCompat.getColor(appContext, R.color.common_white));
            imgPhoto.setImageResource(PoiCategoryCodes.Code.fromString(poiCategories.get(0).code).getRepresentation().getIcon());
        } else {
            imgPhoto.setVisibility(GONE);
        }

        // Categories come first, then labels, joined by ", ". The separator is added only once the
        // builder holds text, so categories [Museum] and labels [Free] give "Museum, Free".
        StringBuilder categories = new StringBuilder();
        for(PoiCategory poiCategory : poiCategories){
            categories.append(categories.length() != 0 ? ", " : "");
            categories.append(poiCategory.getTitle(appContext));
        }
        for(PoiLabel poiLabel : poiLabels){
            categories.append(categories.length() != 0 ? ", " : "");
            categories.append(poiLabel.title);
        }
        txtCategories.setText(categories);

        // The photo strip is reset before it is filled again, so a POI with fewer photos doesn't
        // keep cards from the previous one. INVISIBLE keeps the cards' space, while GONE collapses
        // the whole strip.
        btnSeeMorePhoto.setVisibility(GONE);
        viewPhoto1.setVisibility(INVISIBLE);
        viewPhoto2.setVisibility(INVISIBLE);
        layPhotos.setVisibility(GONE);
        if(poi.hasPhoto()) {
            layPhotos.setVisibility(VISIBLE);
            viewPhoto1.setPhoto(poi.photos.get(0));
            viewPhoto1.setVisibility(VISIBLE);

            // Two photos show both cards. Three or more also show the button that opens the full
            // list, so 5 photos give two cards plus the button.
            if(poi.photos.size() > 1) {
                viewPhoto2.setPhoto(poi.photos.get(1));
                viewPhoto2.setVisibility(VISIBLE);
                if(poi.photos.size() > 2) {
                    btnSeeMorePhoto.setVisibility(VISIBLE);
                }
            }
        }
    }

    @Click(R.id.imgPhoto)
    public void showFullScreenPhoto(){
        analytics.click("PoiSlideUpPhoto");
        // Opens the first photo full screen, only when the POI has photos and the device is
        // online; otherwise the tap is counted but does nothing.
        if(poi.photos != null && poi.photos.size() > 0 && Internet.isAvailable(appContext)) {
            Dialogs.showFullScreenPhoto(uiContext, imageLoader, poi.title, poi.photos.get(0));
        }
    }

    @Click(R.id.btnSeeMorePhoto)
    public void showRidePhoto(){
        // Sends the full photo list on the bus inside a new photo list fragment; whoever receives
        // ShowFragmentEvent decides how to show it.
        bus.post(new ShowFragmentEvent(PhotoListFragment_.builder().photos(poi.photos).build()));
    }

    @Click(R.id.txtItineraries)
    public void goToPoi(){
        // The click path reuses the bus handler with a null event, which the handler never reads.
        goToPoi(null);
    }

    /**
     * Also fired by the floating button through the bus. Builds an itinerary request from the
     * current position to the POI and sends it. With no known position it only shows a warning and
     * no loader.
     */
    @Subscribe
    public void goToPoi(OnFabPoiClickedEvent event){
        analytics.click("PoiSlideUpItinerary");
        analytics.poi(Analytics.TrackedObjectAction.GoTo, poi.title, poi.id);

        GeoAddress currentLocation = geoLocationManager.getCurrentLocationAsGeoAddress();
        if(currentLocation == null) {
            Toasts.warn(uiContext, R.string.common_current_location_not_known);
        } else {
            // The loader is shown before the request is built, so every exit below, including a
            // build failure, has to hide it.
            displayLoader();

            ItineraryRequest.Builder builder = new ItineraryRequest.Builder()
                    .waypoints(Arrays.asList(
                            ItineraryWaypoints.fromGeoAddress(appContext, currentLocation),
                            ItineraryWaypoints.fromGeoAddress(appContext, poi.toGeoAddress())))
                    .transportModes(AvailableTransportModes.getAllowedTransportModes(appContext))
                    ;
            // Bike settings from the user's saved parameters are added only when bike mode is
            // available and a connected user exists; otherwise the request goes out without them.
            if(AvailableTransportModes.isAvailable(appContext, "BIKE") && accountManager.isAvailable() && accountManager.isUserConnected() && accountManager.getUser() != null) {
                User user = accountManager.getUser();
                if(user.getParameters() != null) {
                    builder.bikeAverageSpeed(user.getParameters().getAverageSpeed());
                    builder.bikeType(user.getParameters().getBikeType());
                    builder.bikeProfile(user.getParameters().getProfile());
                }
            }

            ItineraryRequest itineraryRequest;
            try {
                itineraryRequest = builder.build();
            } catch (RequestBuidlerException e) {
                // A request that can't be built is passed to the shared exception handler and
                // sends nothing; the loader is closed before returning.
                ExceptionsHandler.handle(e);
                hideLoader();
                return;
            }
            // The request is saved to history before the network call, so it is kept even if the
            // call fails.
            itineraryRequestHistoryRepository.add(itineraryRequest);

            itineraryClient.loadItineraries(itineraryRequest, new ItineraryClientCallback<List<Itinerary>>() {
                @Override
                public void success(List<Itinerary> itineraries) {
                    // The itineraries go out on the bus for another component to show; both
                    // callbacks hide the loader.
                    bus.post(new ShowItinerariesEvent(itineraries));
                    hideLoader();
                }

                @Override
                public void failure(Response response, Throwable throwable) {
                    Logs.debug(this, "failure: " + throwable.getMessage());
                    Toasts.error(uiContext, R.string.itinerary_calculate_error);
                    hideLoader();
                }
            });
        }
    }

    @Click(R.id.btnWebsite)
    public void showWebsite(){
        analytics.click("PoiSlideUpWebSite");
        analytics.poi(Analytics.TrackedObjectAction.Website, poi.title, poi.id);
        // The button is already hidden when there is no web address; this check also covers calls
        // that don't come from that button.
        if(!Strings.isNullOrEmpty(poi.web)) {
            Urls.goTo(uiContext, poi.web);
        }
    }

    @Click(R.id.btnCall)
    public void callPoi(){
        analytics.click("PoiSlideUpCall");
        analytics.poi(Analytics.TrackedObjectAction.Call, poi.title, poi.id);
        // Passes the phone value as it is; the button is visible only when that value is not
        // empty.
        PhoneCalls.make(uiContext, poi.phone);
    }

    @Click(R.id.btnShare)
    public void sharePoi(){
        analytics.click("PoiSlideUpShare");
        IncentiveUtils.launchSharePoi(uiContext, poi);
    }

    @UiThread
    public void displayLoader() {
        loader = Dialogs.loader(uiContext);
    }

    @Override
    @UiThread
    public void hideLoader() {
        // Dismisses only a dialog that is still showing, so a call before any loader exists, or
        // after it was dismissed, does nothing.
        if(loader != null && loader.isShowing()) {
            loader.dismiss();
        }
    }

    /**
     * Needs a non-null POI, because its title and id are read for analytics before it is stored.
     * init then loads the content at once if the views are bound, or leaves it for the binding
     * step.
     */
    public void setPoi(Poi poi) {
        analytics.poi(Analytics.TrackedObjectAction.View, poi.title, poi.id);
        this.poi = poi;
        init();
    }

    public Poi getPoi() {
        return poi;
    }
}
