/*
 * Implements Dagger's MembersInjector for ReportTypeGridAdapter: each injectMembers call fetches
 * an AppBus from the provider and writes it into the adapter's protected bus field, which this
 * class reaches by sharing the adapter's package.
 */
package fr.nornetor.views.reports.adapters;

import dagger.MembersInjector;

import fr.nornetor.injects.bus.AppBus;

import javax.inject.Provider;

public final class ReportTypeGridAdapter_MembersInjector implements MembersInjector<ReportTypeGridAdapter> {
  private final Provider<AppBus> busProvider;

  public ReportTypeGridAdapter_MembersInjector(Provider<AppBus> busProvider) { 
    this.busProvider = busProvider;
  }

  @Override
  public void injectMembers(ReportTypeGridAdapter instance) {
    injectBus(instance, busProvider.get());
  }

  public static void injectBus(ReportTypeGridAdapter instance, AppBus bus) { 
    instance.bus = bus;
  }
}
