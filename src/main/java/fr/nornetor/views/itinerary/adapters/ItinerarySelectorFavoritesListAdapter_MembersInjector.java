/*
 * Dagger members injector for the favorites adapter. Each injectMembers call fetches one AppBus
 * from the provider and passes it to the static injectBus, which writes the protected field
 * directly from the same package.
 */
package fr.nornetor.views.itinerary.adapters;

import dagger.MembersInjector;

import fr.nornetor.injects.bus.AppBus;

import javax.inject.Provider;

public final class ItinerarySelectorFavoritesListAdapter_MembersInjector
        implements MembersInjector<ItinerarySelectorFavoritesListAdapter> {
    private final Provider<AppBus> busProvider;

    public ItinerarySelectorFavoritesListAdapter_MembersInjector(Provider<AppBus> busProvider) {
        this.busProvider = busProvider;
    }

    @Override
    public void injectMembers(ItinerarySelectorFavoritesListAdapter instance) {
        injectBus(instance, busProvider.get());
    }

    public static void injectBus(ItinerarySelectorFavoritesListAdapter instance, AppBus bus) {
        instance.bus = bus;
    }
}
