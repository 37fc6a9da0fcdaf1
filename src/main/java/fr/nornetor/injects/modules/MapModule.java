/*
 * Dagger module that supplies the map views and the navigation guidance objects, creating most of
 * them from the one Context given at construction. The notification, voice, vibration and popup
 * feedback managers are each singleton-scoped and are then injected together into
 * provideNavigationFeedBackManager, which wraps them in a single
 * InMemoryNavigationFeedBackManager. Within one component, the combined manager and any direct
 * injection of one channel therefore share the same instances. Only provideMapView is unscoped, so
 * each request for a NornetorMapView gets a new OsmdroidMapView.
 */
package fr.nornetor.injects.modules;

import android.content.Context;

import dagger.Provides;

import fr.nornetor.core.NornetorSdk;
import fr.nornetor.core.itinerary.webservices.ItineraryClient;
import fr.nornetor.core.navigation.InMemoryNavigationFeedBackManager;
import fr.nornetor.core.navigation.InMemoryNavigationNotificationFeedBackManager;
import fr.nornetor.core.navigation.InMemoryNavigationPopupFeedBackManager;
import fr.nornetor.core.navigation.InMemoryNavigationVibrationFeedBackManager;
import fr.nornetor.core.navigation.InMemoryNavigationVoiceFeedBackManager;
import fr.nornetor.core.navigation.NavigationFeedBackManager;
import fr.nornetor.core.navigation.NavigationManager;
import fr.nornetor.core.navigation.NavigationNotificationFeedBackManager;
import fr.nornetor.core.navigation.NavigationPopupFeedBackManager;
import fr.nornetor.core.navigation.NavigationVibrationFeedBackManager;
import fr.nornetor.core.navigation.NavigationVoiceFeedBackManager;
import fr.nornetor.core.speeches.Speecher;
import fr.nornetor.injects.bus.AppBus;
import fr.nornetor.views.map.NornetorMapView;
import fr.nornetor.views.map.NornetorNavigationMapView;
import fr.nornetor.views.map.osmdroid.OsmdroidMapView;
import fr.nornetor.views.map.vtm.VtmNavigationMapView;

import javax.inject.Singleton;

@dagger.Module
public class MapModule {

    /**
     * Context kept for the module's lifetime and passed to each view and feedback manager it
     * builds; provideNavigationGuideManager is the one provider method that does not use it.
     */
    private Context context;

    public MapModule(Context context) {
        if(context==null) {
            new RuntimeException("You must provide a Context");
        }
        this.context=context;
    }

    /**
     * Unscoped: every injection site receives its own OsmdroidMapView bound to the module's
     * Context.
     */
    @Provides
    public NornetorMapView provideMapView() {
        return new OsmdroidMapView(context);
    }

    /**
     * Singleton-scoped, so the whole component reuses one VtmNavigationMapView.
     */
    @Singleton
    @Provides
    public NornetorNavigationMapView provideNavigationMapView() {
        return new VtmNavigationMapView(context);
    }

    /**
     * Creation is delegated to NornetorSdk with the injected ItineraryClient, and the result is
     * kept as the component's single NavigationManager.
     */
    @Singleton
    @Provides
    public NavigationManager provideNavigationGuideManager(ItineraryClient itineraryClient) {
        return NornetorSdk.getNavigationManager(itineraryClient);
    }

    @Singleton
    @Provides
    public NavigationNotificationFeedBackManager provideNavigationNotificationManager() {
        return new InMemoryNavigationNotificationFeedBackManager(context);
    }

    /**
     * Voice feedback needs a Speecher besides the Context, so the component must also bind a
     * Speecher.
     */
    @Singleton
    @Provides
    public NavigationVoiceFeedBackManager provideNavigationVoiceGuideManager(Speecher speecher) {
        return new InMemoryNavigationVoiceFeedBackManager(context, speecher);
    }

    @Singleton
    @Provides
    public NavigationVibrationFeedBackManager provideNavigationVibrationManager() {
        return new InMemoryNavigationVibrationFeedBackManager(context);
    }

    /**
     * The popup manager is handed the AppBus, so it depends on that bus binding being present in
     * the component.
     */
    @Singleton
    @Provides
    public NavigationPopupFeedBackManager provideNavigationPopupManager(AppBus bus) {
        return new InMemoryNavigationPopupFeedBackManager(context, bus);
    }


    /**
     * Combines the four channel managers into one; because each is itself singleton-scoped, the
     * parts received here are the same objects injected elsewhere in the component.
     */
    @Singleton
    @Provides
    public NavigationFeedBackManager provideNavigationFeedBackManager(NavigationNotificationFeedBackManager notificationFeedBackManager,
                                                                      NavigationVoiceFeedBackManager voiceFeedBackManager,
                                                                      NavigationVibrationFeedBackManager navigationVibrationFeedBackManager,
                                                                      NavigationPopupFeedBackManager navigationPopupFeedBackManager) {
        return new InMemoryNavigationFeedBackManager(context, notificationFeedBackManager, voiceFeedBackManager,
                navigationVibrationFeedBackManager, navigationPopupFeedBackManager);
    }
}
