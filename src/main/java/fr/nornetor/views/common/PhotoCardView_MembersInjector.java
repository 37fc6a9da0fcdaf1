/*
 * Dagger members injector for PhotoCardView: it sets the bus through the BaseRelativeLayout
 * injector and sets the Picasso loader directly. Each injectMembers call takes a value from each
 * provider, and the provider decides whether instances are shared.
 */
package fr.nornetor.views.common;

import com.squareup.picasso.Picasso;

import dagger.MembersInjector;

import fr.nornetor.injects.base.BaseRelativeLayout_MembersInjector;
import fr.nornetor.injects.bus.AppBus;

import javax.inject.Provider;

public final class PhotoCardView_MembersInjector implements MembersInjector<PhotoCardView> {
  private final Provider<AppBus> busProvider;
  private final Provider<Picasso> imageLoaderProvider;

  public PhotoCardView_MembersInjector(Provider<AppBus> busProvider, 
      Provider<Picasso> imageLoaderProvider) {  
    this.busProvider = busProvider;
    this.imageLoaderProvider = imageLoaderProvider;
  }

  @Override
  public void injectMembers(PhotoCardView instance) {  
    BaseRelativeLayout_MembersInjector.injectBus(instance, busProvider.get());
    injectImageLoader(instance, imageLoaderProvider.get());
  }

  /**
   * Writes the protected field directly, which works because this class shares the view's package.
   */
  public static void injectImageLoader(PhotoCardView instance, Picasso imageLoader) {
    instance.imageLoader = imageLoader;
  }
}
