/*
 * Dagger members injector for the base map view. It holds one provider per injected field, and
 * injectMembers takes a value from each provider and writes it straight into the matching
 * protected field. The static setters are public, so injectors for subclasses can fill these
 * inherited fields as well.
 */
package fr.nornetor.views.map.osmdroid;

import dagger.MembersInjector;

import fr.nornetor.core.bikestations.repositories.BikeStationRepository;
import fr.nornetor.core.utils.Analytics;
import fr.nornetor.injects.bus.AppBus;

import javax.inject.Provider;

public final class OsmdroidBasicMapView_MembersInjector implements MembersInjector<OsmdroidBasicMapView> {
  private final Provider<BikeStationRepository> bssRepositoryProvider;

  private final Provider<AppBus> busProvider;

  private final Provider<Analytics> analyticsProvider;

  public OsmdroidBasicMapView_MembersInjector(
      Provider<BikeStationRepository> bssRepositoryProvider,
      Provider<AppBus> busProvider,
      Provider<Analytics> analyticsProvider) {  
    this.bssRepositoryProvider = bssRepositoryProvider;
    this.busProvider = busProvider;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public void injectMembers(OsmdroidBasicMapView instance) {  
    // Each provider is asked once per injection, in the order the fields are declared.
    OsmdroidBasicMapView_MembersInjector.injectBssRepository(instance, bssRepositoryProvider.get());
    OsmdroidBasicMapView_MembersInjector.injectBus(instance, busProvider.get());
    OsmdroidBasicMapView_MembersInjector.injectAnalytics(instance, analyticsProvider.get());
  }

  public static void injectBssRepository(
      OsmdroidBasicMapView instance, BikeStationRepository bssRepository) {
    instance.bssRepository = bssRepository;
  }

  public static void injectBus(
      OsmdroidBasicMapView instance, AppBus bus) {
    instance.bus = bus;
  }

  public static void injectAnalytics(
      OsmdroidBasicMapView instance, Analytics analytics) {
    instance.analytics = analytics;
  }
}
