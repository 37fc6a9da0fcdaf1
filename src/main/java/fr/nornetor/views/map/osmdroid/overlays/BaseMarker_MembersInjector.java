/*
 * Fills a BaseMarker's bus and imageLoader fields from two providers. injectMembers asks each
 * provider for one value per instance, and the static setters let a caller that already holds the
 * object assign one field directly.
 */
package fr.nornetor.views.map.osmdroid.overlays;

import com.squareup.picasso.Picasso;

import dagger.MembersInjector;

import fr.nornetor.injects.bus.AppBus;

import javax.inject.Provider;

public final class BaseMarker_MembersInjector implements MembersInjector<BaseMarker> {
  private final Provider<AppBus> busProvider;
  private final Provider<Picasso> imageLoaderProvider;

  public BaseMarker_MembersInjector(
      Provider<AppBus> busProvider, Provider<Picasso> imageLoaderProvider) {
    this.busProvider = busProvider;
    this.imageLoaderProvider = imageLoaderProvider;
  }

  @Override
  public void injectMembers(BaseMarker instance) {
    // Bus is assigned before imageLoader, and both fields are protected in this package, so plain
    // assignment reaches them.
    injectBus(instance, busProvider.get());
    injectImageLoader(instance, imageLoaderProvider.get());
  }

  public static void injectBus(BaseMarker instance, AppBus bus) {
    instance.bus = bus;
  }

  public static void injectImageLoader(BaseMarker instance, Picasso imageLoader) {
    instance.imageLoader = imageLoader;
  }
}
