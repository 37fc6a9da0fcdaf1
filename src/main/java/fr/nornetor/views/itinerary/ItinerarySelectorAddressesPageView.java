/*
 * Lets the user build an ordered list of addresses and request itineraries for it. The constructor
 * seeds steps, speed, profile, bike type and transport modes from an existing itinerary, else a
 * departure, else the account or defaults; once views are bound, init hands steps to a
 * drag-and-drop StepsAdapter, which is read from then on. Tapping or adding a step records
 * numStepSearch and posts a search fragment on the bus, and the SearchAddressResult that comes
 * back replaces or appends that step. calculateItinerary checks the steps, turns them into
 * waypoints, records the request and posts the results.
 */
package fr.nornetor.views.itinerary;

import android.content.Context;
import android.support.v7.widget.AppCompatButton;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.nhaarman.listviewanimations.appearance.simple.AlphaInAnimationAdapter;
import com.nhaarman.listviewanimations.itemmanipulation.DynamicListView;
import com.nhaarman.listviewanimations.itemmanipulation.dragdrop.OnItemMovedListener;
import com.nhaarman.listviewanimations.itemmanipulation.dragdrop.TouchViewDraggableManager;
import com.squareup.otto.Subscribe;

import fr.nornetor.core.account.AccountManager;
import fr.nornetor.core.common.AppFeature;
import fr.nornetor.core.engine.GeoAddress;
import fr.nornetor.core.engine.Waypoint;
import fr.nornetor.core.geolocation.GeoLocationManager;
import fr.nornetor.core.itinerary.Itinerary;
import fr.nornetor.core.itinerary.ItineraryRequest;
import fr.nornetor.core.itinerary.exceptions.RequestBuidlerException;
import fr.nornetor.core.itinerary.repositories.ItineraryRequestHistoryRepository;
import fr.nornetor.core.itinerary.repositories.SavedItineraryRepository;
import fr.nornetor.core.itinerary.utils.ItineraryBikeTypeUtils;
import fr.nornetor.core.itinerary.utils.ItineraryUtils;
import fr.nornetor.core.itinerary.webservices.ItineraryClient;
import fr.nornetor.core.itinerary.webservices.ItineraryClientCallback;
import fr.nornetor.core.user.User;
import fr.nornetor.core.utils.Analytics;
import fr.nornetor.core.utils.AvailableTransportModes;
import fr.nornetor.core.utils.Dialogs;
import fr.nornetor.core.utils.ExceptionsHandler;
import fr.nornetor.core.utils.Internet;
import fr.nornetor.core.utils.ItineraryWaypoints;
import fr.nornetor.core.utils.Logs;
import fr.nornetor.core.utils.Toasts;
import fr.nornetor.core.views.search.events.SearchAddressResult;
import fr.nornetor.injects.base.BaseRelativeLayout;
import fr.nornetor.views.events.ShowFragmentEvent;
import fr.nornetor.views.events.ShowRootFragmentEvent;
import fr.nornetor.views.itinerary.adapters.StepsAdapter;
import fr.nornetor.views.map.events.ShowItinerariesEvent;
import fr.nornetor.views.search.SearchGeoAddressFragment_;
import fr.geovelotours.R;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.UiThread;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import okhttp3.Response;

/**
 * Itinerary selector page where the steps of the itinerary are entered.
 *
 */
public class ItinerarySelectorAddressesPageView extends BaseRelativeLayout
{
   /**
    * Read by initFromScratch during construction, so it must already be set when super(context)
    * returns, or the constructor throws NullPointerException.
    */
   @Inject protected AccountManager                accountManager;

   @Inject protected Analytics                  analytics;
   @Inject protected GeoLocationManager            geoLocationManager;
   @Inject protected ItineraryClient               itineraryCalculator;
   @Inject protected ItineraryRequestHistoryRepository itineraryRequestHistoryRepository;
   @Inject protected SavedItineraryRepository         savedItineraryRepository;

   /**
    * View fields stay null until the layout is bound; updateBikeTypeButton guards against running
    * before that.
    */
   protected AppCompatButton                    btnCalculateItinerary;
   protected DynamicListView                       lstSteps;

   protected StepsAdapter                          lstStepsAdapter;

   /**
    * Speed, profile and bike type reach the request only when transportModes contains BIKE.
    */
   protected int                                averageSpeed;

   protected String                             profile           = "MEDIAN";
   protected String                             bikeType          = "REGULAR";

   protected View                                btnBikeType;
   protected ImageView                             imgBikeType;
   protected TextView                              txtBikeType;

   // Index of the step being searched, -1 when adding a new step
   private int                                numStepSearch;

   // Data
   protected ArrayList<GeoAddress>                 steps             = new ArrayList<GeoAddress>();
   /**
    * Set by every constructor path; calculateItinerary calls contains on it, so a null from a
    * helper would throw there.
    */
   protected List<String>                       transportModes    = null;

   /**
    * Itinerary wins over departure: when both are non-null, departure is ignored; with neither,
    * steps start from the current location.
    */
   public ItinerarySelectorAddressesPageView(Context context, GeoAddress departure, Itinerary itinerary)
   {
      super(context);

      if (itinerary != null)
      {
         //Init from itinerary

         initFromItinerary(itinerary);
      }
      else if (departure != null)
      {
         // Init from departure

         initFromDeparture(departure);
      }
      else
      {
         // Init from scratch

         initFromScratch();
      }
   }


   /**
    * A connected user's saved parameters take priority; otherwise defaults come from the allowed
    * transport modes. Steps are appended, giving current location then an empty slot to fill.
    */
   public void initFromScratch()
   {
      transportModes = AvailableTransportModes.getAllowedTransportModes(appContext);

      if (accountManager.isUserConnected())
      {
         User user = accountManager.getUser();
         averageSpeed = user.getParameters().getAverageSpeed();
         profile = user.getParameters().getProfile();
         bikeType = user.getParameters().getBikeType();
      }
      else
      {
         averageSpeed = ItineraryUtils.getDefaultAverageSpeed(transportModes);
         profile = ItineraryUtils.getDefaultProfile();
         bikeType = ItineraryUtils.getDefaultType();
      }

      steps.add(GeoAddress.currentLocation());
      steps.add(GeoAddress.getEmpty());
   }

   /**
    * Reuses initFromScratch for speed, profile and modes, then clears its two seeded steps, so the
    * list becomes exactly departure then an empty slot.
    */
   public void initFromDeparture(GeoAddress departure)
   {
      initFromScratch();

      steps.clear();
      steps.add(departure);
      steps.add(GeoAddress.getEmpty());

      // A bike-station departure overrides the user's or default bike type with SHARED.
      if (departure.isBikeStation())
      {
         bikeType = "SHARED";
      }
   }

   /**
    * Everything comes from the itinerary, not the account; steps get one address per waypoint in
    * the same order, with no empty slot added.
    */
   public void initFromItinerary(Itinerary itinerary)
   {
      averageSpeed = ItineraryUtils.getBikeAverageSpeed(itinerary);
      profile = ItineraryUtils.getBikeProfile(itinerary);
      bikeType = ItineraryUtils.getBikeType(itinerary);
      transportModes = ItineraryUtils.getTransportModes(itinerary);

      for (Waypoint step : itinerary.waypoints)
      {
         steps.add(ItineraryWaypoints.toGeoAddress(appContext, step));
      }
   }

   /**
    * Runs once views are bound, so the seeded steps already exist when the adapter wraps them.
    */
   @AfterViews
   public void init()
   {
      Logs.method(this);

      btnBikeType.setVisibility(AppFeature.BSS.isAvailable(appContext) ? View.VISIBLE : View.INVISIBLE);
      updateBikeTypeButton();

      lstStepsAdapter = new StepsAdapter(uiContext, steps, new StepsAdapter.StepsAdapterListener()
      {
         // Records the clicked index so the search result replaces this step. For an invalid step
         // other than the first, the search is prefilled with the first step when that one is
         // valid and not the current location: with steps [A, empty], clicking index 1 opens the
         // search on A. Otherwise the step is passed if valid, else null.
         public void onStepClicked(int index, GeoAddress step)
         {
            numStepSearch = index;
            GeoAddress geoAddress = step;

            if (index != 0 && !step.isValid())
            {
               List<GeoAddress> items = lstStepsAdapter.getSteps();

               if (items.size() > 0)
               {
                  GeoAddress step0 = items.get(0);

                  if (step0.isValid() && !step0.isCurrentLocation())
                  {
                     geoAddress = step0;
                  }
               }
            }

            // Ask for search fragment

            bus.post(new ShowFragmentEvent(SearchGeoAddressFragment_.builder().geoAddress(geoAddress.isValid() ? geoAddress : null).build()));
         }

         public void onAddStep()
         {
            addStep();
         }

         public void onDataChanged()
         {
            isItineraryCompleted();
         }
      });

      AlphaInAnimationAdapter animAdapter = new AlphaInAnimationAdapter(lstStepsAdapter);
      animAdapter.setAbsListView(lstSteps);
      assert animAdapter.getViewAnimator() != null;
      animAdapter.getViewAnimator().setInitialDelayMillis(100);

      lstSteps.setAdapter(lstStepsAdapter);
      // Rows can be reordered by dragging, but only from the view with id layDraggable in each
      // row.
      lstSteps.enableDragAndDrop();
      lstSteps.setDraggableManager(new TouchViewDraggableManager(R.id.layDraggable));
      lstSteps.setOnItemMovedListener(new OnItemMovedListener()
      {
         public void onItemMoved(int originalPosition, int newPosition)
         {
            isItineraryCompleted();
         }
      });


      hideLoader();
   }

   /**
    * Analytics are logged before the guards, so rejected taps are counted too. Guards run in
    * order: a visible loader means a request is in flight, then every step must be valid, then a
    * network is needed; only the last one shows the user anything. After showLoader, every early
    * return calls hideLoader.
    */
   @Click(R.id.btnCalculateItinerary)
   public void calculateItinerary()
   {
      analytics.click("ItineraryCalculate");
      Analytics.goal("PlanAnItinerary");

      if (isShowingLoader())
      {
         Logs.warn(this, "itinerary_json already calculating");

         return;
      }

      if (!isItineraryCompleted())
      {
         Logs.warn(this, "itinerary_json not completed");

         return;
      }

      if (!Internet.isAvailable(appContext))
      {
         Dialogs.notifyInternetNeeded(uiContext);

         return;
      }

      showLoader();

      // Build request

      List<Waypoint> waypoints = new ArrayList<>();

      List<GeoAddress> items = lstStepsAdapter.getSteps();

      // Current location is resolved now, at request time; if it is unknown the whole calculation
      // is aborted with a toast.
      for (GeoAddress geoAddress : items)
      {
         if (geoAddress.isCurrentLocation())
         {
            if (geoLocationManager.getCurrentLocationAsGeoAddress() == null)
            {
               Toasts.error(uiContext, R.string.common_current_location_not_known);

               hideLoader();

               return;
            }

            geoAddress = geoLocationManager.getCurrentLocationAsGeoAddress();
         }

         // Any bike station among the steps switches bikeType to SHARED in the field itself, so it
         // stays SHARED for later calculations too.
         if (geoAddress.isBikeStation())
         {
            bikeType = "SHARED";
         }

         waypoints.add(ItineraryWaypoints.fromGeoAddress(appContext, geoAddress));
      }


      // Modes are always sent; bike settings only when BIKE is among them. For example, with modes
      // [WALK] the request carries no speed, type or profile.
      ItineraryRequest.Builder builder = new ItineraryRequest.Builder().waypoints(waypoints).transportModes(transportModes);

      if (transportModes.contains("BIKE")){
	      builder = builder.
			      bikeAverageSpeed(averageSpeed).
			      bikeType(bikeType).
			      bikeProfile(profile);
      }

      ItineraryRequest itineraryRequest;
      // On a builder failure the error is reported, the loader hidden and nothing saved to the
      // history.
      try
      {
         itineraryRequest = builder.build();
      }
      catch (RequestBuidlerException e)
      {
         ExceptionsHandler.handle(e);

         hideLoader();

         return;
      }

      // History is written before the network call, so requests that later fail are recorded too.
      itineraryRequestHistoryRepository.add(itineraryRequest);

      // Calculate itinerary

      itineraryCalculator.loadItineraries(itineraryRequest, new ItineraryClientCallback<List<Itinerary>>()
      {
         // Results are posted before the root fragment event, so subscribers receive them before
         // the view returns to the root.
         public void success(List<Itinerary> itineraries)
         {
            Logs.debug(this, "calculateItinerarySuccess");

            hideLoader();

            // Display itineraries

            bus.post(new ShowItinerariesEvent(itineraries));

            bus.post(new ShowRootFragmentEvent());
         }

         public void failure(Response response, Throwable error)
         {
            Logs.error(this, "calculateItineraryFailed");

            Toasts.error(uiContext, R.string.itinerary_calculate_error);

            ItinerarySelectorAddressesPageView.this.hideLoader();
         }
      });
   }

   /**
    * Returns false until init has created the adapter. Otherwise true only with at least two steps
    * and every one valid: three steps with one invalid give false. The loop never stops early, so
    * each step is logged.
    */
   public boolean isItineraryCompleted()
   {
      if (lstStepsAdapter == null || lstStepsAdapter.getSteps() == null)
      {
         return false;
      }

      // Reads the adapter's list rather than the field, through a local that shadows it.
      List<GeoAddress> steps = lstStepsAdapter.getSteps();

      // At least 2 steps, all of them valid

      boolean result = steps.size() >= 2;

      for(GeoAddress geoAddress : steps)
      {
         Logs.debug(this, "geoAddress is valid : " + geoAddress.isValid() + " : " + geoAddress.toString());

         result = result && geoAddress.isValid();
      }

      return result;
   }

   /**
    * The dialog preselects the current type by its ordinal, and the chosen position maps back
    * through values(), so the readable array and values() must share one order.
    */
   @Click(R.id.btnBikeType)
   public void updateBikeType()
   {
      analytics.click("AccountSettingsBikeType");

      String bikeTypes[] = ItineraryBikeTypeUtils.toReadableStringArray(appContext);
      String message = appContext.getString(R.string.account_bike_type);

      Dialogs.select(uiContext, message, bikeTypes, ItineraryBikeTypeUtils.ordinal(bikeType), new Dialogs.DialogSelectListener()
      {
         public void onItemSelected(int position)
         {
            String newBikeType = ItineraryBikeTypeUtils.values().get(position);

            bikeType = newBikeType;
            updateBikeTypeButton();
         }
      });
   }

   @UiThread
   public void addStep()
   {
      // -1 makes the next search result append a new step instead of replacing one; the search
      // opens empty.
      numStepSearch = -1;

      // Ask for search fragment

      bus.post(new ShowFragmentEvent(SearchGeoAddressFragment_.builder().geoAddress(null).build()));
   }

   @UiThread
   public void updateBikeTypeButton()
   {
      // Skips when views are not bound yet; init calls this again once they are.
      if (imgBikeType != null)
      {
         imgBikeType.setImageResource(ItineraryBikeTypeUtils.toImageResource(bikeType));
         txtBikeType.setText(ItineraryBikeTypeUtils.toReadableString(appContext, bikeType).toLowerCase());
      }
   }

   /**
    * numStepSearch holds only the latest request, so a result applies to the most recently clicked
    * or added step: -1 appends, any other value replaces at that index.
    */
   @Subscribe
   public void searchAddressResult(SearchAddressResult event)
   {
      if (numStepSearch == -1)
      {
         lstStepsAdapter.addStep(event.address);
      }
      else
      {
         lstStepsAdapter.updateStep(numStepSearch, event.address);
      }
   }
}
