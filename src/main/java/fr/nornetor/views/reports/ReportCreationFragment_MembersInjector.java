/*
 * Dagger members injector that fills the @Inject fields of a ReportCreationFragment, using one
 * provider per dependency. injectMembers asks each provider for an instance and assigns it. The
 * bus goes through the base fragment's injector, and the other fields go through the static
 * setters below, each of which can also set a single field on its own. No null checks are made, so
 * whatever a provider returns is assigned as is.
 */
package fr.nornetor.views.reports;

import com.squareup.picasso.Picasso;

import dagger.MembersInjector;

import fr.nornetor.core.geolocation.GeoLocationManager;
import fr.nornetor.core.geolocation.webservices.ReverseGeocodingClient;
import fr.nornetor.core.reports.repositories.ReportRepository;
import fr.nornetor.core.reports.repositories.ReportTypeRepository;
import fr.nornetor.core.reports.webservices.ReportClient;
import fr.nornetor.core.utils.Analytics;
import fr.nornetor.injects.base.BaseFragment_MembersInjector;
import fr.nornetor.injects.bus.AppBus;
import fr.nornetor.views.map.NornetorMapView;

import javax.inject.Provider;

public final class ReportCreationFragment_MembersInjector implements MembersInjector<ReportCreationFragment> {
  /**
   * Providers are held instead of instances, so each injectMembers call asks them again. Whether
   * that yields a shared object or a new one is up to the provider.
   */
  private final Provider<AppBus> busProvider;
  private final Provider<Picasso> imageLoaderProvider;
  private final Provider<Analytics> analyticsProvider;
  private final Provider<NornetorMapView> mapViewProvider;
  private final Provider<GeoLocationManager> locationManagerProvider;
  private final Provider<ReportRepository> reportRepositoryProvider;
  private final Provider<ReportTypeRepository> reportTypeRepositoryProvider;
  private final Provider<ReportClient> reportClientProvider;
  private final Provider<ReverseGeocodingClient> reverseGeocodingClientProvider;

  /**
   * Each provider is stored unchanged, and the parameter order follows the fields above, with the
   * bus first.
   */
  public ReportCreationFragment_MembersInjector(Provider<AppBus> busProvider, Provider<Picasso> imageLoaderProvider, Provider<Analytics> analyticsProvider, Provider<NornetorMapView> mapViewProvider, Provider<GeoLocationManager> locationManagerProvider, Provider<ReportRepository> reportRepositoryProvider, Provider<ReportTypeRepository> reportTypeRepositoryProvider, Provider<ReportClient> reportClientProvider, Provider<ReverseGeocodingClient> reverseGeocodingClientProvider) {  
    this.busProvider = busProvider;
    this.imageLoaderProvider = imageLoaderProvider;
    this.analyticsProvider = analyticsProvider;
    this.mapViewProvider = mapViewProvider;
    this.locationManagerProvider = locationManagerProvider;
    this.reportRepositoryProvider = reportRepositoryProvider;
    this.reportTypeRepositoryProvider = reportTypeRepositoryProvider;
    this.reportClientProvider = reportClientProvider;
    this.reverseGeocodingClientProvider = reverseGeocodingClientProvider;
  }

  @Override
  public void injectMembers(ReportCreationFragment instance) {
    // The bus field belongs to the base fragment, so it is set through that class's injector
    // before the fragment's own fields. The remaining fields follow in declaration order.
    BaseFragment_MembersInjector.injectBus(instance, busProvider.get());
    injectImageLoader(instance, imageLoaderProvider.get());
    injectAnalytics(instance, analyticsProvider.get());
    injectMapView(instance, mapViewProvider.get());
    injectLocationManager(instance, locationManagerProvider.get());
    injectReportRepository(instance, reportRepositoryProvider.get());
    injectReportTypeRepository(instance, reportTypeRepositoryProvider.get());
    injectReportClient(instance, reportClientProvider.get());
    injectReverseGeocodingClient(instance, reverseGeocodingClientProvider.get());
  }

  /**
   * These static setters write straight to protected fields, which works because this class is in
   * the fragment's package.
   */
  public static void injectImageLoader(ReportCreationFragment instance, Picasso imageLoader) {
    instance.imageLoader = imageLoader;
  }

  public static void injectAnalytics(ReportCreationFragment instance, Analytics analytics) {
    instance.analytics = analytics;
  }

  /**
   * The map view assigned here is the one that init later adds into layMap.
   */
  public static void injectMapView(ReportCreationFragment instance, NornetorMapView mapView) {
    instance.mapView = mapView;
  }

  public static void injectLocationManager(ReportCreationFragment instance, GeoLocationManager locationManager) {
    instance.locationManager = locationManager;
  }

  public static void injectReportRepository(ReportCreationFragment instance, ReportRepository reportRepository) {
    instance.reportRepository = reportRepository;
  }

  public static void injectReportTypeRepository(ReportCreationFragment instance, ReportTypeRepository reportTypeRepository) {
    instance.reportTypeRepository = reportTypeRepository;
  }

  public static void injectReportClient(ReportCreationFragment instance, ReportClient reportClient) {
    instance.reportClient = reportClient;
  }

  public static void injectReverseGeocodingClient(ReportCreationFragment instance, ReverseGeocodingClient reverseGeocodingClient) {
    instance.reverseGeocodingClient = reverseGeocodingClient;
  }
}
