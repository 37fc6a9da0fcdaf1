/*
 * Dagger members injector for SplashScreenActivity, built with four providers. injectMembers first
 * sets the bus and analytics through BaseActivity_MembersInjector, then assigns the bike station
 * manager and repository through this class's static setters. Each get() runs at injection time,
 * so the fields hold whatever the providers return at that moment.
 */
package fr.nornetor.views;

import dagger.MembersInjector;

import fr.nornetor.core.bikestations.managers.BikeStationManager;
import fr.nornetor.core.bikestations.repositories.BikeStationRepository;
import fr.nornetor.core.utils.Analytics;
import fr.nornetor.injects.base.BaseActivity_MembersInjector;
import fr.nornetor.injects.bus.AppBus;

import javax.inject.Provider;

public final class SplashScreenActivity_MembersInjector implements MembersInjector<SplashScreenActivity> {
  private final Provider<AppBus> busProvider;
  private final Provider<Analytics> analyticsProvider;
  private final Provider<BikeStationManager> bssManagerProvider;
  private final Provider<BikeStationRepository> bssRepositoryProvider;

  /**
   * The constructor only stores the providers; no dependency is obtained until injectMembers runs.
   */
  public SplashScreenActivity_MembersInjector(Provider<AppBus> busProvider,
      Provider<Analytics> analyticsProvider, Provider<BikeStationManager> bssManagerProvider,
      Provider<BikeStationRepository> bssRepositoryProvider) {
    this.busProvider = busProvider;
    this.analyticsProvider = analyticsProvider;
    this.bssManagerProvider = bssManagerProvider;
    this.bssRepositoryProvider = bssRepositoryProvider;
  }

  @Override
  public void injectMembers(SplashScreenActivity instance) {
    // Base class fields are assigned before this class's own fields.
    BaseActivity_MembersInjector.injectBus(instance, busProvider.get());
    BaseActivity_MembersInjector.injectAnalytics(instance, analyticsProvider.get());
    injectBssManager(instance, bssManagerProvider.get());
    injectBssRepository(instance, bssRepositoryProvider.get());
  }

  public static void injectBssManager(SplashScreenActivity instance, BikeStationManager bssManager) {
    // This is a plain assignment with no null check; the field needs package-level access for it
    // to compile.
    instance.bssManager = bssManager;
  }

  public static void injectBssRepository(SplashScreenActivity instance, BikeStationRepository bssRepository) {
    instance.bssRepository = bssRepository;
  }
}
