/*
 * Fills the injectable fields of a report view from Dagger providers. The constructor keeps one
 * provider per dependency. injectMembers asks each provider for an instance and assigns it,
 * starting with the event bus through the base layout's injector. The static setters let a single
 * field be set on its own. No value is checked for null, so whatever a provider returns is stored
 * as it is.
 */
package fr.nornetor.views.map;

import com.squareup.picasso.Picasso;

import dagger.MembersInjector;

import fr.nornetor.core.account.AccountManager;
import fr.nornetor.core.geolocation.GeoLocationManager;
import fr.nornetor.core.geolocation.webservices.ReverseGeocodingClient;
import fr.nornetor.core.itinerary.webservices.ItineraryClient;
import fr.nornetor.core.reports.repositories.ReportTypeRepository;
import fr.nornetor.core.reports.webservices.ReviewClient;
import fr.nornetor.core.utils.Analytics;
import fr.nornetor.injects.base.BaseLinearLayout_MembersInjector;
import fr.nornetor.injects.bus.AppBus;

import javax.inject.Provider;

public final class MapMainSlidingReportView_MembersInjector implements MembersInjector<MapMainSlidingReportView> {
  /**
   * Provider for the event bus, which belongs to the base layout rather than to the view, so it is
   * injected through the base layout's injector.
   */
  private final Provider<AppBus> busProvider;
  private final Provider<ReverseGeocodingClient> reverseGeocodingClientProvider;
  private final Provider<ItineraryClient> itineraryClientProvider;
  private final Provider<GeoLocationManager> geoLocationManagerProvider;
  private final Provider<AccountManager> accountManagerProvider;
  private final Provider<Analytics> analyticsProvider;
  private final Provider<ReviewClient> reviewClientProvider;
  private final Provider<ReportTypeRepository> reportTypeRepositoryProvider;
  private final Provider<Picasso> imageLoaderProvider;

  public MapMainSlidingReportView_MembersInjector(Provider<AppBus> busProvider,
      Provider<ReverseGeocodingClient> reverseGeocodingClientProvider,
      Provider<ItineraryClient> itineraryClientProvider,
      Provider<GeoLocationManager> geoLocationManagerProvider,
      Provider<AccountManager> accountManagerProvider, Provider<Analytics> analyticsProvider,
      Provider<ReviewClient> reviewClientProvider,
      Provider<ReportTypeRepository> reportTypeRepositoryProvider,
      Provider<Picasso> imageLoaderProvider) {
    this.busProvider = busProvider;
    this.reverseGeocodingClientProvider = reverseGeocodingClientProvider;
    this.itineraryClientProvider = itineraryClientProvider;
    this.geoLocationManagerProvider = geoLocationManagerProvider;
    this.accountManagerProvider = accountManagerProvider;
    this.analyticsProvider = analyticsProvider;
    this.reviewClientProvider = reviewClientProvider;
    this.reportTypeRepositoryProvider = reportTypeRepositoryProvider;
    this.imageLoaderProvider = imageLoaderProvider;
  }

  /**
   * Each call makes a fresh get() on every provider, so whether instances are shared depends on
   * how each provider is scoped. The bus is set before the view's own fields, and none of these
   * assignments call init or touch any widget.
   */
  @Override
  public void injectMembers(MapMainSlidingReportView instance) {
    BaseLinearLayout_MembersInjector.injectBus(instance, busProvider.get());
    injectReverseGeocodingClient(instance, reverseGeocodingClientProvider.get());
    injectItineraryClient(instance, itineraryClientProvider.get());
    injectGeoLocationManager(instance, geoLocationManagerProvider.get());
    injectAccountManager(instance, accountManagerProvider.get());
    injectAnalytics(instance, analyticsProvider.get());
    injectReviewClient(instance, reviewClientProvider.get());
    injectReportTypeRepository(instance, reportTypeRepositoryProvider.get());
    injectImageLoader(instance, imageLoaderProvider.get());
  }

  /**
   * These static setters write the protected fields directly, which works because this class is in
   * the same package as the view.
   */
  public static void injectReverseGeocodingClient(MapMainSlidingReportView instance,
      ReverseGeocodingClient reverseGeocodingClient) {
    instance.reverseGeocodingClient = reverseGeocodingClient;
  }

  public static void injectItineraryClient(MapMainSlidingReportView instance,
      ItineraryClient itineraryClient) {
    instance.itineraryClient = itineraryClient;
  }

  public static void injectGeoLocationManager(MapMainSlidingReportView instance,
      GeoLocationManager geoLocationManager) {
    instance.geoLocationManager = geoLocationManager;
  }

  public static void injectAccountManager(MapMainSlidingReportView instance,
      AccountManager accountManager) {
    instance.accountManager = accountManager;
  }

  public static void injectAnalytics(MapMainSlidingReportView instance, Analytics analytics) {
    instance.analytics = analytics;
  }

  public static void injectReviewClient(MapMainSlidingReportView instance,
      ReviewClient reviewClient) {
    instance.reviewClient = reviewClient;
  }

  public static void injectReportTypeRepository(MapMainSlidingReportView instance,
      ReportTypeRepository reportTypeRepository) {
    instance.reportTypeRepository = reportTypeRepository;
  }

  public static void injectImageLoader(MapMainSlidingReportView instance, Picasso imageLoader) {
    instance.imageLoader = imageLoader;
  }
}
