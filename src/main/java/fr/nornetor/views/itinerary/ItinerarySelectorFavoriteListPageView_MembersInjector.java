/*
 * Fills the dependency fields of an ItinerarySelectorFavoriteListPageView from six providers.
 * injectMembers calls get() on each provider in turn and passes the value to a static setter that
 * writes the view's field. The bus field belongs to the base frame layout and is set through
 * BaseFrameLayout_MembersInjector. Injection must finish before the view's delete handler or
 * loader runs, because both read savedItineraryRepository and the delete path also uses
 * savedItineraryClient.
 */
package fr.nornetor.views.itinerary;

import dagger.MembersInjector;

import fr.nornetor.core.account.AccountManager;
import fr.nornetor.core.geolocation.GeoLocationManager;
import fr.nornetor.core.itinerary.repositories.SavedItineraryRepository;
import fr.nornetor.core.itinerary.webservices.ItineraryClient;
import fr.nornetor.core.itinerary.webservices.SavedItineraryClient;
import fr.nornetor.injects.base.BaseFrameLayout_MembersInjector;
import fr.nornetor.injects.bus.AppBus;

import javax.inject.Provider;

public final class ItinerarySelectorFavoriteListPageView_MembersInjector
        implements MembersInjector<ItinerarySelectorFavoriteListPageView> {
    /**
     * Kept unresolved. Each injectMembers call asks every provider again, so sharing across views
     * depends on each provider's scope.
     */
    private final Provider<AppBus> busProvider;
    private final Provider<AccountManager> accountManagerProvider;
    private final Provider<GeoLocationManager> geoLocationManagerProvider;
    private final Provider<SavedItineraryRepository> savedItineraryRepositoryProvider;
    private final Provider<SavedItineraryClient> savedItineraryClientProvider;
    private final Provider<ItineraryClient> itineraryCalculatorProvider;

    /**
     * All six parameter types differ, so passing them in the wrong order fails to compile.
     */
    public ItinerarySelectorFavoriteListPageView_MembersInjector(
            Provider<AppBus> busProvider,
            Provider<AccountManager> accountManagerProvider,
            Provider<GeoLocationManager> geoLocationManagerProvider,
            Provider<SavedItineraryRepository> savedItineraryRepositoryProvider,
            Provider<SavedItineraryClient> savedItineraryClientProvider,
            Provider<ItineraryClient> itineraryCalculatorProvider) {
        this.busProvider = busProvider;
        this.accountManagerProvider = accountManagerProvider;
        this.geoLocationManagerProvider = geoLocationManagerProvider;
        this.savedItineraryRepositoryProvider = savedItineraryRepositoryProvider;
        this.savedItineraryClientProvider = savedItineraryClientProvider;
        this.itineraryCalculatorProvider = itineraryCalculatorProvider;
    }

    @Override
    public void injectMembers(ItinerarySelectorFavoriteListPageView instance) {
        // The base layout owns the bus field, which is why the base injector's setter is used
        // here.
        BaseFrameLayout_MembersInjector.injectBus(instance, busProvider.get());
        injectAccountManager(instance, accountManagerProvider.get());
        injectGeoLocationManager(instance, geoLocationManagerProvider.get());
        injectSavedItineraryRepository(instance, savedItineraryRepositoryProvider.get());
        // deleteSavedItinerary uses this client to remove a favourite. If it were left null, a
        // delete would throw once a matching favourite is found.
        injectSavedItineraryClient(instance, savedItineraryClientProvider.get());
        injectItineraryCalculator(instance, itineraryCalculatorProvider.get());
    }

    public static void injectAccountManager(ItinerarySelectorFavoriteListPageView instance, AccountManager accountManager) {
        instance.accountManager = accountManager;
    }

    public static void injectGeoLocationManager(ItinerarySelectorFavoriteListPageView instance, GeoLocationManager geoLocationManager) {
        instance.geoLocationManager = geoLocationManager;
    }

    public static void injectSavedItineraryRepository(ItinerarySelectorFavoriteListPageView instance, SavedItineraryRepository savedItineraryRepository) {
        instance.savedItineraryRepository = savedItineraryRepository;
    }

    /**
     * Static, so a subclass's injector can set the field without an instance of this class. It
     * performs no null check.
     */
    public static void injectSavedItineraryClient(ItinerarySelectorFavoriteListPageView instance, SavedItineraryClient savedItineraryClient) {
        instance.savedItineraryClient = savedItineraryClient;
    }

    public static void injectItineraryCalculator(ItinerarySelectorFavoriteListPageView instance, ItineraryClient itineraryCalculator) {
        instance.itineraryCalculator = itineraryCalculator;
    }
}
