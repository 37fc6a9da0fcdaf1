/*
 * Dagger members injector for RideMarker. It first fills the fields inherited from BaseMarker, the
 * app bus and an image loader, through BaseMarker's injector, then sets RideMarker's own
 * imageLoader field. The provider's get() is called separately for each of the two image loader
 * fields.
 */
package fr.nornetor.views.map.osmdroid.overlays;

import com.squareup.picasso.Picasso;

import dagger.MembersInjector;

import fr.nornetor.injects.bus.AppBus;

import javax.inject.Provider;

public final class RideMarker_MembersInjector implements MembersInjector<RideMarker> {
  private final Provider<AppBus> busProvider;

  private final Provider<Picasso> imageLoaderProvider;

  public RideMarker_MembersInjector(Provider<AppBus> busProvider,
      Provider<Picasso> imageLoaderProvider) {
    this.busProvider = busProvider;
    this.imageLoaderProvider = imageLoaderProvider;
  }

  @Override
  public void injectMembers(RideMarker instance) {
    BaseMarker_MembersInjector.injectBus(instance, busProvider.get());
    BaseMarker_MembersInjector.injectImageLoader(instance, imageLoaderProvider.get());
    injectImageLoader(instance, imageLoaderProvider.get());
  }

  public static void injectImageLoader(RideMarker instance, Picasso imageLoader) {
    instance.imageLoader = imageLoader;
  }
}
