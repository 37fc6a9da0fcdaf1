/*
 * Fills the two injected fields of PoiVtmMapViewRenderer from providers. injectMembers fetches the
 * repository and then the manager, one value each per call, and assigns them through static
 * setters that write the protected fields directly from the same package.
 */
package fr.nornetor.views.map.vtm.renderers;

import dagger.MembersInjector;

import fr.nornetor.core.pois.managers.PoiManager;
import fr.nornetor.core.pois.repositories.PoiRepository;

import javax.inject.Provider;

public final class PoiVtmMapViewRenderer_MembersInjector
    implements MembersInjector<PoiVtmMapViewRenderer> {
  private final Provider<PoiRepository> poiRepositoryProvider;

  private final Provider<PoiManager> poiManagerProvider;

  public PoiVtmMapViewRenderer_MembersInjector(
      Provider<PoiRepository> poiRepositoryProvider, Provider<PoiManager> poiManagerProvider) {
    this.poiRepositoryProvider = poiRepositoryProvider;
    this.poiManagerProvider = poiManagerProvider;
  }

  /**
   * Every call queries both providers again, so instance sharing depends on how the providers are
   * scoped.
   */
  @Override
  public void injectMembers(PoiVtmMapViewRenderer instance) {
    injectPoiRepository(instance, poiRepositoryProvider.get());
    injectPoiManager(instance, poiManagerProvider.get());
  }

  public static void injectPoiRepository(PoiVtmMapViewRenderer instance, PoiRepository poiRepository) {
    instance.poiRepository = poiRepository;
  }

  public static void injectPoiManager(PoiVtmMapViewRenderer instance, PoiManager poiManager) {
    instance.poiManager = poiManager;
  }
}
