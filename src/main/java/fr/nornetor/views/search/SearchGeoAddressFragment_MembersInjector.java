/*
 * Fills the dependency fields of a SearchGeoAddressFragment from twelve providers. The constructor
 * stores one provider for each dependency. injectMembers takes one value from each provider and
 * writes it into the fragment: the bus goes through the base-fragment injector, and the other
 * eleven fields are set through the static inject methods. Those static methods can also be called
 * alone to set a single field. Nothing is cached here, so each call to injectMembers asks every
 * provider again.
 */
package fr.nornetor.views.search;

import dagger.MembersInjector;

import fr.nornetor.core.account.AccountManager;
import fr.nornetor.core.bikestations.managers.BikeStationManager;
import fr.nornetor.core.bikestations.repositories.BikeStationRepository;
import fr.nornetor.core.bikestations.repositories.UserBikeStationRepository;
import fr.nornetor.core.rides.managers.RideManager;
import fr.nornetor.core.search.repositories.GeoAddressSearchHistoryRepository;
import fr.nornetor.core.userplaces.managers.UserPlaceManager;
import fr.nornetor.core.userplaces.repositories.UserPlaceRepository;
import fr.nornetor.core.userplaces.webservices.UserPlaceClient;
import fr.nornetor.core.utils.Analytics;
import fr.nornetor.injects.base.BaseFragment_MembersInjector;
import fr.nornetor.injects.bus.AppBus;
import fr.nornetor.views.map.NornetorNavigationMapView;

import javax.inject.Provider;

public final class SearchGeoAddressFragment_MembersInjector implements MembersInjector<SearchGeoAddressFragment> {
  /**
   * Fields hold providers, not values. Whether each get() returns a shared object or a fresh one
   * depends on the scope of its binding.
   */
  private final Provider<AppBus> busProvider;

  private final Provider<GeoAddressSearchHistoryRepository> geoAddressSearchHistoryRepositoryProvider;

  private final Provider<BikeStationManager> bssManagerProvider;

  private final Provider<BikeStationRepository> bssRepositoryProvider;

  private final Provider<UserBikeStationRepository> userBikeStationRepositoryProvider;

  private final Provider<RideManager> rideManagerProvider;

  private final Provider<AccountManager> accountManagerProvider;

  private final Provider<UserPlaceManager> userPlaceManagerProvider;

  private final Provider<UserPlaceRepository> userPlaceRepositoryProvider;

  private final Provider<UserPlaceClient> userPlaceClientProvider;

  private final Provider<Analytics> analyticsProvider;

  private final Provider<NornetorNavigationMapView> mainMapViewProvider;

  /**
   * The twelve parameters have distinct types, so passing them in the wrong order fails to compile
   * instead of wiring fields to the wrong objects. No null checks are made; a null provider shows
   * up only when injectMembers calls get on it.
   */
  public SearchGeoAddressFragment_MembersInjector(Provider<AppBus> busProvider,
      Provider<GeoAddressSearchHistoryRepository> geoAddressSearchHistoryRepositoryProvider,
      Provider<BikeStationManager> bssManagerProvider,
      Provider<BikeStationRepository> bssRepositoryProvider,
      Provider<UserBikeStationRepository> userBikeStationRepositoryProvider,
      Provider<RideManager> rideManagerProvider,
      Provider<AccountManager> accountManagerProvider,
      Provider<UserPlaceManager> userPlaceManagerProvider,
      Provider<UserPlaceRepository> userPlaceRepositoryProvider,
      Provider<UserPlaceClient> userPlaceClientProvider,
      Provider<Analytics> analyticsProvider,
      Provider<NornetorNavigationMapView> mainMapViewProvider) {
    this.busProvider = busProvider;
    this.geoAddressSearchHistoryRepositoryProvider = geoAddressSearchHistoryRepositoryProvider;
    this.bssManagerProvider = bssManagerProvider;
    this.bssRepositoryProvider = bssRepositoryProvider;
    this.userBikeStationRepositoryProvider = userBikeStationRepositoryProvider;
    this.rideManagerProvider = rideManagerProvider;
    this.accountManagerProvider = accountManagerProvider;
    this.userPlaceManagerProvider = userPlaceManagerProvider;
    this.userPlaceRepositoryProvider = userPlaceRepositoryProvider;
    this.userPlaceClientProvider = userPlaceClientProvider;
    this.analyticsProvider = analyticsProvider;
    this.mainMapViewProvider = mainMapViewProvider;
  }

  @Override
  public void injectMembers(SearchGeoAddressFragment instance) {
    // The bus field belongs to the base fragment, so the base fragment's own injector sets it, and
    // it is set before the fragment-specific fields.
    BaseFragment_MembersInjector.injectBus(instance, busProvider.get());
    // Each get runs here, in this order, on the calling thread. If one of them throws, the fields
    // after it stay unset.
    injectGeoAddressSearchHistoryRepository(instance, geoAddressSearchHistoryRepositoryProvider.get());
    injectBssManager(instance, bssManagerProvider.get());
    injectBssRepository(instance, bssRepositoryProvider.get());
    injectUserBikeStationRepository(instance, userBikeStationRepositoryProvider.get());
    injectRideManager(instance, rideManagerProvider.get());
    injectAccountManager(instance, accountManagerProvider.get());
    injectUserPlaceManager(instance, userPlaceManagerProvider.get());
    injectUserPlaceRepository(instance, userPlaceRepositoryProvider.get());
    injectUserPlaceClient(instance, userPlaceClientProvider.get());
    injectAnalytics(instance, analyticsProvider.get());
    injectMainMapView(instance, mainMapViewProvider.get());
  }

  /**
   * Assigns the field directly, so the field must be visible from this package. The fragment gets
   * no callback when a field is set.
   */
  public static void injectGeoAddressSearchHistoryRepository(
      SearchGeoAddressFragment instance,
      GeoAddressSearchHistoryRepository geoAddressSearchHistoryRepository) {
    instance.geoAddressSearchHistoryRepository = geoAddressSearchHistoryRepository;
  }

  public static void injectBssManager(SearchGeoAddressFragment instance,
      BikeStationManager bssManager) {
    instance.bssManager = bssManager;
  }

  public static void injectBssRepository(SearchGeoAddressFragment instance,
      BikeStationRepository bssRepository) {
    instance.bssRepository = bssRepository;
  }

  public static void injectUserBikeStationRepository(SearchGeoAddressFragment instance,
      UserBikeStationRepository userBikeStationRepository) {
    instance.userBikeStationRepository = userBikeStationRepository;
  }

  public static void injectRideManager(SearchGeoAddressFragment instance,
      RideManager rideManager) {
    instance.rideManager = rideManager;
  }

  public static void injectAccountManager(SearchGeoAddressFragment instance,
      AccountManager accountManager) {
    instance.accountManager = accountManager;
  }

  public static void injectUserPlaceManager(SearchGeoAddressFragment instance,
      UserPlaceManager userPlaceManager) {
    instance.userPlaceManager = userPlaceManager;
  }

  public static void injectUserPlaceRepository(SearchGeoAddressFragment instance,
      UserPlaceRepository userPlaceRepository) {
    instance.userPlaceRepository = userPlaceRepository;
  }

  public static void injectUserPlaceClient(SearchGeoAddressFragment instance,
      UserPlaceClient userPlaceClient) {
    instance.userPlaceClient = userPlaceClient;
  }

  public static void injectAnalytics(SearchGeoAddressFragment instance, Analytics analytics) {
    instance.analytics = analytics;
  }

  public static void injectMainMapView(SearchGeoAddressFragment instance,
      NornetorNavigationMapView mainMapView) {
    // Unlike the views bound in onViewChanged, mainMapView comes from its provider and is not
    // among the fields that SearchGeoAddressFragment_.onDestroyView sets to null.
    instance.mainMapView = mainMapView;
  }
}
