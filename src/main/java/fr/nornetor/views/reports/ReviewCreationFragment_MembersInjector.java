/*
 * Fills the injected fields of a ReviewCreationFragment from five providers. injectMembers asks
 * each provider for one instance per call. The bus goes through the BaseFragment injector because
 * that field is inherited. The image loader, analytics, map view and review client are assigned
 * directly. The static setters can also inject one field at a time.
 */
package fr.nornetor.views.reports;

import com.squareup.picasso.Picasso;

import dagger.MembersInjector;

import fr.nornetor.core.reports.webservices.ReviewClient;
import fr.nornetor.core.utils.Analytics;
import fr.nornetor.injects.base.BaseFragment_MembersInjector;
import fr.nornetor.injects.bus.AppBus;
import fr.nornetor.views.map.NornetorMapView;

import javax.inject.Provider;

public final class ReviewCreationFragment_MembersInjector implements MembersInjector<ReviewCreationFragment> {
  private final Provider<AppBus> busProvider;

  private final Provider<Picasso> imageLoaderProvider;

  private final Provider<Analytics> analyticsProvider;

  private final Provider<NornetorMapView> mapViewProvider;

  private final Provider<ReviewClient> reviewClientProvider;

  public ReviewCreationFragment_MembersInjector(Provider<AppBus> busProvider,
      Provider<Picasso> imageLoaderProvider, Provider<Analytics> analyticsProvider,
      Provider<NornetorMapView> mapViewProvider, Provider<ReviewClient> reviewClientProvider) {
    this.busProvider = busProvider;
    this.imageLoaderProvider = imageLoaderProvider;
    this.analyticsProvider = analyticsProvider;
    this.mapViewProvider = mapViewProvider;
    this.reviewClientProvider = reviewClientProvider;
  }

  @Override
  public void injectMembers(ReviewCreationFragment instance) {
    // All five fields must be set before the fragment's init runs, since init uses analytics,
    // mapView and bus.
    BaseFragment_MembersInjector.injectBus(instance, busProvider.get());
    injectImageLoader(instance, imageLoaderProvider.get());
    injectAnalytics(instance, analyticsProvider.get());
    injectMapView(instance, mapViewProvider.get());
    injectReviewClient(instance, reviewClientProvider.get());
  }

  /**
   * Writes the field directly, which works because the fragment declares these fields protected in
   * the same package.
   */
  public static void injectImageLoader(ReviewCreationFragment instance, Picasso imageLoader) {
    instance.imageLoader = imageLoader;
  }

  public static void injectAnalytics(ReviewCreationFragment instance, Analytics analytics) {
    instance.analytics = analytics;
  }

  public static void injectMapView(ReviewCreationFragment instance, NornetorMapView mapView) {
    instance.mapView = mapView;
  }

  public static void injectReviewClient(ReviewCreationFragment instance,
      ReviewClient reviewClient) {
    instance.reviewClient = reviewClient;
  }
}
