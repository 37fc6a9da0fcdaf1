/*
 * Dagger members injector for ItinerarySettingsView. injectMembers takes one value from each
 * stored provider and assigns the base-class bus first, then the account manager and the analytics
 * fields.
 */
package fr.nornetor.views.itinerary;

import dagger.MembersInjector;

import fr.nornetor.core.account.AccountManager;
import fr.nornetor.core.utils.Analytics;
import fr.nornetor.injects.base.BaseLinearLayout_MembersInjector;
import fr.nornetor.injects.bus.AppBus;

import javax.inject.Provider;

public final class ItinerarySettingsView_MembersInjector
    implements MembersInjector<ItinerarySettingsView>
{

    /**
     * The providers are queried on each injectMembers call, not when this injector is constructed.
     */
    private final Provider<AppBus> busProvider;
    private final Provider<AccountManager> accountManagerProvider;
    private final Provider<Analytics> analyticsProvider;

    public ItinerarySettingsView_MembersInjector(Provider<AppBus> busProvider, Provider<AccountManager> accountManagerProvider, Provider<Analytics> analyticsProvider) {
        this.busProvider = busProvider;
        this.accountManagerProvider = accountManagerProvider;
        this.analyticsProvider = analyticsProvider;
    }

    @Override
    public void injectMembers(ItinerarySettingsView instance) {
        BaseLinearLayout_MembersInjector.injectBus(instance, busProvider.get());
        injectAccountManager(instance, accountManagerProvider.get());
        injectAnalytics(instance, analyticsProvider.get());
    }

    /**
     * These are static so other injectors can set the fields directly. loadSettings and the update
     * methods expect both fields to be assigned before they run.
     */
    public static void injectAccountManager(ItinerarySettingsView instance, AccountManager accountManager) {
        instance.accountManager = accountManager;
    }

    public static void injectAnalytics(ItinerarySettingsView instance, Analytics analytics) {
        instance.analytics = analytics;
    }

}
