/*
 * Sets a comments view's three dependencies from Dagger providers. The bus goes through the base
 * layout's injector and the other two through this class's static setters. Each injectMembers call
 * reads each provider once.
 */
package fr.nornetor.views.reports;

import dagger.MembersInjector;

import fr.nornetor.core.reports.webservices.ReportClient;
import fr.nornetor.core.utils.Analytics;
import fr.nornetor.injects.base.BaseRelativeLayout_MembersInjector;
import fr.nornetor.injects.bus.AppBus;

import javax.inject.Provider;

public final class MyReportsViewCommentsView_MembersInjector
        implements MembersInjector<MyReportsViewCommentsView> {

    private final Provider<AppBus> busProvider;
    private final Provider<Analytics> analyticsProvider;
    private final Provider<ReportClient> reportClientProvider;

    public MyReportsViewCommentsView_MembersInjector(Provider<AppBus> busProvider, Provider<Analytics> analyticsProvider, Provider<ReportClient> reportClientProvider) {
        this.busProvider = busProvider;
        this.analyticsProvider = analyticsProvider;
        this.reportClientProvider = reportClientProvider;
    }

    @Override
    public void injectMembers(MyReportsViewCommentsView instance) {
        // The bus field belongs to the base layout, so its own injector assigns it before the
        // fields of this subclass.
        BaseRelativeLayout_MembersInjector.injectBus(instance, busProvider.get());
        injectAnalytics(instance, analyticsProvider.get());
        injectReportClient(instance, reportClientProvider.get());
    }

    /**
     * A static setter, so one field can be assigned directly without going through a provider.
     */
    public static void injectAnalytics(MyReportsViewCommentsView instance, Analytics analytics) {
        instance.analytics = analytics;
    }

    public static void injectReportClient(MyReportsViewCommentsView instance, ReportClient reportClient) {
        instance.reportClient = reportClient;
    }
}
