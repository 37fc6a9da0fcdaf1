/*
 * Dagger members injector that fills the fragment's injected fields from four providers.
 * injectMembers takes one value from each provider per call and assigns it. The bus goes through
 * the base fragment's injector first, then the authentication client, analytics and OkHttp client
 * go through the static helpers here, which can also be called on their own.
 */
package fr.nornetor.views.acounts;

import dagger.MembersInjector;

import fr.nornetor.core.account.webservices.AuthenticationClient;
import fr.nornetor.core.utils.Analytics;
import fr.nornetor.injects.base.BaseFragment_MembersInjector;
import fr.nornetor.injects.bus.AppBus;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

@SuppressWarnings("all")
public final class MyAccountAuthenticationGoogleFragment_MembersInjector implements MembersInjector<MyAccountAuthenticationGoogleFragment> {
  private final Provider<AppBus> busProvider;

  private final Provider<AuthenticationClient> authenticationClientProvider;

  private final Provider<Analytics> analyticsProvider;

  private final Provider<OkHttpClient> okHttpClientProvider;

  public MyAccountAuthenticationGoogleFragment_MembersInjector(
      Provider<AppBus> busProvider,
      Provider<AuthenticationClient> authenticationClientProvider,
      Provider<Analytics> analyticsProvider,
      Provider<OkHttpClient> okHttpClientProvider) {
    this.busProvider = busProvider;
    this.authenticationClientProvider = authenticationClientProvider;
    this.analyticsProvider = analyticsProvider;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public void injectMembers(MyAccountAuthenticationGoogleFragment instance) {
    // The bus field is assigned through the base fragment's injector rather than directly here.
    BaseFragment_MembersInjector.injectBus(instance, busProvider.get());
    injectAuthenticationClient(instance, authenticationClientProvider.get());
    injectAnalytics(instance, analyticsProvider.get());
    injectOkHttpClient(instance, okHttpClientProvider.get());
  }

  public static void injectAuthenticationClient(
      MyAccountAuthenticationGoogleFragment instance, AuthenticationClient authenticationClient) {
    // These helpers write fields directly, so those fields must not be private and must be visible
    // from this package.
    instance.authenticationClient = authenticationClient;
  }

  public static void injectAnalytics(MyAccountAuthenticationGoogleFragment instance, Analytics analytics) {
    instance.analytics = analytics;
  }

  public static void injectOkHttpClient(MyAccountAuthenticationGoogleFragment instance, OkHttpClient okHttpClient) {
    instance.okHttpClient = okHttpClient;
  }
}
