/*
 * Sets PhotosAdapter's imageLoader field from a Picasso provider: injectMembers asks the provider
 * for an instance on each call and hands it to the static setter, which can also be called on its
 * own.
 */
package fr.nornetor.views.common.adapters;

import com.squareup.picasso.Picasso;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PhotosAdapter_MembersInjector implements MembersInjector<PhotosAdapter> {
  private final Provider<Picasso> imageLoaderProvider;

  public PhotosAdapter_MembersInjector(Provider<Picasso> imageLoaderProvider) {  
    this.imageLoaderProvider = imageLoaderProvider;
  }

  @Override
  public void injectMembers(PhotosAdapter instance) {
    injectImageLoader(instance, imageLoaderProvider.get());
  }

  public static void injectImageLoader(PhotosAdapter instance, Picasso imageLoader) {
    instance.imageLoader = imageLoader;
  }
}
