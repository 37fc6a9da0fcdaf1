/*
 * Injects both fields of a RideItineraryMarkerLayer. The AppBus goes through the
 * SimpleItemizedMarkerLayer injector's static method, since that field belongs to the parent
 * class; the Picasso loader is set here.
 */
package fr.nornetor.views.map.vtm.layers;

import com.squareup.picasso.Picasso;

import dagger.MembersInjector;

import fr.nornetor.injects.bus.AppBus;

import javax.inject.Provider;

public final class RideItineraryMarkerLayer_MembersInjector implements MembersInjector<RideItineraryMarkerLayer> {
  private final Provider<AppBus> busProvider;

  private final Provider<Picasso> imageLoaderProvider;

  public RideItineraryMarkerLayer_MembersInjector(Provider<AppBus> busProvider,
      Provider<Picasso> imageLoaderProvider) {
    this.busProvider = busProvider;
    this.imageLoaderProvider = imageLoaderProvider;
  }

  @Override
  public void injectMembers(RideItineraryMarkerLayer instance) {
    // Each provider is asked for a value on every call, and the bus is set before the image
    // loader.
    SimpleItemizedMarkerLayer_MembersInjector.injectBus(instance, busProvider.get());
    injectImageLoader(instance, imageLoaderProvider.get());
  }

  public static void injectImageLoader(RideItineraryMarkerLayer instance, Picasso imageLoader) {
    instance.imageLoader = imageLoader;
  }
}
