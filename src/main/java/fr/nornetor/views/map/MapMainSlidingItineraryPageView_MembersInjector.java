/*
 * Fills the dependency fields of a MapMainSlidingItineraryPageView from eight providers, following
 * Dagger's MembersInjector contract. The constructor only stores the providers. injectMembers then
 * takes one value from each provider per call: it passes the bus to the base relative layout's
 * injector and writes the other seven values straight into the view's fields. The static inject
 * methods each set a single field from a value the caller supplies, with no provider involved.
 */
package fr.nornetor.views.map;

import dagger.MembersInjector;

import fr.nornetor.core.account.AccountManager;
import fr.nornetor.core.geolocation.webservices.ReverseGeocodingClient;
import fr.nornetor.core.itinerary.managers.SavedItineraryManager;
import fr.nornetor.core.itinerary.repositories.SavedItineraryRepository;
import fr.nornetor.core.itinerary.webservices.ItineraryClient;
import fr.nornetor.core.itinerary.webservices.SavedItineraryClient;
import fr.nornetor.core.utils.Analytics;
import fr.nornetor.injects.base.BaseRelativeLayout_MembersInjector;
import fr.nornetor.injects.bus.AppBus;

import javax.inject.Provider;

public final class MapMainSlidingItineraryPageView_MembersInjector implements MembersInjector<MapMainSlidingItineraryPageView> {
  /**
   * Supplies the event bus, which is set through BaseRelativeLayout's injector rather than written
   * here as a field of this view.
   */
  private final Provider<AppBus> busProvider;

  private final Provider<ReverseGeocodingClient> reverseGeocodingClientProvider;

  private final Provider<Analytics> analyticsProvider;

  private final Provider<ItineraryClient> itineraryClientProvider;

  private final Provider<AccountManager> accountManagerProvider;

  private final Provider<SavedItineraryClient> savedItineraryClientProvider;

  private final Provider<SavedItineraryManager> savedItineraryManagerProvider;

  private final Provider<SavedItineraryRepository> savedItineraryRepositoryProvider;

  /**
   * Only stores the providers and calls get on none of them, so no dependency is obtained until
   * injectMembers runs; each argument fills the field of the same name.
   */
  public MapMainSlidingItineraryPageView_MembersInjector(Provider<AppBus> busProvider,
      Provider<ReverseGeocodingClient> reverseGeocodingClientProvider,
      Provider<Analytics> analyticsProvider, Provider<ItineraryClient> itineraryClientProvider,
      Provider<AccountManager> accountManagerProvider,
      Provider<SavedItineraryClient> savedItineraryClientProvider,
      Provider<SavedItineraryManager> savedItineraryManagerProvider,
      Provider<SavedItineraryRepository> savedItineraryRepositoryProvider) {
    this.busProvider = busProvider;
    this.reverseGeocodingClientProvider = reverseGeocodingClientProvider;
    this.analyticsProvider = analyticsProvider;
    this.itineraryClientProvider = itineraryClientProvider;
    this.accountManagerProvider = accountManagerProvider;
    this.savedItineraryClientProvider = savedItineraryClientProvider;
    this.savedItineraryManagerProvider = savedItineraryManagerProvider;
    this.savedItineraryRepositoryProvider = savedItineraryRepositoryProvider;
  }

  @Override
  public void injectMembers(final MapMainSlidingItineraryPageView instance) {
    // The bus goes through the base layout's helper; the remaining dependencies are fields of this
    // view and are assigned directly below.
    BaseRelativeLayout_MembersInjector.injectBus(instance, busProvider.get());
    // Whether each get returns a fresh or a shared object depends on how the provider is bound;
    // the view keeps whatever comes back.
    instance.reverseGeocodingClient = reverseGeocodingClientProvider.get();
    instance.analytics = analyticsProvider.get();
    instance.itineraryClient = itineraryClientProvider.get();
    instance.accountManager = accountManagerProvider.get();
    instance.savedItineraryClient = savedItineraryClientProvider.get();
    instance.savedItineraryManager = savedItineraryManagerProvider.get();
    instance.savedItineraryRepository = savedItineraryRepositoryProvider.get();
  }

  /**
   * Sets only this field and leaves the bus and the other six dependencies untouched, so a caller
   * can replace one dependency on its own.
   */
  public static void injectReverseGeocodingClient(
      MapMainSlidingItineraryPageView instance,
      ReverseGeocodingClient reverseGeocodingClient) {
    instance.reverseGeocodingClient = reverseGeocodingClient;
  }

  public static void injectAnalytics(MapMainSlidingItineraryPageView instance,
      Analytics analytics) {
    instance.analytics = analytics;
  }

  public static void injectItineraryClient(MapMainSlidingItineraryPageView instance,
      ItineraryClient itineraryClient) {
    instance.itineraryClient = itineraryClient;
  }

  public static void injectAccountManager(MapMainSlidingItineraryPageView instance,
      AccountManager accountManager) {
    instance.accountManager = accountManager;
  }

  public static void injectSavedItineraryClient(MapMainSlidingItineraryPageView instance,
      SavedItineraryClient savedItineraryClient) {
    instance.savedItineraryClient = savedItineraryClient;
  }

  public static void injectSavedItineraryManager(MapMainSlidingItineraryPageView instance,
      SavedItineraryManager savedItineraryManager) {
    instance.savedItineraryManager = savedItineraryManager;
  }

  /**
   * Like the other static setters, it writes the value as given, without going through a provider.
   */
  public static void injectSavedItineraryRepository(MapMainSlidingItineraryPageView instance,
      SavedItineraryRepository savedItineraryRepository) {
    instance.savedItineraryRepository = savedItineraryRepository;
  }
}
