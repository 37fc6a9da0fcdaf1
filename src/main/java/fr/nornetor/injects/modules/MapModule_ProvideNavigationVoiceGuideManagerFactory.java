/*
 * Builds a NavigationVoiceFeedBackManager from a Speecher: get() first asks the Speecher provider
 * for an instance, then passes it to MapModule.provideNavigationVoiceGuideManager. Both
 * collaborators are set once in the constructor and never reassigned.
 */
package fr.nornetor.injects.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import fr.nornetor.core.navigation.NavigationVoiceFeedBackManager;
import fr.nornetor.core.speeches.Speecher;

import javax.inject.Provider;

public final class MapModule_ProvideNavigationVoiceGuideManagerFactory implements Factory<NavigationVoiceFeedBackManager> {
  private final MapModule module;
  private final Provider<Speecher> speecherProvider;

  public MapModule_ProvideNavigationVoiceGuideManagerFactory(MapModule module, Provider<Speecher> speecherProvider) {
    this.module = module;
    this.speecherProvider = speecherProvider;
  }

  @Override
  public NavigationVoiceFeedBackManager get() {
    // The Speecher is fetched again on each call, so whatever the provider yields at that moment
    // is used; a null manager throws NullPointerException.
    return Preconditions.checkNotNull(
        module.provideNavigationVoiceGuideManager(speecherProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<NavigationVoiceFeedBackManager> create(MapModule module, Provider<Speecher> speecherProvider) {
    return new MapModule_ProvideNavigationVoiceGuideManagerFactory(module, speecherProvider);
  }
}
