/*
 * Fills the dependency fields of an ItinerarySelectorAddressesPageView from seven javax.inject
 * providers. The constructor stores one provider per dependency. injectMembers then calls get() on
 * each provider and passes the result to a static setter that writes straight into the view's
 * field. The bus field belongs to the base relative layout, so its value goes through
 * BaseRelativeLayout_MembersInjector rather than a setter here. Because the setters assign fields
 * directly, those fields on the view must stay visible to this package.
 */
package fr.nornetor.views.itinerary;

import dagger.MembersInjector;

import fr.nornetor.core.account.AccountManager;
import fr.nornetor.core.geolocation.GeoLocationManager;
import fr.nornetor.core.itinerary.repositories.ItineraryRequestHistoryRepository;
import fr.nornetor.core.itinerary.repositories.SavedItineraryRepository;
import fr.nornetor.core.itinerary.webservices.ItineraryClient;
import fr.nornetor.core.utils.Analytics;
import fr.nornetor.injects.base.BaseRelativeLayout_MembersInjector;
import fr.nornetor.injects.bus.AppBus;

import javax.inject.Provider;

public final class ItinerarySelectorAddressesPageView_MembersInjector
        implements MembersInjector<ItinerarySelectorAddressesPageView> {
    /**
     * Providers are kept as they are, not resolved. get() is called again on every injectMembers
     * call, so whether two views share an instance depends on how each provider is scoped.
     */
    private final Provider<AppBus> busProvider;
    private final Provider<AccountManager> accountManagerProvider;
    /**
     * This ItineraryClient provider feeds the view field named itineraryCalculator, and the
     * matching parameter and setter use that field name.
     */
    private final Provider<ItineraryClient> itineraryCalculatorProvider;
    private final Provider<Analytics> analyticsProvider;
    private final Provider<GeoLocationManager> geoLocationManagerProvider;
    private final Provider<SavedItineraryRepository> savedItineraryRepositoryProvider;
    private final Provider<ItineraryRequestHistoryRepository> itineraryRequestHistoryRepositoryProvider;

    /**
     * All seven parameter types differ, so passing the providers in the wrong order fails to
     * compile instead of wiring the wrong dependency.
     */
    public ItinerarySelectorAddressesPageView_MembersInjector(
            Provider<AppBus> busProvider,
            Provider<AccountManager> accountManagerProvider,
            Provider<ItineraryClient> itineraryCalculatorProvider,
            Provider<Analytics> analyticsProvider,
            Provider<GeoLocationManager> geoLocationManagerProvider,
            Provider<SavedItineraryRepository> savedItineraryRepositoryProvider,
            Provider<ItineraryRequestHistoryRepository> itineraryRequestHistoryRepositoryProvider) {
        this.busProvider = busProvider;
        this.accountManagerProvider = accountManagerProvider;
        this.itineraryCalculatorProvider = itineraryCalculatorProvider;
        this.analyticsProvider = analyticsProvider;
        this.geoLocationManagerProvider = geoLocationManagerProvider;
        this.savedItineraryRepositoryProvider = savedItineraryRepositoryProvider;
        this.itineraryRequestHistoryRepositoryProvider = itineraryRequestHistoryRepositoryProvider;
    }

    @Override
    public void injectMembers(ItinerarySelectorAddressesPageView instance) {
        // The bus field is declared on the base layout, so its setter comes from the base
        // injector. The providers are then read one after another in the order written.
        BaseRelativeLayout_MembersInjector.injectBus(instance, busProvider.get());
        injectAccountManager(instance, accountManagerProvider.get());
        injectItineraryCalculator(instance, itineraryCalculatorProvider.get());
        injectAnalytics(instance, analyticsProvider.get());
        injectGeoLocationManager(instance, geoLocationManagerProvider.get());
        injectSavedItineraryRepository(instance, savedItineraryRepositoryProvider.get());
        injectItineraryRequestHistoryRepository(instance, itineraryRequestHistoryRepositoryProvider.get());
    }

    /**
     * Static, so an injector for a subclass of the view can reuse it without an instance of this
     * class. There is no null check, so a null from the provider is stored as it is.
     */
    public static void injectAccountManager(ItinerarySelectorAddressesPageView instance, AccountManager accountManager) {
        instance.accountManager = accountManager;
    }

    public static void injectItineraryCalculator(ItinerarySelectorAddressesPageView instance, ItineraryClient itineraryCalculator) {
        instance.itineraryCalculator = itineraryCalculator;
    }

    public static void injectAnalytics(ItinerarySelectorAddressesPageView instance, Analytics analytics) {
        instance.analytics = analytics;
    }

    public static void injectGeoLocationManager(ItinerarySelectorAddressesPageView instance, GeoLocationManager geoLocationManager) {
        instance.geoLocationManager = geoLocationManager;
    }

    public static void injectSavedItineraryRepository(ItinerarySelectorAddressesPageView instance, SavedItineraryRepository savedItineraryRepository) {
        instance.savedItineraryRepository = savedItineraryRepository;
    }

    public static void injectItineraryRequestHistoryRepository(ItinerarySelectorAddressesPageView instance, ItineraryRequestHistoryRepository itineraryRequestHistoryRepository) {
        instance.itineraryRequestHistoryRepository = itineraryRequestHistoryRepository;
    }
}
