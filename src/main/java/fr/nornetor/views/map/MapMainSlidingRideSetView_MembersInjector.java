/*
 * Fills the injected fields of a MapMainSlidingRideSetView from four providers. Each injectMembers
 * call takes one value from every provider, in the order bus, analytics, ride repository, image
 * loader. The bus belongs to the base class and is set through that class's injector. The other
 * three are assigned straight to the view's protected fields. The static methods let a single
 * field be set on its own.
 */
package fr.nornetor.views.map;

import com.squareup.picasso.Picasso;

import dagger.MembersInjector;

import fr.nornetor.core.rides.repositories.RideRepository;
import fr.nornetor.core.utils.Analytics;
import fr.nornetor.injects.base.BaseLinearLayout_MembersInjector;
import fr.nornetor.injects.bus.AppBus;

import javax.inject.Provider;

public final class MapMainSlidingRideSetView_MembersInjector implements MembersInjector<MapMainSlidingRideSetView> {
  private final Provider<AppBus> busProvider;
  private final Provider<Analytics> analyticsProvider;
  private final Provider<RideRepository> rideRepositoryProvider;
  private final Provider<Picasso> imageLoaderProvider;

  public MapMainSlidingRideSetView_MembersInjector(Provider<AppBus> busProvider, Provider<Analytics> analyticsProvider, Provider<RideRepository> rideRepositoryProvider, Provider<Picasso> imageLoaderProvider) {  
    this.busProvider = busProvider;
    this.analyticsProvider = analyticsProvider;
    this.rideRepositoryProvider = rideRepositoryProvider;
    this.imageLoaderProvider = imageLoaderProvider;
  }

  @Override
  public void injectMembers(MapMainSlidingRideSetView instance) {  
    // The bus field is declared in the base layout, so that class's own injector helper sets it.
    BaseLinearLayout_MembersInjector.injectBus(instance, busProvider.get());
    injectAnalytics(instance, analyticsProvider.get());
    injectRideRepository(instance, rideRepositoryProvider.get());
    injectImageLoader(instance, imageLoaderProvider.get());
  }

  /**
   * Direct assignment works because this class shares the view's package, which gives it access to
   * the protected fields.
   */
  public static void injectAnalytics(MapMainSlidingRideSetView instance, Analytics analytics) {  
    instance.analytics = analytics;
  }

  public static void injectRideRepository(MapMainSlidingRideSetView instance, RideRepository rideRepository) {  
    instance.rideRepository = rideRepository;
  }

  public static void injectImageLoader(MapMainSlidingRideSetView instance, Picasso imageLoader) {  
    instance.imageLoader = imageLoader;
  }
}
