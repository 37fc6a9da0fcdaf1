/*
 * Fills the five injected fields of BikeStationsWidgetAdapterService from Dagger providers. The
 * constructor only stores the providers. Each injectMembers call takes one value from each
 * provider and assigns it through a static per-field setter, in the order bus, account manager,
 * user station repository, location manager, station repository. The setters write the protected
 * fields directly, which the shared package allows, and any of them can be called alone to set a
 * single field.
 */
package fr.nornetor.widgets;

import dagger.MembersInjector;

import fr.nornetor.core.account.AccountManager;
import fr.nornetor.core.bikestations.repositories.BikeStationRepository;
import fr.nornetor.core.bikestations.repositories.UserBikeStationRepository;
import fr.nornetor.core.geolocation.GeoLocationManager;
import fr.nornetor.injects.bus.AppBus;

import javax.inject.Provider;

public final class BikeStationsWidgetAdapterService_MembersInjector implements MembersInjector<BikeStationsWidgetAdapterService> {
  /**
   * Providers rather than values are kept, so the binding behind each decides whether repeated
   * injections share an instance.
   */
  private final Provider<AppBus> busProvider;
  private final Provider<AccountManager> accountManagerProvider;
  private final Provider<UserBikeStationRepository> userBikeStationRepositoryProvider;
  private final Provider<GeoLocationManager> geoLocationManagerProvider;
  private final Provider<BikeStationRepository> bikeStationRepositoryProvider;

  public BikeStationsWidgetAdapterService_MembersInjector(Provider<AppBus> busProvider, Provider<AccountManager> accountManagerProvider, Provider<UserBikeStationRepository> userBikeStationRepositoryProvider, Provider<GeoLocationManager> geoLocationManagerProvider, Provider<BikeStationRepository> bikeStationRepositoryProvider) {
    this.busProvider = busProvider;
    this.accountManagerProvider = accountManagerProvider;
    this.userBikeStationRepositoryProvider = userBikeStationRepositoryProvider;
    this.geoLocationManagerProvider = geoLocationManagerProvider;
    this.bikeStationRepositoryProvider = bikeStationRepositoryProvider;
  }

  @Override
  public void injectMembers(BikeStationsWidgetAdapterService instance) {
    // Each get() runs on every call; if one throws, the fields after it keep their previous
    // values.
    injectBus(instance, busProvider.get());
    injectAccountManager(instance, accountManagerProvider.get());
    injectUserBikeStationRepository(instance, userBikeStationRepositoryProvider.get());
    injectGeoLocationManager(instance, geoLocationManagerProvider.get());
    injectBikeStationRepository(instance, bikeStationRepositoryProvider.get());
  }

  /**
   * The value is assigned as given, null included, with no check.
   */
  public static void injectBus(BikeStationsWidgetAdapterService instance, AppBus bus) {
    instance.bus = bus;
  }

  public static void injectAccountManager(BikeStationsWidgetAdapterService instance, AccountManager accountManager) {
    instance.accountManager = accountManager;
  }

  public static void injectUserBikeStationRepository(BikeStationsWidgetAdapterService instance, UserBikeStationRepository userBikeStationRepository) {
    instance.userBikeStationRepository = userBikeStationRepository;
  }

  public static void injectGeoLocationManager(BikeStationsWidgetAdapterService instance, GeoLocationManager geoLocationManager) {
    instance.geoLocationManager = geoLocationManager;
  }

  public static void injectBikeStationRepository(BikeStationsWidgetAdapterService instance, BikeStationRepository bikeStationRepository) {
    instance.bikeStationRepository = bikeStationRepository;
  }
}
