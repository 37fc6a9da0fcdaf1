/*
 * Fills the dependency fields of a MapMainSlidingNavigationView from six Providers given to the
 * constructor. injectMembers takes one value from each provider per call and assigns it. The bus
 * is set through BaseRelativeLayout_MembersInjector, and the other five fields through the static
 * inject methods declared here. Those static methods can also be called alone to set a single
 * field, for example to place a test double.
 */
package fr.nornetor.views.map;

import dagger.MembersInjector;

import fr.nornetor.core.account.AccountManager;
import fr.nornetor.core.itinerary.webservices.ItineraryFeedbackClient;
import fr.nornetor.core.navigation.NavigationManager;
import fr.nornetor.core.speeches.Speecher;
import fr.nornetor.core.utils.Analytics;
import fr.nornetor.injects.base.BaseRelativeLayout_MembersInjector;
import fr.nornetor.injects.bus.AppBus;

import javax.inject.Provider;

public final class MapMainSlidingNavigationView_MembersInjector implements MembersInjector<MapMainSlidingNavigationView> {
  private final Provider<AppBus> busProvider;

  private final Provider<AccountManager> accountManagerProvider;

  private final Provider<NavigationManager> navigationManagerProvider;

  private final Provider<ItineraryFeedbackClient> itineraryFeedbackClientProvider;

  private final Provider<Analytics> analyticsProvider;

  private final Provider<Speecher> speecherProvider;

  public MapMainSlidingNavigationView_MembersInjector(Provider<AppBus> busProvider,
      Provider<AccountManager> accountManagerProvider,
      Provider<NavigationManager> navigationManagerProvider,
      Provider<ItineraryFeedbackClient> itineraryFeedbackClientProvider,
      Provider<Analytics> analyticsProvider, Provider<Speecher> speecherProvider) {
    this.busProvider = busProvider;
    this.accountManagerProvider = accountManagerProvider;
    this.navigationManagerProvider = navigationManagerProvider;
    this.itineraryFeedbackClientProvider = itineraryFeedbackClientProvider;
    this.analyticsProvider = analyticsProvider;
    this.speecherProvider = speecherProvider;
  }

  @Override
  public void injectMembers(MapMainSlidingNavigationView instance) {
    // The bus field is set through the base layout's injector first, so inherited members are
    // filled before the view's own. Each get() runs once per injection, so whether instances are
    // shared depends on how each provider was bound.
    BaseRelativeLayout_MembersInjector.injectBus(instance, busProvider.get());
    injectAccountManager(instance, accountManagerProvider.get());
    injectNavigationManager(instance, navigationManagerProvider.get());
    injectItineraryFeedbackClient(instance, itineraryFeedbackClientProvider.get());
    injectAnalytics(instance, analyticsProvider.get());
    injectSpeecher(instance, speecherProvider.get());
  }

  /**
   * Each static setter writes the field directly with no null check. This needs the target field
   * to be reachable from this class in the same package, so the field cannot be made private.
   */
  public static void injectAccountManager(MapMainSlidingNavigationView instance,
      AccountManager accountManager) {
    instance.accountManager = accountManager;
  }

  public static void injectNavigationManager(MapMainSlidingNavigationView instance,
      NavigationManager navigationManager) {
    instance.navigationManager = navigationManager;
  }

  public static void injectItineraryFeedbackClient(MapMainSlidingNavigationView instance,
      ItineraryFeedbackClient itineraryFeedbackClient) {
    instance.itineraryFeedbackClient = itineraryFeedbackClient;
  }

  public static void injectAnalytics(MapMainSlidingNavigationView instance, Analytics analytics) {
    instance.analytics = analytics;
  }

  public static void injectSpeecher(MapMainSlidingNavigationView instance, Speecher speecher) {
    instance.speecher = speecher;
  }
}
