/*
 * Fills the injected fields of NavigationGuideService from Dagger providers. injectMembers first
 * sets the bus through BaseService_MembersInjector, then the service's six own fields, each from
 * its provider's get(). The static inject methods each set one field by direct assignment, which
 * works because the fields are protected and this class is in the same package. Whether get()
 * returns a shared or a new object depends on how each provider is bound.
 */
package fr.nornetor.services;

import dagger.MembersInjector;

import fr.nornetor.core.activitytracker.managers.LiveTrackerManager;
import fr.nornetor.core.geolocation.GeoLocationManager;
import fr.nornetor.core.itinerary.webservices.ItineraryClient;
import fr.nornetor.core.navigation.NavigationFeedBackManager;
import fr.nornetor.core.navigation.NavigationManager;
import fr.nornetor.core.speeches.Speecher;
import fr.nornetor.injects.base.BaseService_MembersInjector;
import fr.nornetor.injects.bus.AppBus;

import javax.inject.Provider;

/**
 * Holds one provider per dependency; nothing is resolved when the injector is built, only when
 * injectMembers runs.
 */
public final class NavigationGuideService_MembersInjector implements MembersInjector<NavigationGuideService> {
  private final Provider<AppBus> busProvider;

  private final Provider<ItineraryClient> itineraryClientProvider;

  private final Provider<NavigationManager> navigationManagerProvider;

  private final Provider<NavigationFeedBackManager> navigationFeedBackManagerProvider;

  private final Provider<GeoLocationManager> geoLocationManagerProvider;

  private final Provider<LiveTrackerManager> liveTrackerManagerProvider;

  private final Provider<Speecher> speecherProvider;

  public NavigationGuideService_MembersInjector(Provider<AppBus> busProvider,
      Provider<ItineraryClient> itineraryClientProvider,
      Provider<NavigationManager> navigationManagerProvider,
      Provider<NavigationFeedBackManager> navigationFeedBackManagerProvider,
      Provider<GeoLocationManager> geoLocationManagerProvider,
      Provider<LiveTrackerManager> liveTrackerManagerProvider, Provider<Speecher> speecherProvider) {
    this.busProvider = busProvider;
    this.itineraryClientProvider = itineraryClientProvider;
    this.navigationManagerProvider = navigationManagerProvider;
    this.navigationFeedBackManagerProvider = navigationFeedBackManagerProvider;
    this.geoLocationManagerProvider = geoLocationManagerProvider;
    this.liveTrackerManagerProvider = liveTrackerManagerProvider;
    this.speecherProvider = speecherProvider;
  }

  @Override
  public void injectMembers(NavigationGuideService instance) {
    // Each provider's get() is called once per injection, in this order, with the bus first.
    BaseService_MembersInjector.injectBus(instance, busProvider.get());
    injectItineraryClient(instance, itineraryClientProvider.get());
    injectNavigationManager(instance, navigationManagerProvider.get());
    injectNavigationFeedBackManager(instance, navigationFeedBackManagerProvider.get());
    injectGeoLocationManager(instance, geoLocationManagerProvider.get());
    injectLiveTrackerManager(instance, liveTrackerManagerProvider.get());
    injectSpeecher(instance, speecherProvider.get());
  }

  public static void injectItineraryClient(NavigationGuideService instance,
      ItineraryClient itineraryClient) {
    instance.itineraryClient = itineraryClient;
  }

  public static void injectNavigationManager(NavigationGuideService instance,
      NavigationManager navigationManager) {
    instance.navigationManager = navigationManager;
  }

  public static void injectNavigationFeedBackManager(NavigationGuideService instance,
      NavigationFeedBackManager navigationFeedBackManager) {
    instance.navigationFeedBackManager = navigationFeedBackManager;
  }

  public static void injectGeoLocationManager(NavigationGuideService instance,
      GeoLocationManager geoLocationManager) {
    instance.geoLocationManager = geoLocationManager;
  }

  public static void injectLiveTrackerManager(NavigationGuideService instance,
      LiveTrackerManager liveTrackerManager) {
    instance.liveTrackerManager = liveTrackerManager;
  }

  /**
   * Plain assignment with no null check; of the injected fields, only speecher is null-checked in
   * the service's onCreate.
   */
  public static void injectSpeecher(NavigationGuideService instance, Speecher speecher) {
    instance.speecher = speecher;
  }
}
