/*
 * Suggests a regional app when the map shows one of seven supported zones. init enables the view
 * only if the unified-app feature is available. Each new map bounds value is then checked against
 * the zones in a fixed order, and the first match is displayed once and then scheduled to hide.
 * When no zone matches, the current zone is cleared and the view is hidden, so a later match can
 * be shown again.
 */
package fr.nornetor.views.map;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import fr.nornetor.core.common.AppFeature;
import fr.nornetor.core.engine.Bounds;
import fr.nornetor.core.utils.AppUtils;
import fr.nornetor.core.utils.Logs;
import fr.nornetor.core.utils.Zone;
import fr.geovelotours.R;

public class MapZoneDownloadAppView extends MapNotificationView {

    protected TextView txtZoneName;
    protected TextView txtMessage;

    protected boolean canReDisplay = true;
    protected Zone currentZone;
    protected Bounds currentMapBounds;

    /**
     * Set in init. Until then, bounds updates are stored but never checked against the zones.
     */
    protected boolean isEnabled = false;

    public MapZoneDownloadAppView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void init() {
        Logs.debug(this, "init");
        super.init();
        isEnabled = AppFeature.UNIFIED_APP.isAvailable(appContext);
        // This also passes the flag to the view's standard enabled state.
        setEnabled(isEnabled);
    }

    public void setCurrentMapBounds(Bounds currentMapBounds) {
        this.currentMapBounds = currentMapBounds;
        // The bounds are stored even when disabled.
        if (isEnabled) {
            checkLocationForZonePromotion();
        }
    }

    public void checkLocationForZonePromotion() {

        // check all zone
        if (Zone.CAEN.contains(appContext, currentMapBounds)) {
            displayAvailability(Zone.CAEN);
            return;
        }

        if (Zone.LYON.contains(appContext, currentMapBounds)) {
            displayAvailability(Zone.LYON);
            return;
        }

        if (Zone.NANTES.contains(appContext, currentMapBounds)) {
            displayAvailability(Zone.NANTES);
            return;
        }

        if (Zone.PARIS.contains(appContext, currentMapBounds)) {
            displayAvailability(Zone.PARIS);
            return;
        }

        if (Zone.RENNES.contains(appContext, currentMapBounds)) {
            displayAvailability(Zone.RENNES);
            return;
        }

        if (Zone.TOULOUSE.contains(appContext, currentMapBounds)) {
            displayAvailability(Zone.TOULOUSE);
            return;
        }

        if (Zone.TOURAINE.contains(appContext, currentMapBounds)) {
            displayAvailability(Zone.TOURAINE);
            return;
        }

        // Clearing the zone here is what re-arms displayAvailability for the next matching bounds.
        currentZone = null;
        hide();
    }

    public void displayAvailability(Zone zone) {
        Logs.debug(this, "zone: " + zone);
        // While a zone is displayed, other matches are ignored. Moving straight from Lyon to
        // Nantes keeps the Lyon text until bounds matching no zone reset currentZone to null.
        if (currentZone == null) {
            // no zone displayed yet
            currentZone = zone;
            String zoneName = zone.toReadableString(appContext);
            txtZoneName.setText(zoneName);
            // The message is the localized prefix, a space, then the readable zone name.
            txtMessage.setText(appContext.getString(R.string.zone_download_app) + " " + zoneName);
            show();
            // Display and the delayed hide are started together, so the banner disappears on its
            // own even if the bounds never change.
            waitBeforeHide();
        }
    }

    public void seeMore() {
        if (isEnabled) {
            // This reads the zone last set by displayAvailability.
            String zonePackage = currentZone.toPackage();
            AppUtils.goToStore(uiContext, zonePackage);
        }
    }
}
