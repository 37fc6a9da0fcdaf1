package fr.nornetor.views.map.events;

/**
 * Send when the map is scrolled
 */
public class OnScrollEvent {
    /**
     * Leaves isUserScroll false, the same as passing false to the other constructor.
     */
    public OnScrollEvent() {
    }
    public OnScrollEvent(boolean isUserScroll) {
        this.isUserScroll = isUserScroll;
    }
    public boolean isUserScroll = false;
}
