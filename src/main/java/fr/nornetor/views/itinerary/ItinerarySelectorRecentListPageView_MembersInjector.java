/*
 * Dagger members injector for ItinerarySelectorRecentListPageView. It keeps one Provider per
 * injected field, and on injectMembers it takes a value from each and writes it into the view,
 * starting with the bus that belongs to the base frame layout.
 */
package fr.nornetor.views.itinerary;

import dagger.MembersInjector;

import fr.nornetor.core.geolocation.GeoLocationManager;
import fr.nornetor.core.itinerary.repositories.ItineraryRequestHistoryRepository;
import fr.nornetor.core.itinerary.webservices.ItineraryClient;
import fr.nornetor.injects.base.BaseFrameLayout_MembersInjector;
import fr.nornetor.injects.bus.AppBus;

import javax.inject.Provider;

public final class ItinerarySelectorRecentListPageView_MembersInjector
    implements MembersInjector<ItinerarySelectorRecentListPageView>
{

    /**
     * Providers are stored instead of values, so each injectMembers call asks them again; whether
     * that returns a shared instance depends on each provider's binding.
     */
    private final Provider<AppBus> busProvider;
    private final Provider<ItineraryClient> itineraryCalculatorProvider;
    private final Provider<GeoLocationManager> geoLocationManagerProvider;
    private final Provider<ItineraryRequestHistoryRepository> itineraryRequestHistoryRepositoryProvider;

    public ItinerarySelectorRecentListPageView_MembersInjector(Provider<AppBus> busProvider, Provider<ItineraryClient> itineraryCalculatorProvider, Provider<GeoLocationManager> geoLocationManagerProvider, Provider<ItineraryRequestHistoryRepository> itineraryRequestHistoryRepositoryProvider) {
        this.busProvider = busProvider;
        this.itineraryCalculatorProvider = itineraryCalculatorProvider;
        this.geoLocationManagerProvider = geoLocationManagerProvider;
        this.itineraryRequestHistoryRepositoryProvider = itineraryRequestHistoryRepositoryProvider;
    }

    @Override
    public void injectMembers(ItinerarySelectorRecentListPageView instance) {
        // The bus field lives in the base class, so the base class's setter is reused here, and
        // the bus is set before the view's own fields.
        BaseFrameLayout_MembersInjector.injectBus(instance, busProvider.get());
        injectItineraryCalculator(instance, itineraryCalculatorProvider.get());
        injectGeoLocationManager(instance, geoLocationManagerProvider.get());
        injectItineraryRequestHistoryRepository(instance, itineraryRequestHistoryRepositoryProvider.get());
    }

    /**
     * These static setters let another injector set one field at a time without holding this
     * injector; each one is a plain assignment with no null check.
     */
    public static void injectItineraryCalculator(ItinerarySelectorRecentListPageView instance, ItineraryClient itineraryCalculator) {
        instance.itineraryCalculator = itineraryCalculator;
    }

    public static void injectGeoLocationManager(ItinerarySelectorRecentListPageView instance, GeoLocationManager geoLocationManager) {
        instance.geoLocationManager = geoLocationManager;
    }

    public static void injectItineraryRequestHistoryRepository(ItinerarySelectorRecentListPageView instance, ItineraryRequestHistoryRepository itineraryRequestHistoryRepository) {
        instance.itineraryRequestHistoryRepository = itineraryRequestHistoryRepository;
    }

}
