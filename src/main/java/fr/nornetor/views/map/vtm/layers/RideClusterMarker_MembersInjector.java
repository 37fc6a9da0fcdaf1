/*
 * Fills the imageLoader field of a RideClusterMarker with the Picasso instance its provider
 * returns, fetching from the provider on every injectMembers call. The static method lets a caller
 * set a loader directly.
 */
package fr.nornetor.views.map.vtm.layers;

import com.squareup.picasso.Picasso;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RideClusterMarker_MembersInjector implements MembersInjector<RideClusterMarker> {
  private final Provider<Picasso> imageLoaderProvider;

  public RideClusterMarker_MembersInjector(Provider<Picasso> imageLoaderProvider) {
    this.imageLoaderProvider = imageLoaderProvider;
  }

  @Override
  public void injectMembers(RideClusterMarker instance) {
    injectImageLoader(instance, imageLoaderProvider.get());
  }

  public static void injectImageLoader(RideClusterMarker instance, Picasso imageLoader) {
    instance.imageLoader = imageLoader;
  }
}
