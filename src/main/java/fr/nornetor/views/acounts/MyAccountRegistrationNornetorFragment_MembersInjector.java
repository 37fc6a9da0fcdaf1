/*
 * Dagger members injector for the email sign-up fragment. injectMembers takes one instance from
 * each of its three providers. It writes the bus through the base fragment's injector, then the
 * registration client and analytics fields. Each static setter writes a single field and can be
 * used apart from injectMembers.
 */
package fr.nornetor.views.acounts;

import dagger.MembersInjector;

import fr.nornetor.core.account.webservices.RegistrationClient;
import fr.nornetor.core.utils.Analytics;
import fr.nornetor.injects.base.BaseFragment_MembersInjector;
import fr.nornetor.injects.bus.AppBus;

import javax.inject.Provider;

public final class MyAccountRegistrationNornetorFragment_MembersInjector implements MembersInjector<MyAccountRegistrationNornetorFragment> {
  private final Provider<AppBus> busProvider;
  private final Provider<RegistrationClient> registrationClientProvider;
  private final Provider<Analytics> analyticsProvider;

  public MyAccountRegistrationNornetorFragment_MembersInjector(Provider<AppBus> busProvider, Provider<RegistrationClient> registrationClientProvider, Provider<Analytics> analyticsProvider) {  
    this.busProvider = busProvider;
    this.registrationClientProvider = registrationClientProvider;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public void injectMembers(MyAccountRegistrationNornetorFragment instance) {
    // The bus field belongs to the base fragment, so it is set through that class's injector
    // before this fragment's own fields.
    BaseFragment_MembersInjector.injectBus(instance, busProvider.get());
    injectRegistrationClient(instance, registrationClientProvider.get());
    injectAnalytics(instance, analyticsProvider.get());
  }

  public static void injectRegistrationClient(MyAccountRegistrationNornetorFragment instance, RegistrationClient registrationClient) {
    instance.registrationClient = registrationClient;
  }

  public static void injectAnalytics(MyAccountRegistrationNornetorFragment instance, Analytics analytics) {
    instance.analytics = analytics;
  }
}
