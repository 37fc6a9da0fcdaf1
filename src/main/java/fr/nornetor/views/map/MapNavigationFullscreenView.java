/*
 * Hosts the fullscreen navigation screen and decides which of its two panels, textual or compass,
 * is shown. The mode held in currentNavigationDisplayMode is picked automatically on the first
 * progress event of a navigation. It is also changed by switchFullscreenMode or by a display-mode
 * event from the bus, and every change ends in updateFullscreenModeDisplay. The off-track and
 * arrival banners appear on their events and are hidden again by the next start or progress event.
 * Only switchFullscreenMode also mutes or unmutes the notification, voice and vibration feedback.
 */
package fr.nornetor.views.map;

import android.content.Context;
import android.support.design.widget.FloatingActionButton;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.squareup.otto.Subscribe;

import fr.nornetor.Prefs;
import fr.nornetor.core.map.NavigationDisplayMode;
import fr.nornetor.core.navigation.NavigationManager;
import fr.nornetor.core.navigation.NavigationNotificationFeedBackManager;
import fr.nornetor.core.navigation.NavigationVibrationFeedBackManager;
import fr.nornetor.core.navigation.NavigationVoiceFeedBackManager;
import fr.nornetor.core.navigation.events.OnNavigationOffTrackEvent;
import fr.nornetor.core.navigation.events.OnNavigationProgressUpdatedEvent;
import fr.nornetor.core.navigation.events.OnNavigationReachedArrivalEvent;
import fr.nornetor.core.navigation.events.OnNavigationStartedEvent;
import fr.nornetor.core.navigation.events.OnNavigationStoppedEvent;
import fr.nornetor.injects.base.BaseFrameLayout;
import fr.nornetor.views.map.events.SwitchNavigationDisplayModeEvent;
import fr.geovelotours.R;

import javax.inject.Inject;

public class MapNavigationFullscreenView extends BaseFrameLayout {

    protected FloatingActionButton btnSwitch;

    protected FloatingActionButton imgNavigationFullscreenSwitch;

    protected MapNavigationFullscreenTextualView viewFullscreenTextual;

    protected MapNavigationFullscreenCompassView viewFullscreenCompass;

    protected MapNavigationRecalculateView viewNavigationFullscreenRecalculate;

    protected MapNavigationVoiceGuideView viewNavigationVoiceGuide;

    protected ViewGroup viewOffTrack;

    protected ViewGroup viewReachedDestination;

    @Inject
    protected NavigationManager navigationManager;

    @Inject
    protected NavigationNotificationFeedBackManager notificationFeedBackManager;

    @Inject
    protected NavigationVoiceFeedBackManager voiceFeedBackManager;

    @Inject
    protected NavigationVibrationFeedBackManager vibrationFeedBackManager;

    /**
     * Null until the first automatic choice or display-mode event; while it is null or MAP, both
     * panels are hidden.
     */
    protected NavigationDisplayMode currentNavigationDisplayMode;

    /**
     * True once the mode has been chosen for the current navigation; reset on stop so the next
     * navigation chooses again.
     */
    protected boolean isAutoInitDone = false;

    public MapNavigationFullscreenView(Context context) {
        super(context);
    }

    public MapNavigationFullscreenView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void init() {
        // Dereferences the bound children, so init must not run before they are assigned.
        imgNavigationFullscreenSwitch.setImageResource(R.drawable.ic_fab_map);
        updateFullscreenModeDisplay();
        viewNavigationVoiceGuide.init();
    }

    @Subscribe
    public void onNavigationStarted(OnNavigationStartedEvent event) {
        // Default reset visibility
        viewOffTrack.setVisibility(View.GONE);
        viewReachedDestination.setVisibility(View.GONE);
    }

    @Subscribe
    public void onNavigationStateUpdated(OnNavigationProgressUpdatedEvent event) {
        // Default reset visibility
        viewOffTrack.setVisibility(View.GONE);
        viewReachedDestination.setVisibility(View.GONE);
        // Auto-selection runs once per navigation: a PEDESTRIAN current section forces COMPASS,
        // and any other transport mode uses the stored default, which must be a
        // NavigationDisplayMode name. Assumes the event carries a state with a current section.
        if (!isAutoInitDone) {
            if (event.state.currentSection.transportMode.equals("PEDESTRIAN")) {
                currentNavigationDisplayMode = NavigationDisplayMode.COMPASS;
            } else {
                currentNavigationDisplayMode =
                        NavigationDisplayMode.valueOf(Prefs.getString(appContext,
                                appContext.getString(R.string.prefs_navigation_default_display_mode_value)));
            }
            updateFullscreenModeDisplay();
            isAutoInitDone = true;
        }
    }

    @Subscribe
    public void onNavigationReachedDestination(OnNavigationReachedArrivalEvent event) {
        viewReachedDestination.setVisibility(View.VISIBLE);
    }

    @Subscribe
    public void onNavigationOffTrack(OnNavigationOffTrackEvent event) {
        viewOffTrack.setVisibility(View.VISIBLE);
    }

    @Subscribe
    public void onNavigationStopped(OnNavigationStoppedEvent event) {
        isAutoInitDone = false;
    }

    public void switchFullscreenMode() {
        // Toggles only between TEXTUAL and COMPASS; in MAP or before any mode is set, the mode
        // stays unchanged but feedback and display are still refreshed.
        if (currentNavigationDisplayMode == NavigationDisplayMode.TEXTUAL) {
            currentNavigationDisplayMode = NavigationDisplayMode.COMPASS;
        } else if (currentNavigationDisplayMode == NavigationDisplayMode.COMPASS) {
            currentNavigationDisplayMode = NavigationDisplayMode.TEXTUAL;
        }
        muteOrUnMuteFeedBacks();
        updateFullscreenModeDisplay();
    }

    public void backToMap() {
        bus.post(new SwitchNavigationDisplayModeEvent(NavigationDisplayMode.MAP));
    }

    public void muteOrUnMuteFeedBacks() {
        // Feedback is muted exactly while the compass panel is active, so TEXTUAL, MAP and an
        // unset mode all unmute.
        boolean isMuted = currentNavigationDisplayMode == NavigationDisplayMode.COMPASS;

        notificationFeedBackManager.setMute(isMuted);
        voiceFeedBackManager.setMute(isMuted);
        vibrationFeedBackManager.setMute(isMuted);
    }

    @Override
    public void setVisibility(int flag) {
        // Every visibility change, hiding included, reruns init, which refreshes the icon, the
        // panels and the voice guide.
        super.setVisibility(flag);
        this.init();
    }

    @Subscribe
    public void switchNavigationDisplayMode(SwitchNavigationDisplayModeEvent event) {
        // Takes the posted mode as it is, including MAP, and leaves the feedback mute state
        // untouched.
        currentNavigationDisplayMode = event.navigationDisplayMode;
        updateFullscreenModeDisplay();
    }

    public void updateFullscreenModeDisplay() {
        // Update view visibility
        viewFullscreenTextual.setVisibility(
                currentNavigationDisplayMode == NavigationDisplayMode.TEXTUAL ? View.VISIBLE : View.GONE);
        // With MAP both panels are GONE. The button icon then shows where a switch leads:
        // directions while in compass mode, the compass icon in any other mode.
        viewFullscreenCompass.setVisibility(
                currentNavigationDisplayMode == NavigationDisplayMode.COMPASS ? View.VISIBLE : View.GONE);

        // Update button
        btnSwitch.setImageResource(
                currentNavigationDisplayMode == NavigationDisplayMode.COMPASS ? R.drawable.ic_fab_directions
                        : R.drawable.ic_fab_compass);
    }
}
