/*
 * Assigns a RideSetMarker's imageLoader field from a Picasso provider, which is queried on every
 * injectMembers call. The static method sets a loader the caller already holds.
 */
package fr.nornetor.views.map.vtm.layers;

import com.squareup.picasso.Picasso;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RideSetMarker_MembersInjector implements MembersInjector<RideSetMarker> {
  private final Provider<Picasso> imageLoaderProvider;

  public RideSetMarker_MembersInjector(Provider<Picasso> imageLoaderProvider) {
    this.imageLoaderProvider = imageLoaderProvider;
  }

  @Override
  public void injectMembers(RideSetMarker instance) {
    injectImageLoader(instance, imageLoaderProvider.get());
  }

  public static void injectImageLoader(RideSetMarker instance, Picasso imageLoader) {
    instance.imageLoader = imageLoader;
  }
}
