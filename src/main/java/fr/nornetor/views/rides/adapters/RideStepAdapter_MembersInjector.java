/*
 * Sets the bus and image loader fields of a RideStepAdapter from two providers. injectMembers asks
 * each provider for a value on every call, and the static setters can also be used one field at a
 * time.
 */
package fr.nornetor.views.rides.adapters;

import com.squareup.picasso.Picasso;

import dagger.MembersInjector;

import fr.nornetor.injects.bus.AppBus;

import javax.inject.Provider;

public final class RideStepAdapter_MembersInjector implements MembersInjector<RideStepAdapter> {
  private final Provider<AppBus> busProvider;

  private final Provider<Picasso> imageLoaderProvider;

  public RideStepAdapter_MembersInjector(
      Provider<AppBus> busProvider, Provider<Picasso> imageLoaderProvider) {
    this.busProvider = busProvider;
    this.imageLoaderProvider = imageLoaderProvider;
  }

  @Override
  public void injectMembers(RideStepAdapter instance) {
    injectBus(instance, busProvider.get());
    injectImageLoader(instance, imageLoaderProvider.get());
  }

  public static void injectBus(RideStepAdapter instance, AppBus bus) {
    instance.bus = bus;
  }

  public static void injectImageLoader(RideStepAdapter instance, Picasso imageLoader) {
    instance.imageLoader = imageLoader;
  }
}
