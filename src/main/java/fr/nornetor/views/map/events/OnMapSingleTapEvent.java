package fr.nornetor.views.map.events;

/**
 * Send when a single tap on map is done
 */
public class OnMapSingleTapEvent {
    public OnMapSingleTapEvent() {
    }
    /**
     * The no-argument constructor leaves isForced false; only this one sets it.
     */
    public OnMapSingleTapEvent(boolean isForced) {
        this.isForced = isForced;
    }
    public boolean isForced = false;
}
