/*
 * Fills the dependencies of a RidesMainFragment from five providers. injectMembers first sets the
 * bus through the BaseFragment injector, then the analytics and the three repositories through the
 * static setters. These setters write the fragment's protected fields directly and can also be
 * called one at a time. Each provider is asked for a value on every injectMembers call, so whether
 * instances are shared depends on how the providers are bound.
 */
package fr.nornetor.views.rides;

import dagger.MembersInjector;

import fr.nornetor.core.rides.repositories.RideRepository;
import fr.nornetor.core.rides.repositories.RideSetRepository;
import fr.nornetor.core.rides.repositories.RideThemeRepository;
import fr.nornetor.core.utils.Analytics;
import fr.nornetor.injects.base.BaseFragment_MembersInjector;
import fr.nornetor.injects.bus.AppBus;

import javax.inject.Provider;

public final class RidesMainFragment_MembersInjector implements MembersInjector<RidesMainFragment> {
  private final Provider<AppBus> busProvider;

  private final Provider<Analytics> analyticsProvider;

  private final Provider<RideThemeRepository> rideThemeRepositoryProvider;

  private final Provider<RideRepository> rideRepositoryProvider;

  private final Provider<RideSetRepository> rideSetRepositoryProvider;

  /**
   * Keeps the providers only; nothing is resolved until injectMembers runs.
   */
  public RidesMainFragment_MembersInjector(
      Provider<AppBus> busProvider,
      Provider<Analytics> analyticsProvider,
      Provider<RideThemeRepository> rideThemeRepositoryProvider,
      Provider<RideRepository> rideRepositoryProvider,
      Provider<RideSetRepository> rideSetRepositoryProvider) {
    this.busProvider = busProvider;
    this.analyticsProvider = analyticsProvider;
    this.rideThemeRepositoryProvider = rideThemeRepositoryProvider;
    this.rideRepositoryProvider = rideRepositoryProvider;
    this.rideSetRepositoryProvider = rideSetRepositoryProvider;
  }

  @Override
  public void injectMembers(RidesMainFragment instance) {
    // The bus field belongs to BaseFragment, so that class's own static setter is reused here.
    BaseFragment_MembersInjector.injectBus(instance, busProvider.get());
    injectAnalytics(instance, analyticsProvider.get());
    injectRideThemeRepository(instance, rideThemeRepositoryProvider.get());
    injectRideRepository(instance, rideRepositoryProvider.get());
    injectRideSetRepository(instance, rideSetRepositoryProvider.get());
  }

  /**
   * Plain field write with no null check, so a null argument is stored as is.
   */
  public static void injectAnalytics(RidesMainFragment instance, Analytics analytics) {
    instance.analytics = analytics;
  }

  public static void injectRideThemeRepository(
      RidesMainFragment instance, RideThemeRepository rideThemeRepository) {
    instance.rideThemeRepository = rideThemeRepository;
  }

  public static void injectRideRepository(RidesMainFragment instance, RideRepository rideRepository) {
    instance.rideRepository = rideRepository;
  }

  public static void injectRideSetRepository(
      RidesMainFragment instance, RideSetRepository rideSetRepository) {
    instance.rideSetRepository = rideSetRepository;
  }
}
