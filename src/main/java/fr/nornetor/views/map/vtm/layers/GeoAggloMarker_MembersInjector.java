/*
 * Injects the Picasso image loader into a GeoAggloMarker. Each injectMembers call fetches an
 * instance from the provider and stores it through injectImageLoader.
 */
package fr.nornetor.views.map.vtm.layers;

import com.squareup.picasso.Picasso;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GeoAggloMarker_MembersInjector implements MembersInjector<GeoAggloMarker> {
  private final Provider<Picasso> imageLoaderProvider;

  public GeoAggloMarker_MembersInjector(Provider<Picasso> imageLoaderProvider) {
    this.imageLoaderProvider = imageLoaderProvider;
  }

  @Override
  public void injectMembers(GeoAggloMarker instance) {
    injectImageLoader(instance, imageLoaderProvider.get());
  }

  public static void injectImageLoader(GeoAggloMarker instance, Picasso imageLoader) {
    // This direct field write works because the field is protected and this class is in the same
    // package.
    instance.imageLoader = imageLoader;
  }
}
