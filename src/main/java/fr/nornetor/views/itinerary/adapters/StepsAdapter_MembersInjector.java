/*
 * Dagger members injector for StepsAdapter. Each injectMembers call takes one Analytics instance
 * from the provider and passes it to the static injectAnalytics, which assigns the protected field
 * from the same package.
 */
package fr.nornetor.views.itinerary.adapters;

import dagger.MembersInjector;

import fr.nornetor.core.utils.Analytics;

import javax.inject.Provider;

public final class StepsAdapter_MembersInjector implements MembersInjector<StepsAdapter> {
    private final Provider<Analytics> analyticsProvider;

    public StepsAdapter_MembersInjector(Provider<Analytics> analyticsProvider) {
        this.analyticsProvider = analyticsProvider;
    }

    @Override
    public void injectMembers(StepsAdapter instance) {
        injectAnalytics(instance, analyticsProvider.get());
    }

    public static void injectAnalytics(StepsAdapter instance, Analytics analytics) {
        instance.analytics = analytics;
    }
}
