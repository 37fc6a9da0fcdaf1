/*
 * Builds the app's domain managers for Dagger, one @Singleton binding per manager interface. Every
 * provider passes the constructor's Context first, then the web-service clients and repositories
 * that Dagger resolves from other bindings in the graph. AccountManager is provided here and also
 * consumed by the user place, user bike station, saved itinerary and user trace providers, so
 * within one scope they all share the single instance from provideAccountManager. The live tracker
 * and activity recognition managers need only the Context.
 */
package fr.nornetor.injects.modules;

import android.content.Context;

import dagger.Provides;

import fr.nornetor.core.account.AccountManager;
import fr.nornetor.core.account.SharedPrefsAccountManager;
import fr.nornetor.core.activitytracker.managers.ActivityRecognitionManager;
import fr.nornetor.core.activitytracker.managers.LiveTrackerManager;
import fr.nornetor.core.activitytracker.managers.SimpleActivityRecognitionManager;
import fr.nornetor.core.activitytracker.managers.SimpleLiveTrackerManager;
import fr.nornetor.core.bikestations.managers.BikeStationManager;
import fr.nornetor.core.bikestations.managers.SimpleBikeStationManager;
import fr.nornetor.core.bikestations.managers.SimpleUserBikeStationManager;
import fr.nornetor.core.bikestations.managers.UserBikeStationManager;
import fr.nornetor.core.bikestations.repositories.BikeStationProviderRepository;
import fr.nornetor.core.bikestations.repositories.BikeStationRepository;
import fr.nornetor.core.bikestations.repositories.UserBikeStationRepository;
import fr.nornetor.core.bikestations.webservices.BikeStationClient;
import fr.nornetor.core.bikestations.webservices.UserBikeStationClient;
import fr.nornetor.core.geoagglos.managers.GeoAggloManager;
import fr.nornetor.core.geoagglos.managers.SimpleGeoAggloManager;
import fr.nornetor.core.geoagglos.repositories.GeoAggloRepository;
import fr.nornetor.core.geoagglos.webservices.GeoAggloClient;
import fr.nornetor.core.itinerary.managers.SavedItineraryManager;
import fr.nornetor.core.itinerary.managers.SimpleSavedItineraryManager;
import fr.nornetor.core.itinerary.repositories.SavedItineraryRepository;
import fr.nornetor.core.itinerary.webservices.SavedItineraryClient;
import fr.nornetor.core.parkings.managers.BikeParkingManager;
import fr.nornetor.core.parkings.managers.SimpleBikeParkingManager;
import fr.nornetor.core.parkings.repositories.BikeParkingRepository;
import fr.nornetor.core.parkings.webservices.ParkingsClient;
import fr.nornetor.core.pois.managers.PoiManager;
import fr.nornetor.core.pois.managers.SimplePoiManager;
import fr.nornetor.core.pois.repositories.PoiCategoryRepository;
import fr.nornetor.core.pois.repositories.PoiLabelRepository;
import fr.nornetor.core.pois.repositories.PoiRepository;
import fr.nornetor.core.pois.webservices.PoiClient;
import fr.nornetor.core.reports.managers.ReportManager;
import fr.nornetor.core.reports.managers.ReviewManager;
import fr.nornetor.core.reports.managers.SimpleReportManager;
import fr.nornetor.core.reports.managers.SimpleReviewManager;
import fr.nornetor.core.reports.repositories.ReportRepository;
import fr.nornetor.core.reports.repositories.ReportTypeRepository;
import fr.nornetor.core.reports.repositories.ReviewRepository;
import fr.nornetor.core.reports.webservices.ReportClient;
import fr.nornetor.core.reports.webservices.ReviewClient;
import fr.nornetor.core.rides.managers.RideManager;
import fr.nornetor.core.rides.managers.RideSetManager;
import fr.nornetor.core.rides.managers.SimpleRideManager;
import fr.nornetor.core.rides.managers.SimpleRideSetManager;
import fr.nornetor.core.rides.repositories.RideRepository;
import fr.nornetor.core.rides.repositories.RideSetRepository;
import fr.nornetor.core.rides.repositories.RideThemeRepository;
import fr.nornetor.core.rides.webservices.RideClient;
import fr.nornetor.core.rides.webservices.RideSetClient;
import fr.nornetor.core.userplaces.managers.SimpleUserPlaceManager;
import fr.nornetor.core.userplaces.managers.UserPlaceManager;
import fr.nornetor.core.userplaces.repositories.UserPlaceRepository;
import fr.nornetor.core.userplaces.webservices.UserPlaceClient;
import fr.nornetor.core.usertraces.managers.SimpleUserTraceManager;
import fr.nornetor.core.usertraces.managers.UserTraceManager;
import fr.nornetor.core.usertraces.repositories.UserTraceRepository;
import fr.nornetor.core.usertraces.webservices.UserTraceClient;

import javax.inject.Singleton;

@dagger.Module
public class ManagerModule {

    /**
     * Shared by every provider; it is the first constructor argument of each manager built below.
     */
    private Context context;


    public ManagerModule(Context context){
        if(context == null){
            new RuntimeException("You must provide a Context");
        }

        this.context = context;
    }

    /**
     * Needs only the Context. Its single instance is injected into the user place, user bike
     * station, saved itinerary and user trace managers below.
     */
    @Provides @Singleton
    public AccountManager provideAccountManager(){

        return new SharedPrefsAccountManager(this.context);
    }

    /**
     * Hands the Context, the parkings client and the parking repository to
     * SimpleBikeParkingManager; Dagger must find bindings for both parameter types.
     */
    @Provides @Singleton
    public BikeParkingManager provideBikeParkingManager(ParkingsClient parkingsClient, BikeParkingRepository bikeParkingRepository){

        return new SimpleBikeParkingManager(this.context, parkingsClient, bikeParkingRepository);
    }

    /**
     * Takes three dependencies, the station client and the station and station provider
     * repositories, in the order SimpleBikeStationManager's constructor expects.
     */
    @Provides @Singleton
    public BikeStationManager provideBikeStationManager(BikeStationClient bikeStationClient, BikeStationRepository bikeStationRepository, BikeStationProviderRepository bikeStationProviderRepository){

        return new SimpleBikeStationManager(this.context, bikeStationClient, bikeStationRepository, bikeStationProviderRepository);
    }

    /**
     * Review client and review repository are types separate from the report ones used in
     * provideReportManager, so the two managers are wired independently.
     */
    @Provides @Singleton
    public ReviewManager provideReviewManager(ReviewClient reviewClient, ReviewRepository reviewRepository){

        return new SimpleReviewManager(this.context, reviewClient, reviewRepository);
    }

    /**
     * Four graph dependencies: the POI client and three repositories, for POIs, their categories
     * and their labels, passed in that order.
     */
    @Provides @Singleton
    public PoiManager providePoiManager(PoiClient poiClient, PoiRepository poiRepository, PoiCategoryRepository poiCategoryRepository, PoiLabelRepository poiLabelRepository){

        return new SimplePoiManager(this.context, poiClient, poiRepository, poiCategoryRepository, poiLabelRepository);
    }

    /**
     * Report client plus the report and report type repositories, passed after the Context in
     * constructor order.
     */
    @Provides @Singleton
    public ReportManager provideReportManager(ReportClient reportClient, ReportRepository reportRepository, ReportTypeRepository reportTypeRepository){

        return new SimpleReportManager(this.context, reportClient, reportRepository, reportTypeRepository);
    }

    /**
     * Ride client with the ride and ride theme repositories; ride sets get a separate manager from
     * provideRideSetManager.
     */
    @Provides @Singleton
    public RideManager provideRideManager(RideClient rideClient, RideRepository rideRepository, RideThemeRepository rideThemeRepository){

        return new SimpleRideManager(this.context, rideClient, rideRepository, rideThemeRepository);
    }

    /**
     * First of the providers that take AccountManager, which goes right after the Context, so this
     * manager shares the account instance from provideAccountManager.
     */
    @Provides @Singleton
    public UserPlaceManager provideUserPlaceManager(AccountManager accountManager, UserPlaceClient userPlaceClient, UserPlaceRepository userPlaceRepository){

        return new SimpleUserPlaceManager(this.context, accountManager, userPlaceClient, userPlaceRepository);
    }

    /**
     * Same shape as provideUserPlaceManager: Context, shared AccountManager, client, repository,
     * here for user bike stations.
     */
    @Provides @Singleton
    public UserBikeStationManager provideUserBikeStationManager(AccountManager accountManager, UserBikeStationClient userBikeStationClient, UserBikeStationRepository userBikeStationRepository){

        return new SimpleUserBikeStationManager(this.context, accountManager, userBikeStationClient, userBikeStationRepository);
    }

    /**
     * Ride set client and repository only, with no AccountManager, unlike the user-data providers.
     */
    @Provides @Singleton
    public RideSetManager provideRideSetManager(RideSetClient rideSetClient, RideSetRepository rideSetRepository){

        return new SimpleRideSetManager(this.context, rideSetClient, rideSetRepository);
    }

    /**
     * GeoAgglo client and repository go after the Context; they are the two dependencies resolved
     * from the graph.
     */
    @Provides @Singleton
    public GeoAggloManager provideGeoAggloManager(GeoAggloClient geoAggloClient, GeoAggloRepository geoAggloRepository){

        return new SimpleGeoAggloManager(this.context, geoAggloClient, geoAggloRepository);
    }

    /**
     * The parameter named itineraryClient holds the SavedItineraryClient; it goes in third, after
     * the Context and the shared AccountManager.
     */
    @Provides @Singleton
    public SavedItineraryManager provideSavedItineraryManager(AccountManager accountManager, SavedItineraryClient itineraryClient, SavedItineraryRepository savedItineraryRepository){

        return new SimpleSavedItineraryManager(this.context, accountManager, itineraryClient, savedItineraryRepository);
    }

    /**
     * User trace manager built from the shared AccountManager, its client and its repository,
     * following the same four-argument pattern.
     */
    @Provides @Singleton
    public UserTraceManager provideUserTraceManager(AccountManager accountManager, UserTraceClient userTraceClient, UserTraceRepository userTraceRepository){

        return new SimpleUserTraceManager(this.context, accountManager, userTraceClient, userTraceRepository);
    }

    /**
     * Binds LiveTrackerManager, the type this method returns, built from the Context alone with no
     * graph dependencies.
     */
    @Provides @Singleton
    public LiveTrackerManager provideActivityTrackerManager(){

        return new SimpleLiveTrackerManager(this.context);
    }

    /**
     * Context is the only input, so this binding has no other dependencies to resolve.
     */
    @Provides @Singleton
    public ActivityRecognitionManager provideActivityRecognitionManager(){

        return new SimpleActivityRecognitionManager(this.context);
    }
}
