/*
 * Implements Dagger's MembersInjector for ReportableAdapter. Each injectMembers call takes a fresh
 * AppBus from the provider and assigns it to the adapter's protected bus field, which this class
 * reaches by sharing the adapter's package.
 */
package fr.nornetor.views.reports.adapters;

import dagger.MembersInjector;

import fr.nornetor.injects.bus.AppBus;

import javax.inject.Provider;

public final class ReportableAdapter_MembersInjector implements MembersInjector<ReportableAdapter> {
  private final Provider<AppBus> busProvider;

  public ReportableAdapter_MembersInjector(Provider<AppBus> busProvider) { 
    this.busProvider = busProvider;
  }

  @Override
  public void injectMembers(ReportableAdapter instance) {
    injectBus(instance, busProvider.get());
  }

  public static void injectBus(ReportableAdapter instance, AppBus bus) { 
    instance.bus = bus;
  }
}
