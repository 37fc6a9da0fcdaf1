/*
 * Dagger members injector for the weather view. injectMembers takes one instance from each
 * provider: the bus, set through the base-class injector, then the image loader and the HTTP
 * client. The static helpers let other injectors set one field at a time.
 */
package fr.nornetor.views.map;

import com.squareup.picasso.Picasso;

import dagger.MembersInjector;

import fr.nornetor.injects.base.BaseFrameLayout_MembersInjector;
import fr.nornetor.injects.bus.AppBus;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class MapWeatherView_MembersInjector implements MembersInjector<MapWeatherView> {
  private final Provider<AppBus> busProvider;
  private final Provider<Picasso> imageLoaderProvider;
  private final Provider<OkHttpClient> clientProvider;

  public MapWeatherView_MembersInjector(Provider<AppBus> busProvider,
      Provider<Picasso> imageLoaderProvider,
      Provider<OkHttpClient> clientProvider) {
    this.busProvider = busProvider;
    this.imageLoaderProvider = imageLoaderProvider;
    this.clientProvider = clientProvider;
  }

  @Override
  public void injectMembers(MapWeatherView instance) {
    // The bus is declared on the base frame layout, so its own injector sets it.
    BaseFrameLayout_MembersInjector.injectBus(instance, busProvider.get());
    injectImageLoader(instance, imageLoaderProvider.get());
    // The client must be set before loadWeather runs, because the fetch task captures it when it
    // is created.
    injectClient(instance, clientProvider.get());
  }

  public static void injectImageLoader(MapWeatherView instance, Picasso imageLoader) {
    instance.imageLoader = imageLoader;
  }

  public static void injectClient(MapWeatherView instance, OkHttpClient client) {
    instance.client = client;
  }
}
