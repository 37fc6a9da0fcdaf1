/*
 * Keeps the history of the map's sliding-panel contents as a stack of SlidingModeStackItem, the
 * last element being the item on screen. push applies the stacking rules before appending: without
 * navigation an earlier item of the same mode is removed, with a NAVIGATION item present
 * everything above it is dropped instead, and a new dismissable item evicts the other dismissables
 * unless it is a POI over a RIDE or a RIDE over a RIDESET. popWithEvent steps back by popping the
 * top and the item below it, then posting on the bus an event describing that item. The panel
 * queries read the anchor of the top item.
 */
package fr.nornetor.views.map;

import fr.nornetor.core.utils.Logs;
import fr.nornetor.injects.bus.AppBus;
import fr.nornetor.views.map.events.OnAddressSelectedEvent;
import fr.nornetor.views.map.events.OnBackToLiveTrackerEvent;
import fr.nornetor.views.map.events.OnBackToNavigationEvent;
import fr.nornetor.views.map.events.OnBikeStationSelectedEvent;
import fr.nornetor.views.map.events.OnNothingSelectedEvent;
import fr.nornetor.views.map.events.OnParkingSelectedEvent;
import fr.nornetor.views.map.events.OnPoiSelectedEvent;
import fr.nornetor.views.map.events.OnReportSelectedEvent;
import fr.nornetor.views.map.events.OnRideSelectedEvent;
import fr.nornetor.views.map.events.OnRideSetSelectedEvent;
import fr.nornetor.views.map.events.ShowItinerariesEvent;

import java.util.Iterator;
import java.util.Stack;

import static fr.nornetor.views.map.SlidingMode.*;

public class SlidingModeStack extends Stack<SlidingModeStackItem> {

    /**
     * Receives the events posted by popWithEvent; that is its only use in this class.
     */
    private AppBus                  bus;

    public SlidingModeStack(AppBus bus) {
        this.bus = bus;
    }

    /**
     * Remove all the SlidingModeItem.
     */
    public void setAsNone() {
        // No event is posted, unlike popWithEvent emptying the stack.
        clear();
    }

    @Override
    public SlidingModeStackItem push(SlidingModeStackItem newSlidingModeItem) {

        // True when the new item should sit above the current dismissable items rather than
        // replace them.
        boolean keepDismissables = false;

        // a POI opened from a RIDE, or a RIDE opened from a RIDESET, keeps its parent
        if (newSlidingModeItem.slidingMode == SlidingMode.POI && hasRide()) {
            keepDismissables = true;
        }
        if (newSlidingModeItem.slidingMode == SlidingMode.RIDE && hasRideSet()) {
            keepDismissables = true;
        }

        // Remove all SlidingModes above NAVIGATION
        // if there's a NAVIGATION already on stack
        if (hasMode(NAVIGATION)) {
            if (newSlidingModeItem.slidingMode != NAVIGATION) {
                // Same-mode items below NAVIGATION are not touched here; e.g. [NAVIGATION,
                // ITINERARY] plus POI first becomes [NAVIGATION] and ends as [NAVIGATION, POI].
                removeAllInStackAfter(NAVIGATION);
            } else {
                // Pushing NAVIGATION again removes the older one but keeps the items above it,
                // e.g. [NAVIGATION, ADDRESS] plus NAVIGATION gives [ADDRESS, NAVIGATION].
                removeInStack(newSlidingModeItem.slidingMode);
            }
        } else {
            // Pushing a mode already on the stack therefore moves it to the top, e.g. [ADDRESS,
            // ITINERARY] plus ADDRESS gives [ITINERARY, ADDRESS].
            removeInStack(newSlidingModeItem.slidingMode);
        }

        // a new dismissable mode replaces the other dismissables
        if (!keepDismissables && isDismissable(newSlidingModeItem.slidingMode)) {
            // The scan covers the whole stack, below NAVIGATION too; e.g. [RIDESET, RIDE, POI]
            // plus ADDRESS ends as [ADDRESS].
            Iterator<SlidingModeStackItem> iterator = iterator();
            while (iterator.hasNext()) {
                SlidingModeStackItem nextElement = iterator.next();
                if (isDismissable(nextElement.slidingMode)) {
                    Logs.debug(this, "SlidingMode dismissed : " + nextElement);
                    iterator.remove();
                }
            }
        }

        Logs.debug(this, "new slidingMode: " + newSlidingModeItem);
        // Stack.push appends at the end, which is the top read by lastElement.
        return super.push(newSlidingModeItem);
    }

    /**
     * ITINERARY, NAVIGATION, LIVE_TRACKER and NONE are the modes left out.
     */
    boolean isDismissable(SlidingMode mode) {
        return (mode == SlidingMode.ADDRESS ||
                mode == SlidingMode.BIKE_STATION ||
                mode == SlidingMode.PARKING ||
                mode == SlidingMode.POI ||
                mode == SlidingMode.REPORT ||
                mode == SlidingMode.RIDE ||
                mode == SlidingMode.RIDESET);
    }

    /**
     * Returns false only for an empty stack, where nothing is posted. A single item is removed
     * with OnNothingSelectedEvent posted. Otherwise the top and the previous item are both popped
     * and the event for the previous item's mode is posted, e.g. [ADDRESS, POI] leaves an empty
     * stack and posts OnAddressSelectedEvent with that address.
     */
    boolean popWithEvent() {
        boolean hasPopped = false;
        SlidingModeStackItem current = null;
        if (!isEmpty()) {
            Logs.debug(this, "is not empty : " + size());
            pop();// pop current
            if (!isEmpty()) {// pop again, actually switching for previous
                current = pop(); // pop previous
                Logs.debug(this, "is still not empty: " + size() + ", current: " + (current != null ? current.toString() : null));
                if (current.slidingMode == ADDRESS) {
                    hasPopped = true;
                    bus.post(new OnAddressSelectedEvent(current.address));
                } else if (current.slidingMode == BIKE_STATION) {
                    hasPopped = true;
                    bus.post(new OnBikeStationSelectedEvent(current.station));
                } else if (current.slidingMode == REPORT) {
                    hasPopped = true;
                    bus.post(new OnReportSelectedEvent(current.report));
                } else if (current.slidingMode == PARKING) {
                    hasPopped = true;
                    bus.post(new OnParkingSelectedEvent(current.parking));
                } else if (current.slidingMode == ITINERARY) {
                    hasPopped = true;
                    // ITINERARY items carry only mainItineraries, which is all this event
                    // receives.
                    bus.post(new ShowItinerariesEvent(current.mainItineraries));
                } else if (current.slidingMode == RIDE) {
                    hasPopped = true;
                    bus.post(new OnRideSelectedEvent(current.ride));
                } else if (current.slidingMode == RIDESET) {
                    hasPopped = true;
                    bus.post(new OnRideSetSelectedEvent(current.rideSet));
                } else if (current.slidingMode == POI) {
                    hasPopped = true;
                    bus.post(new OnPoiSelectedEvent(current.poi));
                } else if (current.slidingMode == LIVE_TRACKER) {
                    hasPopped = true;
                    bus.post(new OnBackToLiveTrackerEvent());
                } else  if (current.slidingMode == NAVIGATION) {
                    hasPopped = true;
                    bus.post(new OnBackToNavigationEvent());
                } else {
                    // Reached only for a NONE item; it goes back through the overridden push, so
                    // its rules apply, and false is returned.
                    push(current);
                }
            } else {
                hasPopped = true;
                bus.post(new OnNothingSelectedEvent());
            }
        }
        return hasPopped;
    }

    /**
     * NONE stands for an empty stack; otherwise the top item's mode is returned.
     */
    public SlidingMode currentMode() {
        SlidingMode currentMode;
        if (isEmpty()) {
            currentMode = SlidingMode.NONE;
        } else {
            currentMode = lastElement().slidingMode;
        }
        return currentMode;
    }

    /**
     * Null on an empty stack, where lastElement would throw instead.
     */
    public SlidingModeStackItem current() {
        SlidingModeStackItem currentElement = null;
        if (!isEmpty()) {
            currentElement = lastElement();
        }

        return currentElement;
    }

    public boolean currentIsAddress() {
        return currentIsMode(ADDRESS);
    }

    public boolean currentIsItinerary() {
        return currentIsMode(ITINERARY);
    }

    public boolean currentIsNavigation() {
        return currentIsMode(NAVIGATION);
    }

    public boolean currentIsLiveTracker() {
        return currentIsMode(LIVE_TRACKER);
    }

    public boolean currentIsReport() {
        return currentIsMode(REPORT);
    }

    public boolean currentIsRide() {
        return currentIsMode(RIDE);
    }

    public boolean currentIsRideSet() {
        return currentIsMode(SlidingMode.RIDESET);
    }

    public boolean currentIsPoi() {
        return currentIsMode(POI);
    }

    public boolean currentIsBikeStation() {
        return currentIsMode(BIKE_STATION);
    }

    public boolean currentIsParking() {
        return currentIsMode(PARKING);
    }

    public boolean currentIsNone() {
        return isEmpty();
    }

    /**
     * Linear scan from bottom to top that stops at the first match.
     */
    boolean hasMode(SlidingMode slidingMode) {
        boolean result = false;
        for (SlidingModeStackItem current : this) {
            if (current.slidingMode == slidingMode) {
                result = true;
                break;
            }
        }
        return result;
    }

    public boolean hasRideSet() {
        return hasMode(RIDESET);
    }

    boolean hasRide() {
        return hasMode(RIDE);
    }

    /**
     * Any exception while reading the top, such as the stack emptying between the emptiness check
     * and lastElement, makes it evaluate again from the start.
     */
    protected boolean currentIsMode(SlidingMode mode) {
        boolean result = false;
        try {
            if (!currentIsNone()) {
                SlidingModeStackItem currentSlidingMode = lastElement();
                if (currentSlidingMode.slidingMode == mode) {
                    result = true;
                }
            }
        } catch (Exception e) {
            result = currentIsMode(mode);
        }

        return result;
    }

    /**
     * An anchor of -1 hides the panel, and of the factories only liveTracker sets it; an empty
     * stack also counts as hidden.
     */
    public boolean shouldHidePanel() {
        return currentIsNone() || lastElement().anchor == -1f;
    }

    /**
     * Both this and shouldHidePanel are true for an empty stack; the factories give positive
     * anchors from 0.3 to 0.5.
     */
    public boolean shouldAnchorPanel() {
        return currentIsNone() || lastElement().anchor > 0f;
    }

    /**
     * False when empty; anchor 0 comes from the itineraries, parking and navigation factories.
     */
    public boolean shouldCollapsePanel() {
        return !currentIsNone() && lastElement().anchor == 0f;
    }

    /**
     * 0 for an empty stack, the same value a collapsed item has.
     */
    public float getAnchor() {
        float result = 0f;
        if (!currentIsNone())
            result = lastElement().anchor;

        return result;
    }

    public boolean hasItinerary() {
        return hasMode(ITINERARY);
    }

    /**
     * Removes every item of the mode wherever it sits, through the iterator so that removing
     * during the walk does not throw ConcurrentModificationException.
     */
    public void removeInStack(SlidingMode slidingMode) {
        Iterator<SlidingModeStackItem> iterator = this.iterator();
        while (iterator.hasNext()) {
            SlidingModeStackItem element = iterator.next();
            if (element.slidingMode == slidingMode) {
                iterator.remove();
            }
        }
    }

    /**
     * Despite the parameter name, keeps only the items of whatever mode is passed; e.g. NAVIGATION
     * turns [ADDRESS, NAVIGATION, POI] into [NAVIGATION].
     */
    public void removeAllInStackExcept(SlidingMode navigation) {
        Iterator<SlidingModeStackItem> iterator = this.iterator();
        while (iterator.hasNext()) {
            SlidingModeStackItem element = iterator.next();
            if (element.slidingMode != navigation) {
                iterator.remove();
            }
        }
    }

    /**
     * Iteration runs bottom to top, so items above the first matching one are removed, e.g.
     * NAVIGATION turns [ADDRESS, NAVIGATION, POI, RIDE] into [ADDRESS, NAVIGATION]; nothing is
     * removed if the mode is absent.
     */
    public void removeAllInStackAfter(SlidingMode slidingMode) {
        Iterator<SlidingModeStackItem> iterator = this.iterator();
        boolean hasPassed = false;
        while (iterator.hasNext()) {
            SlidingModeStackItem element = iterator.next();
            if (element.slidingMode == slidingMode) {
                hasPassed = true;
                // Further items of the same mode are skipped by this continue and survive.
                continue;
            }
            if (hasPassed)
                iterator.remove();
        }
    }
}
