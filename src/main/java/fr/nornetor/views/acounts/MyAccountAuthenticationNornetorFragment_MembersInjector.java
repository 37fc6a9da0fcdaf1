/*
 * Dagger members injector that fills the log-in fragment's injected fields from three providers.
 * injectMembers sets the bus first, through the base fragment's injector, then the authentication
 * client and the analytics. get() is called on each provider at every injection, so whether
 * instances are shared depends on how the providers are scoped. The static setters allow each
 * field to be set on its own.
 */
package fr.nornetor.views.acounts;

import dagger.MembersInjector;
import fr.nornetor.core.account.webservices.AuthenticationClient;
import fr.nornetor.core.utils.Analytics;
import fr.nornetor.injects.base.BaseFragment_MembersInjector;
import fr.nornetor.injects.bus.AppBus;
import javax.inject.Provider;

@SuppressWarnings("all")
public final class MyAccountAuthenticationNornetorFragment_MembersInjector implements MembersInjector<MyAccountAuthenticationNornetorFragment> {
  private final Provider<AppBus> busProvider;

  private final Provider<AuthenticationClient> authenticationClientProvider;

  private final Provider<Analytics> analyticsProvider;

  public MyAccountAuthenticationNornetorFragment_MembersInjector(
      Provider<AppBus> busProvider,
      Provider<AuthenticationClient> authenticationClientProvider,
      Provider<Analytics> analyticsProvider) {
    this.busProvider = busProvider;
    this.authenticationClientProvider = authenticationClientProvider;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public void injectMembers(MyAccountAuthenticationNornetorFragment instance) {
    // The base-class field is set before this class's own fields.
    BaseFragment_MembersInjector.injectBus(instance, busProvider.get());
    injectAuthenticationClient(instance, authenticationClientProvider.get());
    injectAnalytics(instance, analyticsProvider.get());
  }

  public static void injectAuthenticationClient(
      MyAccountAuthenticationNornetorFragment instance, AuthenticationClient authenticationClient) {
    instance.authenticationClient = authenticationClient;
  }

  public static void injectAnalytics(MyAccountAuthenticationNornetorFragment instance, Analytics analytics) {
    instance.analytics = analytics;
  }
}
