/*
 * Dagger members injector that fills a MapNavigationFullscreenView's dependencies from five
 * providers. injectMembers takes one value from each provider per call and writes it straight into
 * the view's fields, so those fields must not be private. The bus field belongs to the base class
 * and is set through BaseFrameLayout_MembersInjector. The four navigation managers are set through
 * the static helpers here.
 */
package fr.nornetor.views.map;

import dagger.MembersInjector;

import fr.nornetor.core.navigation.NavigationManager;
import fr.nornetor.core.navigation.NavigationNotificationFeedBackManager;
import fr.nornetor.core.navigation.NavigationVibrationFeedBackManager;
import fr.nornetor.core.navigation.NavigationVoiceFeedBackManager;
import fr.nornetor.injects.base.BaseFrameLayout_MembersInjector;
import fr.nornetor.injects.bus.AppBus;

import javax.inject.Provider;

public final class MapNavigationFullscreenView_MembersInjector implements MembersInjector<MapNavigationFullscreenView> {


    public MapNavigationFullscreenView_MembersInjector(Provider<AppBus> busProvider, Provider<NavigationNotificationFeedBackManager> notificationFeedBackManagerProvider, Provider<NavigationVoiceFeedBackManager> voiceFeedBackManagerProvider, Provider<NavigationVibrationFeedBackManager> vibrationFeedBackManagerProvider, Provider<NavigationManager> navigationManagerProvider) {
        this.busProvider = busProvider;
        this.notificationFeedBackManagerProvider = notificationFeedBackManagerProvider;
        this.voiceFeedBackManagerProvider = voiceFeedBackManagerProvider;
        this.vibrationFeedBackManagerProvider = vibrationFeedBackManagerProvider;
        this.navigationManagerProvider = navigationManagerProvider;
    }

    @Override
	public void injectMembers(MapNavigationFullscreenView instance) {
        // Each get() runs on every injection, so whether two views share a manager depends on the
        // scope of the binding behind each provider.
        BaseFrameLayout_MembersInjector.injectBus(instance, busProvider.get());
        injectNotificationFeedBackManager(instance, notificationFeedBackManagerProvider.get());
        injectVoiceFeedBackManager(instance, voiceFeedBackManagerProvider.get());
        injectVibrationFeedBackManager(instance, vibrationFeedBackManagerProvider.get());
        injectNavigationManager(instance, navigationManagerProvider.get());
    }

    /**
     * Static, so other code can set this single field without holding an instance of this
     * injector.
     */
    public static void injectNotificationFeedBackManager(MapNavigationFullscreenView instance, NavigationNotificationFeedBackManager notificationFeedBackManager) {
        instance.notificationFeedBackManager = notificationFeedBackManager;
    }

    public static void injectVoiceFeedBackManager(MapNavigationFullscreenView instance, NavigationVoiceFeedBackManager voiceFeedBackManager) {
        instance.voiceFeedBackManager = voiceFeedBackManager;
    }

    public static void injectVibrationFeedBackManager(MapNavigationFullscreenView instance, NavigationVibrationFeedBackManager vibrationFeedBackManager) {
        instance.vibrationFeedBackManager = vibrationFeedBackManager;
    }

    public static void injectNavigationManager(MapNavigationFullscreenView instance, NavigationManager navigationManager) {
        instance.navigationManager = navigationManager;
    }

    /**
     * Providers are kept rather than values, so each injectMembers call asks them again for the
     * values to inject.
     */
    private final Provider<AppBus> busProvider;

    private final Provider<NavigationNotificationFeedBackManager> notificationFeedBackManagerProvider;

    private final Provider<NavigationVoiceFeedBackManager> voiceFeedBackManagerProvider;

    private final Provider<NavigationVibrationFeedBackManager> vibrationFeedBackManagerProvider;

    private final Provider<NavigationManager> navigationManagerProvider;

}
