/*
 * Implements Dagger's MembersInjector for ReviewListAdapter: injectMembers asks the provider for
 * an AppBus each time, and injectBus stores it in the adapter's protected bus field, which this
 * class reaches by sharing the adapter's package.
 */
package fr.nornetor.views.reports.adapters;

import dagger.MembersInjector;

import fr.nornetor.injects.bus.AppBus;

import javax.inject.Provider;

public final class ReviewListAdapter_MembersInjector implements MembersInjector<ReviewListAdapter> {
  private final Provider<AppBus> busProvider;

  public ReviewListAdapter_MembersInjector(Provider<AppBus> busProvider) { 
    this.busProvider = busProvider;
  }

  @Override
  public void injectMembers(ReviewListAdapter instance) {
    injectBus(instance, busProvider.get());
  }

  public static void injectBus(ReviewListAdapter instance, AppBus bus) { 
    instance.bus = bus;
  }
}
