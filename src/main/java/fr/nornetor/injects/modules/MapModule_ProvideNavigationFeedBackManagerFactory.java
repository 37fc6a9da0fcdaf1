/*
 * Builds the combined NavigationFeedBackManager by resolving the notification, voice, vibration
 * and popup feedback managers from four stored providers and passing them to
 * MapModule.provideNavigationFeedBackManager. Resolution is lazy: nothing is fetched at
 * construction, and each get() call resolves all four providers and calls the module method again.
 * Whether the four channel objects are shared across calls depends on the providers supplied, not
 * on this class.
 */
package fr.nornetor.injects.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import fr.nornetor.core.navigation.NavigationFeedBackManager;
import fr.nornetor.core.navigation.NavigationNotificationFeedBackManager;
import fr.nornetor.core.navigation.NavigationPopupFeedBackManager;
import fr.nornetor.core.navigation.NavigationVibrationFeedBackManager;
import fr.nornetor.core.navigation.NavigationVoiceFeedBackManager;

import javax.inject.Provider;

public final class MapModule_ProvideNavigationFeedBackManagerFactory implements Factory<NavigationFeedBackManager> {
  /**
   * Module whose provideNavigationFeedBackManager method creates the combined manager.
   */
  private final MapModule module;

  /**
   * The four providers are kept in the same order as the module method's parameters.
   */
  private final Provider<NavigationNotificationFeedBackManager> notificationFeedBackManagerProvider;

  private final Provider<NavigationVoiceFeedBackManager> voiceFeedBackManagerProvider;

  private final Provider<NavigationVibrationFeedBackManager> navigationVibrationFeedBackManagerProvider;

  private final Provider<NavigationPopupFeedBackManager> navigationPopupFeedBackManagerProvider;

  public MapModule_ProvideNavigationFeedBackManagerFactory(MapModule module,
      Provider<NavigationNotificationFeedBackManager> notificationFeedBackManagerProvider,
      Provider<NavigationVoiceFeedBackManager> voiceFeedBackManagerProvider,
      Provider<NavigationVibrationFeedBackManager> navigationVibrationFeedBackManagerProvider,
      Provider<NavigationPopupFeedBackManager> navigationPopupFeedBackManagerProvider) {
    this.module = module;
    this.notificationFeedBackManagerProvider = notificationFeedBackManagerProvider;
    this.voiceFeedBackManagerProvider = voiceFeedBackManagerProvider;
    this.navigationVibrationFeedBackManagerProvider = navigationVibrationFeedBackManagerProvider;
    this.navigationPopupFeedBackManagerProvider = navigationPopupFeedBackManagerProvider;
  }

  /**
   * Channels resolve in argument order: notification, voice, vibration, popup. A null result from
   * the module makes checkNotNull throw a NullPointerException carrying the message instead of
   * returning null.
   */
  @Override
  public NavigationFeedBackManager get() {
    return Preconditions.checkNotNull(
        module.provideNavigationFeedBackManager(notificationFeedBackManagerProvider.get(), voiceFeedBackManagerProvider.get(), navigationVibrationFeedBackManagerProvider.get(), navigationPopupFeedBackManagerProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static alternative to the constructor, returning the instance typed as Factory.
   */
  public static Factory<NavigationFeedBackManager> create(MapModule module,
      Provider<NavigationNotificationFeedBackManager> notificationFeedBackManagerProvider,
      Provider<NavigationVoiceFeedBackManager> voiceFeedBackManagerProvider,
      Provider<NavigationVibrationFeedBackManager> navigationVibrationFeedBackManagerProvider,
      Provider<NavigationPopupFeedBackManager> navigationPopupFeedBackManagerProvider) {
    return new MapModule_ProvideNavigationFeedBackManagerFactory(module, notificationFeedBackManagerProvider, voiceFeedBackManagerProvider, navigationVibrationFeedBackManagerProvider, navigationPopupFeedBackManagerProvider);
  }
}
