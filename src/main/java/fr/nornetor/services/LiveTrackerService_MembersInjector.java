/*
 * Injects the service's dependencies: injectMembers asks each provider for a value and stores it,
 * the bus through BaseService_MembersInjector and the five service fields through the static
 * setters below. Providers are queried on every injectMembers call, so whether instances are
 * shared between services depends on how each provider is bound.
 */
package fr.nornetor.services;

import dagger.MembersInjector;

import fr.nornetor.core.geolocation.GeoLocationManager;
import fr.nornetor.core.geolocation.history.repositories.LocationEventRepository;
import fr.nornetor.core.navigation.NavigationManager;
import fr.nornetor.core.usertraces.repositories.UserTraceRepository;
import fr.nornetor.core.utils.Analytics;
import fr.nornetor.injects.base.BaseService_MembersInjector;
import fr.nornetor.injects.bus.AppBus;

import javax.inject.Provider;

public final class LiveTrackerService_MembersInjector implements MembersInjector<LiveTrackerService> {

	/**
	 * One provider per injected value, kept so values are fetched at injection time rather than at
	 * construction.
	 */
	private final Provider<AppBus> busProvider;
	private final Provider<Analytics> analyticsProvider;
	private final Provider<UserTraceRepository> userTraceRepositoryProvider;
	private final Provider<NavigationManager> navigationManagerProvider;
	private final Provider<LocationEventRepository> locationEventRepositoryProvider;
	private final Provider<GeoLocationManager> geoLocationManagerProvider;

	public LiveTrackerService_MembersInjector(Provider<AppBus> busProvider, Provider<Analytics> analyticsProvider, Provider<UserTraceRepository> userTraceRepositoryProvider, Provider<NavigationManager> navigationManagerProvider, Provider<LocationEventRepository> locationEventRepositoryProvider, Provider<GeoLocationManager> geoLocationManagerProvider) {
		this.busProvider = busProvider;
		this.analyticsProvider = analyticsProvider;
		this.userTraceRepositoryProvider = userTraceRepositoryProvider;
		this.navigationManagerProvider = navigationManagerProvider;
		this.locationEventRepositoryProvider = locationEventRepositoryProvider;
		this.geoLocationManagerProvider = geoLocationManagerProvider;
	}

	/**
	 * Sets the bus first, then the five service fields; the service's methods use all six, so this
	 * must run before they are called.
	 */
	@Override
	public void injectMembers(LiveTrackerService instance) {
		BaseService_MembersInjector.injectBus(instance, busProvider.get());
		injectAnalytics(instance, analyticsProvider.get());
		injectUserTraceRepository(instance, userTraceRepositoryProvider.get());
		injectNavigationManager(instance, navigationManagerProvider.get());
		injectLocationEventRepository(instance, locationEventRepositoryProvider.get());
		injectGeoLocationManager(instance, geoLocationManagerProvider.get());
	}

	/**
	 * Each static setter assigns a protected field directly, which works because this class is in
	 * the service's package, and can be called on its own to set one dependency.
	 */
	public static void injectAnalytics(LiveTrackerService instance, Analytics analytics) {
		instance.analytics = analytics;
	}

	public static void injectUserTraceRepository(LiveTrackerService instance, UserTraceRepository userTraceRepository) {
		instance.userTraceRepository = userTraceRepository;
	}

	public static void injectNavigationManager(LiveTrackerService instance, NavigationManager navigationManager) {
		instance.navigationManager = navigationManager;
	}

	public static void injectLocationEventRepository(LiveTrackerService instance, LocationEventRepository locationEventRepository) {
		instance.locationEventRepository = locationEventRepository;
	}

	public static void injectGeoLocationManager(LiveTrackerService instance, GeoLocationManager geoLocationManager) {
		instance.geoLocationManager = geoLocationManager;
	}
}
