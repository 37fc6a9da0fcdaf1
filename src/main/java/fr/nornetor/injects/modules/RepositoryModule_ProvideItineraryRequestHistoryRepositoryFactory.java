/*
 * Supplies ItineraryRequestHistoryRepository by delegating to
 * RepositoryModule.provideItineraryRequestHistoryRepository, which builds it from the module's
 * context through a SharedPrefs-named class.
 */
package fr.nornetor.injects.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import fr.nornetor.core.itinerary.repositories.ItineraryRequestHistoryRepository;

public final class RepositoryModule_ProvideItineraryRequestHistoryRepositoryFactory implements Factory<ItineraryRequestHistoryRepository> {
  private final RepositoryModule module;

  public RepositoryModule_ProvideItineraryRequestHistoryRepositoryFactory(RepositoryModule module) {
    this.module = module;
  }

  @Override
  public ItineraryRequestHistoryRepository get() {
    // The module method runs again on each call, and a null return becomes a NullPointerException
    // with the message below.
    return Preconditions.checkNotNull(
        module.provideItineraryRequestHistoryRepository(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ItineraryRequestHistoryRepository> create(RepositoryModule module) {
    return new RepositoryModule_ProvideItineraryRequestHistoryRepositoryFactory(module);
  }
}
