/*
 * Dagger members injector for the recent-itineraries adapter. Each injectMembers call takes one
 * AppBus from the provider and hands it to the static injectBus, which assigns the protected field
 * from the same package.
 */
package fr.nornetor.views.itinerary.adapters;

import dagger.MembersInjector;

import fr.nornetor.injects.bus.AppBus;

import javax.inject.Provider;

public final class ItinerarySelectorRecentListAdapter_MembersInjector
        implements MembersInjector<ItinerarySelectorRecentListAdapter> {
    private final Provider<AppBus> busProvider;

    public ItinerarySelectorRecentListAdapter_MembersInjector(Provider<AppBus> busProvider) {
        this.busProvider = busProvider;
    }

    @Override
    public void injectMembers(ItinerarySelectorRecentListAdapter instance) {
        injectBus(instance, busProvider.get());
    }

    public static void injectBus(ItinerarySelectorRecentListAdapter instance, AppBus bus) {
        instance.bus = bus;
    }
}
