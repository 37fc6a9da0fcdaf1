/*
 * Fills the two injected fields of GeoAggloVtmMapViewRenderer from providers. injectMembers gets
 * the repository first and then analytics, one value each per call, and assigns them through
 * static setters that write the protected fields directly from the same package.
 */
package fr.nornetor.views.map.vtm.renderers;

import dagger.MembersInjector;

import fr.nornetor.core.geoagglos.repositories.GeoAggloRepository;
import fr.nornetor.core.utils.Analytics;

import javax.inject.Provider;

public final class GeoAggloVtmMapViewRenderer_MembersInjector
    implements MembersInjector<GeoAggloVtmMapViewRenderer> {
  private final Provider<GeoAggloRepository> geoAggloRepositoryProvider;

  private final Provider<Analytics> analyticsProvider;

  public GeoAggloVtmMapViewRenderer_MembersInjector(
      Provider<GeoAggloRepository> geoAggloRepositoryProvider,
      Provider<Analytics> analyticsProvider) {
    this.geoAggloRepositoryProvider = geoAggloRepositoryProvider;
    this.analyticsProvider = analyticsProvider;
  }

  /**
   * The providers are queried on every call, so whether instances are shared depends on their
   * scoping.
   */
  @Override
  public void injectMembers(GeoAggloVtmMapViewRenderer instance) {
    injectGeoAggloRepository(instance, geoAggloRepositoryProvider.get());
    injectAnalytics(instance, analyticsProvider.get());
  }

  public static void injectGeoAggloRepository(
      GeoAggloVtmMapViewRenderer instance, GeoAggloRepository geoAggloRepository) {
    instance.geoAggloRepository = geoAggloRepository;
  }

  public static void injectAnalytics(GeoAggloVtmMapViewRenderer instance, Analytics analytics) {
    instance.analytics = analytics;
  }
}
