/*
 * Builds the ParkingsClient for Dagger's object graph. It takes the AppBus, Retrofit and
 * BikeParkingRepository from three providers and hands them to
 * WebServicesModule.provideParkingsClient. The class keeps no built instance, so every get() call
 * runs the module method again with fresh provider lookups.
 */
package fr.nornetor.injects.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import fr.nornetor.core.parkings.repositories.BikeParkingRepository;
import fr.nornetor.core.parkings.webservices.ParkingsClient;
import fr.nornetor.injects.bus.AppBus;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class WebServicesModule_ProvideParkingsClientFactory implements Factory<ParkingsClient> {
  private final WebServicesModule module;
  private final Provider<AppBus> busProvider;
  private final Provider<Retrofit> restAdapterProvider;
  private final Provider<BikeParkingRepository> bikeParkingRepositoryProvider;

  public WebServicesModule_ProvideParkingsClientFactory(WebServicesModule module, Provider<AppBus> busProvider, Provider<Retrofit> restAdapterProvider, Provider<BikeParkingRepository> bikeParkingRepositoryProvider) {
    this.module = module;
    this.busProvider = busProvider;
    this.restAdapterProvider = restAdapterProvider;
    this.bikeParkingRepositoryProvider = bikeParkingRepositoryProvider;
  }

  @Override
  public ParkingsClient get() {
    // Arguments are evaluated left to right, so the bus is fetched before the Retrofit adapter and
    // the repository. A null from the module makes checkNotNull throw NullPointerException with
    // the message below.
    return Preconditions.checkNotNull(
        module.provideParkingsClient(busProvider.get(), restAdapterProvider.get(), bikeParkingRepositoryProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ParkingsClient> create(WebServicesModule module, Provider<AppBus> busProvider, Provider<Retrofit> restAdapterProvider, Provider<BikeParkingRepository> bikeParkingRepositoryProvider) {
    return new WebServicesModule_ProvideParkingsClientFactory(module, busProvider, restAdapterProvider, bikeParkingRepositoryProvider);
  }
}
