/*
 * Fills the five injected fields of BikeStationsWidgetUpdateDataBroadcastReceiver from Dagger
 * providers, in the order account manager, station client, station repository, user station
 * repository, location manager. The constructor only keeps the providers. Every injectMembers call
 * pulls a value from each provider and writes it through the static setter named after that field.
 * The setters reach the protected fields because both classes share a package, and each can also
 * be called on its own.
 */
package fr.nornetor.widgets;

import dagger.MembersInjector;

import fr.nornetor.core.account.AccountManager;
import fr.nornetor.core.bikestations.repositories.BikeStationRepository;
import fr.nornetor.core.bikestations.repositories.UserBikeStationRepository;
import fr.nornetor.core.bikestations.webservices.BikeStationClient;
import fr.nornetor.core.geolocation.GeoLocationManager;

import javax.inject.Provider;

public final class BikeStationsWidgetUpdateDataBroadcastReceiver_MembersInjector implements MembersInjector<BikeStationsWidgetUpdateDataBroadcastReceiver> {
  /**
   * Holding providers instead of values lets each binding decide whether repeated injections reuse
   * one instance.
   */
  private final Provider<AccountManager> accountManagerProvider;
  private final Provider<BikeStationClient> bikeStationClientProvider;
  private final Provider<BikeStationRepository> bikeStationRepositoryProvider;
  private final Provider<UserBikeStationRepository> userBikeStationRepositoryProvider;
  private final Provider<GeoLocationManager> geoLocationManagerProvider;

  public BikeStationsWidgetUpdateDataBroadcastReceiver_MembersInjector(Provider<AccountManager> accountManagerProvider, Provider<BikeStationClient> bikeStationClientProvider, Provider<BikeStationRepository> bikeStationRepositoryProvider, Provider<UserBikeStationRepository> userBikeStationRepositoryProvider, Provider<GeoLocationManager> geoLocationManagerProvider) {
    this.accountManagerProvider = accountManagerProvider;
    this.bikeStationClientProvider = bikeStationClientProvider;
    this.bikeStationRepositoryProvider = bikeStationRepositoryProvider;
    this.userBikeStationRepositoryProvider = userBikeStationRepositoryProvider;
    this.geoLocationManagerProvider = geoLocationManagerProvider;
  }

  @Override
  public void injectMembers(BikeStationsWidgetUpdateDataBroadcastReceiver instance) {
    // Values are fetched on each call; if a provider throws, the fields after it are left
    // unchanged.
    injectAccountManager(instance, accountManagerProvider.get());
    injectBikeStationClient(instance, bikeStationClientProvider.get());
    injectBikeStationRepository(instance, bikeStationRepositoryProvider.get());
    injectUserBikeStationRepository(instance, userBikeStationRepositoryProvider.get());
    injectGeoLocationManager(instance, geoLocationManagerProvider.get());
  }

  /**
   * A plain field write with no null check; null is stored as given.
   */
  public static void injectAccountManager(BikeStationsWidgetUpdateDataBroadcastReceiver instance, AccountManager accountManager) {
    instance.accountManager = accountManager;
  }

  /**
   * Usable alone, e.g. to give a receiver built directly its own client.
   */
  public static void injectBikeStationClient(BikeStationsWidgetUpdateDataBroadcastReceiver instance, BikeStationClient bikeStationClient) {
    instance.bikeStationClient = bikeStationClient;
  }

  public static void injectBikeStationRepository(BikeStationsWidgetUpdateDataBroadcastReceiver instance, BikeStationRepository bikeStationRepository) {
    instance.bikeStationRepository = bikeStationRepository;
  }

  public static void injectUserBikeStationRepository(BikeStationsWidgetUpdateDataBroadcastReceiver instance, UserBikeStationRepository userBikeStationRepository) {
    instance.userBikeStationRepository = userBikeStationRepository;
  }

  public static void injectGeoLocationManager(BikeStationsWidgetUpdateDataBroadcastReceiver instance, GeoLocationManager geoLocationManager) {
    instance.geoLocationManager = geoLocationManager;
  }
}
