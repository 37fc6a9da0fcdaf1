/*
 * Lets the dependency graph obtain a SavedItineraryRepository from a RepositoryModule: the factory
 * keeps the module it was built with, and each get call runs provideSavedItineraryRepository
 * again.
 */
package fr.nornetor.injects.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import fr.nornetor.core.itinerary.repositories.SavedItineraryRepository;

public final class RepositoryModule_ProvideSavedItineraryRepositoryFactory implements Factory<SavedItineraryRepository> {
  private final RepositoryModule module;

  public RepositoryModule_ProvideSavedItineraryRepositoryFactory(RepositoryModule module) {
    this.module = module;
  }

  @Override
  public SavedItineraryRepository get() {
    // A null from the module method throws here with this message, so it cannot be injected
    // silently.
    return Preconditions.checkNotNull(module.provideSavedItineraryRepository(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SavedItineraryRepository> create(RepositoryModule module) {
    return new RepositoryModule_ProvideSavedItineraryRepositoryFactory(module);
  }
}
