/*
 * Dagger members injector for MyAccountAuthenticationFragment, built with three providers. Only
 * the bus goes through BaseFragment_MembersInjector; the authentication client and analytics are
 * assigned through this class's static setters. injectMembers calls each provider's get() once per
 * call, in the order bus, authentication client, analytics.
 */
package fr.nornetor.views.acounts;

import dagger.MembersInjector;

import fr.nornetor.core.account.webservices.AuthenticationClient;
import fr.nornetor.core.utils.Analytics;
import fr.nornetor.injects.base.BaseFragment_MembersInjector;
import fr.nornetor.injects.bus.AppBus;

import javax.inject.Provider;

public final class MyAccountAuthenticationFragment_MembersInjector implements MembersInjector<MyAccountAuthenticationFragment> {
  private final Provider<AppBus> busProvider;
  private final Provider<AuthenticationClient> authenticationClientProvider;
  private final Provider<Analytics> analyticsProvider;

  public MyAccountAuthenticationFragment_MembersInjector(Provider<AppBus> busProvider, Provider<AuthenticationClient> authenticationClientProvider, Provider<Analytics> analyticsProvider) {
    this.busProvider = busProvider;
    this.authenticationClientProvider = authenticationClientProvider;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public void injectMembers(MyAccountAuthenticationFragment instance) {
    BaseFragment_MembersInjector.injectBus(instance, busProvider.get());
    injectAuthenticationClient(instance, authenticationClientProvider.get());
    // Analytics is set through this class's own setter and not through the base fragment injector,
    // so it is a field of this fragment class.
    injectAnalytics(instance, analyticsProvider.get());
  }

  public static void injectAuthenticationClient(MyAccountAuthenticationFragment instance, AuthenticationClient authenticationClient) {
    instance.authenticationClient = authenticationClient;
  }

  /**
   * This is a plain assignment; a null from the provider is stored as is.
   */
  public static void injectAnalytics(MyAccountAuthenticationFragment instance, Analytics analytics) {
    instance.analytics = analytics;
  }
}
