/*
 * Dagger module that binds each repository interface of the app to a concrete implementation built
 * from one Android Context. Most bindings construct DBFlow- or DbFlow-named classes with that
 * context, two history repositories use SharedPrefs-named classes, and the saved-itinerary one is
 * built with no arguments. Two providers take another repository as a parameter, so Dagger must
 * resolve the category and report-type repositories before the POI and report ones. Every method
 * carries @Singleton, so a component with that scope keeps a single instance of each binding.
 */
package fr.nornetor.injects.modules;

import android.content.Context;

import dagger.Provides;

import fr.nornetor.core.bikestations.repositories.BikeStationProviderRepository;
import fr.nornetor.core.bikestations.repositories.BikeStationRepository;
import fr.nornetor.core.bikestations.repositories.DBFlowUserBikeStationRepository;
import fr.nornetor.core.bikestations.repositories.DbFlowBikeStationProviderRepository;
import fr.nornetor.core.bikestations.repositories.DbFlowBikeStationRepository;
import fr.nornetor.core.bikestations.repositories.UserBikeStationRepository;
import fr.nornetor.core.geoagglos.repositories.DBFlowGeoAggloRepository;
import fr.nornetor.core.geoagglos.repositories.GeoAggloRepository;
import fr.nornetor.core.geolocation.history.repositories.DBFlowLocationEventRepository;
import fr.nornetor.core.geolocation.history.repositories.LocationEventRepository;
import fr.nornetor.core.itinerary.repositories.DBFlowSavedItineraryRepository;
import fr.nornetor.core.itinerary.repositories.ItineraryRequestHistoryRepository;
import fr.nornetor.core.itinerary.repositories.SavedItineraryRepository;
import fr.nornetor.core.itinerary.repositories.SharedPrefsItineraryRequestHistoryRepository;
import fr.nornetor.core.parkings.repositories.BikeParkingRepository;
import fr.nornetor.core.parkings.repositories.DBFlowBikeParkingRepository;
import fr.nornetor.core.pois.repositories.DBFlowPoiCategoryRepository;
import fr.nornetor.core.pois.repositories.DBFlowPoiLabelRepository;
import fr.nornetor.core.pois.repositories.DBFlowPoiRepository;
import fr.nornetor.core.pois.repositories.PoiCategoryRepository;
import fr.nornetor.core.pois.repositories.PoiLabelRepository;
import fr.nornetor.core.pois.repositories.PoiRepository;
import fr.nornetor.core.reports.repositories.DBFlowReportRepository;
import fr.nornetor.core.reports.repositories.DBFlowReportTypeRepository;
import fr.nornetor.core.reports.repositories.DBFlowReviewRepository;
import fr.nornetor.core.reports.repositories.ReportRepository;
import fr.nornetor.core.reports.repositories.ReportTypeRepository;
import fr.nornetor.core.reports.repositories.ReviewRepository;
import fr.nornetor.core.rides.repositories.DBFlowRideRepository;
import fr.nornetor.core.rides.repositories.DBFlowRideSetRepository;
import fr.nornetor.core.rides.repositories.DBFlowRideThemeRepository;
import fr.nornetor.core.rides.repositories.RideRepository;
import fr.nornetor.core.rides.repositories.RideSetRepository;
import fr.nornetor.core.rides.repositories.RideThemeRepository;
import fr.nornetor.core.search.repositories.GeoAddressSearchHistoryRepository;
import fr.nornetor.core.search.repositories.SharedPrefsGeoAddressSearchHistoryRepository;
import fr.nornetor.core.userplaces.repositories.DBFlowUserPlaceRepository;
import fr.nornetor.core.userplaces.repositories.UserPlaceRepository;
import fr.nornetor.core.usertraces.repositories.DBFlowUserTraceRepository;
import fr.nornetor.core.usertraces.repositories.UserTraceRepository;

import javax.inject.Singleton;

@dagger.Module
public class RepositoryModule {

    /**
     * Held for the module's lifetime and passed to every repository constructor except the
     * saved-itinerary one, so all of those repositories share this one Context.
     */
    private Context context;

    /**
     * The Context must be supplied when the module is created; it is not null-checked here, and it
     * is only read when a provider method below runs.
     */
    public RepositoryModule(Context context) {
        this.context = context;
    }

    @Provides @Singleton
    public BikeParkingRepository provideBikeParkingRepository() {
        return new DBFlowBikeParkingRepository(this.context);
    }

    /**
     * BikeStationRepository and BikeStationProviderRepository are separate bindings, each with its
     * own instance built from the same context.
     */
    @Provides @Singleton
    public BikeStationRepository provideBikeStationRepository() {
        return new DbFlowBikeStationRepository(this.context);
    }

    @Provides @Singleton
    public BikeStationProviderRepository provideBikeStationProviderRepository() {
        return new DbFlowBikeStationProviderRepository(this.context);
    }

    @Provides @Singleton
    public UserBikeStationRepository provideUserBikeStationRepository() {
        return new DBFlowUserBikeStationRepository(this.context);
    }

    @Provides @Singleton
    public GeoAggloRepository provideGeoAggloRepository() {
        return new DBFlowGeoAggloRepository(this.context);
    }

    @Provides @Singleton
    public LocationEventRepository provideLocationEventRepository() {
        return new DBFlowLocationEventRepository(this.context);
    }

    @Provides @Singleton
    public PoiRepository providePoiRepository(PoiCategoryRepository poiCategoryRepository) {
        return new DBFlowPoiRepository(this.context, poiCategoryRepository);
    }

    @Provides @Singleton
    public PoiCategoryRepository providePoiCategoryRepository() {
        return new DBFlowPoiCategoryRepository(this.context);
    }

    @Provides @Singleton
    public PoiLabelRepository providePoiLabelRepository() {
        return new DBFlowPoiLabelRepository(this.context);
    }

    /**
     * Same pattern as the POI binding: the ReportTypeRepository from provideReportTypeRepository
     * is created first and then handed into the report repository.
     */
    @Provides @Singleton
    public ReportRepository provideReportRepository(ReportTypeRepository reportTypeRepository) {
        return new DBFlowReportRepository(this.context, reportTypeRepository);
    }

    @Provides @Singleton
    public ReportTypeRepository provideReportTypeRepository() {
        return new DBFlowReportTypeRepository(this.context);
    }

    @Provides @Singleton
    public ReviewRepository provideReviewRepository() {
        return new DBFlowReviewRepository(this.context);
    }

    /**
     * The ride, ride set and ride theme repositories are three independent bindings, and none
     * receives another as a parameter.
     */
    @Provides @Singleton
    public RideRepository provideRideRepository() {
        return new DBFlowRideRepository(this.context);
    }

    @Provides @Singleton
    public RideSetRepository provideRideSetRepository() {
        return new DBFlowRideSetRepository(this.context);
    }

    @Provides @Singleton
    public RideThemeRepository provideRideThemeRepository() {
        return new DBFlowRideThemeRepository(this.context);
    }

    /**
     * Unlike its neighbours, this implementation is constructed without the module's context.
     */
    @Provides @Singleton
    public SavedItineraryRepository provideSavedItineraryRepository() {
        return new DBFlowSavedItineraryRepository();
    }

    @Provides @Singleton
    public UserPlaceRepository provideUserPlaceRepository() {
        return new DBFlowUserPlaceRepository(this.context);
    }

    @Provides @Singleton
    public UserTraceRepository provideUserTraceRepository() {
        return new DBFlowUserTraceRepository(this.context);
    }

    /**
     * Backed by a SharedPrefs-named class rather than a DBFlow one, but it still takes the same
     * context.
     */
    @Provides @Singleton
    public GeoAddressSearchHistoryRepository provideGeoAddressSearchHistoryRepository() {
        return new SharedPrefsGeoAddressSearchHistoryRepository(this.context);
    }

    @Provides @Singleton
    public ItineraryRequestHistoryRepository provideItineraryRequestHistoryRepository() {
        // Last binding; like the search history above, it is built from the context through a
        // SharedPrefs-named class.
        return new SharedPrefsItineraryRequestHistoryRepository(this.context);
    }
}
