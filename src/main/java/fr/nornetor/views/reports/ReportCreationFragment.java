/*
 * Lets the user place a report on a map, describe it and optionally attach a camera photo, then
 * saves it locally and starts the upload service. init must run once the views are bound. It
 * embeds the injected map, zooms to the given bounds or else the zone bounds, and seeds the
 * address from the bounds center. Map scrolls are debounced into onAddressSelected, which copies
 * the map center into geoAddress and may start a reverse geocode; isGeocoding stays set until that
 * geocode's callback. validate checks geocoding, photo, description and address in that order
 * before building the Report, and photo capture and its result share request code 1023.
 */
package fr.nornetor.views.reports;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import fr.nornetor.core.common.Photo;
import fr.nornetor.core.common.webservices.ClientFailure;
import fr.nornetor.core.common.webservices.NornetorCallback;
import fr.nornetor.core.engine.Bounds;
import fr.nornetor.core.engine.GeoAddress;
import fr.nornetor.core.engine.GeoPoint;
import fr.nornetor.core.geolocation.GeoLocationManager;
import fr.nornetor.core.geolocation.webservices.ReverseGeocodingClient;
import fr.nornetor.core.itinerary.Itinerary;
import fr.nornetor.core.map.MapMode;
import fr.nornetor.core.reports.Report;
import fr.nornetor.core.reports.ReportType;
import fr.nornetor.core.reports.repositories.ReportRepository;
import fr.nornetor.core.reports.repositories.ReportTypeRepository;
import fr.nornetor.core.reports.webservices.ReportClient;
import fr.nornetor.core.utils.Analytics;
import fr.nornetor.core.utils.AppUtils;
import fr.nornetor.core.utils.Dialogs;
import fr.nornetor.core.utils.ExceptionsHandler;
import fr.nornetor.core.utils.Internet;
import fr.nornetor.core.utils.Logs;
import fr.nornetor.core.utils.Strings;
import fr.nornetor.core.utils.Toasts;
import fr.nornetor.core.utils.Zones;
import fr.nornetor.injects.base.BaseFragment;
import fr.nornetor.services.ReportUploaderService_;
import fr.nornetor.views.common.Titlable;
import fr.nornetor.views.events.PopFragmentEvent;
import fr.nornetor.views.map.NornetorMapView;
import fr.nornetor.views.map.events.OnScrollEvent;
import fr.geovelotours.R;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;

import javax.inject.Inject;

/**
 * <p>
 * Report creation screen.
 * <p/>
 */
public class ReportCreationFragment extends BaseFragment implements Titlable, NornetorMapView.Listener {

    /**
     * Debounces map scrolls: onScrollEvent clears every pending message on this handler before
     * posting a new one.
     */
    protected Handler handlerOnScroll = new Handler();
    @Inject
    protected Picasso imageLoader;
    @Inject
    protected Analytics analytics;
    @Inject
    protected NornetorMapView mapView;
    @Inject
    protected GeoLocationManager locationManager;
    /**
     * These three are filled from fragment arguments before init runs. Each may stay null, and the
     * code falls back separately for each one.
     */
    protected Itinerary itinerary;
    protected Bounds bounds;
    protected ReportType reportType;
    @Inject
    protected ReportRepository reportRepository;
    @Inject
    protected ReportTypeRepository reportTypeRepository;
    protected ViewGroup layMap;
    protected ScrollView scvContent;
    protected TextView txtReportTypeDescription;
    protected ImageView imgPhoto;
    protected EditText edtDescription;
    @Inject
    protected ReportClient reportClient;
    @Inject
    protected ReverseGeocodingClient reverseGeocodingClient;
    /**
     * Chosen report location. It stays null until bounds are given or an address is selected, and
     * validate refuses to save while it is null or invalid.
     */
    private GeoAddress geoAddress;
    /**
     * True from the start of a reverse geocode until either of its callbacks runs; validate keeps
     * retrying while it is set.
     */
    private boolean isGeocoding = false;
    /**
     * Temp file the camera writes into. isPhotoTaken turns true only after the capture returns
     * RESULT_OK, so an existing file alone does not mean a photo was taken.
     */
    private File photo;
    private boolean isPhotoTaken = false;


    @Override
    public String getTitle() {

        // Uses the report type's title when a type was passed in, otherwise the generic contribute
        // string.
        return reportType != null ? reportType.title : appContext.getString(R.string.contribute);
    }


    /**
     * Must run after the view fields are bound, since it adds the map to layMap and writes to
     * txtReportTypeDescription. Seeding geoAddress from the bounds center lets a report be sent
     * without moving the map.
     */
    public void init() {

        analytics.view("ReportsCreationLocation");

        if (bounds != null)
            geoAddress = new GeoAddress(bounds.getCenter());

        layMap.addView(mapView.getView(), ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);

        setUpMap();

        loadReportsAroundLocation();

        if (reportType != null)
            txtReportTypeDescription.setText(reportType.description);
    }


    @Override
    public void onResume() {
        super.onResume();
        mapView.onResume();
    }


    @Override
    public void onPause() {
        // The map is paused before the fragment itself, the mirror image of onResume.
        mapView.onPause();
        super.onPause();
    }


    private void setUpMap() {

        mapView.setMapListener(this);
        // Online or offline tiles are chosen once, from connectivity at setup time.
        mapView.setMapMode(Internet.isAvailable(appContext) ? MapMode.Online : MapMode.Offline);
        mapView.setShowFacilities(false);
        mapView.setShowCyclability(false);
        mapView.setUpMap();
        mapView.showUserLocation();

        // While a finger moves on the map, the enclosing ScrollView is told not to intercept, so
        // dragging pans the map instead of scrolling the form. Lifting or cancelling the touch
        // hands scrolling back to the ScrollView.
        mapView.addOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_MOVE:
                        scvContent.requestDisallowInterceptTouchEvent(true);
                        break;
                    case MotionEvent.ACTION_CANCEL:
                    case MotionEvent.ACTION_UP:
                        scvContent.requestDisallowInterceptTouchEvent(false);
                        break;
                    case MotionEvent.ACTION_DOWN:
                    default:
                        break;
                }

                return true;
            }
        });

        if (itinerary != null) {
            mapView.displayItineraries(Arrays.asList(itinerary), itinerary.id);
        }

        // Without bounds the map falls back to the app's zone bounds.
        if (bounds != null) {
            mapView.zoomToArea(bounds);
        } else {
            mapView.zoomToArea(Zones.getBounds(appContext));
        }
    }


    private void loadReportsAroundLocation() {

        // The selected address, when there is one, takes precedence over the current map center.
        GeoPoint location = mapView.getCurrentCenter();

        if (geoAddress != null) {
            location = geoAddress.toGeoPoint();
        }

        Bounds.fromGeoPoint(location, 2000);
    }


    @Override
    public void onZoom() {

    }


    @Override
    public void onScroll(OnScrollEvent event) {
        // Every scroll goes through the debounce in onScrollEvent rather than selecting an address
        // directly.
        onScrollEvent();
    }


    @Override
    public void onSingleTap(GeoPoint geoPoint) {

        mapView.navigateToGeoPoint(geoPoint);
    }


    @Override
    public void onLongPress(GeoPoint geoPoint) {
        onSingleTap(geoPoint);
    }


    @Override
    public void onBearingChanged(float bearing) {

    }


    @Override
    public void onBikeStationSelected(String bikeStationId) {

    }


    @Override
    public void onReportSelected(String reportId) {

        // Looks the report up locally, and an unknown id does nothing. A report with a photo opens
        // it full screen; any other report shows its description.
        Report report = reportRepository.get(reportId);
        if (report != null) {

            if (report.hasPhoto())
                Dialogs.showFullScreenPhoto(uiContext, imageLoader, report.toPhoto());
            else
                Dialogs.notify(uiContext, report.description);
        }
    }


    /**
     * The first address is stored as the object itself. Later ones are copied field by field into
     * that same instance, so geoAddress keeps the same object after the first call.
     */
    private void setGeoAddress(GeoAddress address) {

        if (geoAddress == null)
            geoAddress = address;

        geoAddress.setAddress(address.getAddress());
        geoAddress.setLatitude(address.getLatitude());
        geoAddress.setLongitude(address.getLongitude());
    }


    /**
     * Tapping the thumbnail shows the taken photo full screen from its file path. Before any photo
     * exists it starts the camera instead.
     */
    public void showPopup() {
        if (isPhotoTaken) {
            Photo photo1 = new Photo();
            photo1.url = photo.getAbsolutePath();
            Dialogs.showFullScreenPhoto(uiContext, photo1, true);
        } else
            takePicture();
    }


    /**
     * Does nothing once a photo has been taken. Otherwise it creates a temp JPEG in the app's
     * external pictures folder, named from a prefix plus a yyyyMMdd_HHmmss timestamp, with a
     * random part added by createTempFile. It then hands the camera a FileProvider URI so the
     * full-size image is written there. If no camera app exists, the file is created but nothing
     * is launched.
     */
    public void takePicture() {

        try {

            if (!isPhotoTaken) {

                File storageDir = appContext.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
                String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
                photo = File.createTempFile("nornetor_" + timeStamp, ".jpg", storageDir);

                Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

                // Ensure that there's a camera activity to handle the intent
                if (takePictureIntent.resolveActivity(appContext.getPackageManager()) != null) {
                    // Continue only if the photo was successfully created
                    if (photo != null) {

                        // The authority is the app package plus ".fileprovider", and it has to
                        // match the provider the app declares.
                        Uri photoURI = FileProvider.getUriForFile(appContext,
                                AppUtils.getPackage(appContext) + ".fileprovider", photo);

                        takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                        startActivityForResult(takePictureIntent, 1023);
                    }
                }
            }
        } catch (IOException e) {
            // If the file cannot be created, the error is reported and the camera is not started.
            ExceptionsHandler.handle(e);
            Toasts.error(uiContext, R.string.common_error_unknown);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

        // Only a successful capture with this request code counts, so a cancelled capture leaves
        // isPhotoTaken false. The whole file is decoded at its stored size to show the thumbnail.
        if (requestCode == 1023 && resultCode == Activity.RESULT_OK) {
            isPhotoTaken = true;
            Bitmap myBitmap = BitmapFactory.decodeFile(photo.getAbsolutePath());
            imgPhoto.setImageBitmap(myBitmap);
        }
    }


    /**
     * The checks run in a fixed order, and the first one that fails stops the save. A pending
     * geocode retries later through redoDone, and a required photo prompts the camera. An empty
     * description focuses the field, and a missing or invalid address shows an error toast.
     */
    public void validate() {

        if (isGeocoding) {
            Logs.debug(this, "isGeocoding, recall later");
            redoDone();
        }

        else if (reportType != null && reportType.needPhoto && (photo == null || !isPhotoTaken)) {
            Dialogs.notify(uiContext, null, appContext.getString(R.string.common_need_a_photo), new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    takePicture();
                }
            });

        } else {

            String description = edtDescription.getText().toString();
            if (Strings.isNullOrEmpty(description)) {
                Dialogs.notify(uiContext, null, getString(R.string.common_need_a_description), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        edtDescription.requestFocus();
                    }
                });
            }

            else if (geoAddress == null || !geoAddress.isValid()) {
                Toasts.ok(uiContext, R.string.error_unknown);

            }

            else {

                // save report
                Report report = new Report();
                report.latitude = geoAddress.latitude;
                report.longitude = geoAddress.longitude;
                report.address = geoAddress.getAddress();
                report.description = description;
                if (itinerary != null)
                    report.computedRouteId = itinerary.id;
                // Without a report type, the type id defaults to 1.
                report.reportTypeId = reportType != null ? reportType.id : 1L;
                report.latitude = geoAddress.latitude;
                report.longitude = geoAddress.longitude;
                if (photo != null && isPhotoTaken)
                    report.photo = photo.getAbsolutePath();
                // The report is saved locally first, and the uploader service is started
                // afterwards to send it. The screen is popped without waiting for the upload.
                reportRepository.save(report);

                ReportUploaderService_.start(appContext);

                Toasts.ok(uiContext, R.string.reports_sent);
                bus.post(new PopFragmentEvent());
            }
        }

    }


    /**
     * Re-enters validate. In the subclass this runs delayed on a background thread, so repeated
     * calls while geocoding form a polling loop.
     */
    public void redoDone() {
        validate();
    }


    /**
     * The parameter shadows the field, so the checks below use the address passed in, which
     * setGeoAddress has just copied into the field. A reverse geocode runs only for an untitled
     * address that needReverseGeocoding says needs one, and its result overwrites the field.
     */
    public void onAddressSelected(GeoAddress geoAddress) {

        Logs.debug(this, "geoAddress: " + geoAddress);

        if (geoAddress != null) {

            setGeoAddress(geoAddress);

            if (!geoAddress.hasTitle() && geoAddress.needReverseGeocoding(appContext)) {

                isGeocoding = true;

                reverseGeocodingClient.reverseGeocode(geoAddress.getLatitude(), geoAddress.getLongitude(), new NornetorCallback<GeoAddress>() {
                    @Override
                    public void onFailure(ClientFailure failure) {
                        isGeocoding = false;
                    }


                    @Override
                    public void onSuccess(GeoAddress address) {
                        isGeocoding = false;
                        setGeoAddress(address);
                    }
                });
            }
        }
    }


    /**
     * Each scroll cancels the pending lookup and schedules a new one 500 ms later, so only the map
     * center after half a second without scrolling becomes the address. For example, scrolls at 0,
     * 200 and 400 ms yield a single lookup at about 900 ms.
     */
    public void onScrollEvent() {
        if (handlerOnScroll != null) {
            handlerOnScroll.removeCallbacksAndMessages(null);
            Runnable runable = new Runnable() {
                public void run() {
                    onAddressSelected(new GeoAddress(mapView.getCurrentCenter()));
                }
            };
            handlerOnScroll.postDelayed(runable, 500);
        }
    }

}
