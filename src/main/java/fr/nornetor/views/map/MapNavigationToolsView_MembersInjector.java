/*
 * Supplies MapNavigationToolsView's dependencies: the bus through the base class's injector, then
 * the location and navigation managers. On every injectMembers call each provider is asked for a
 * value. The static methods write the protected fields directly, which works because they share
 * the package.
 */
package fr.nornetor.views.map;

import dagger.MembersInjector;

import fr.nornetor.core.geolocation.GeoLocationManager;
import fr.nornetor.core.navigation.NavigationManager;
import fr.nornetor.injects.base.BaseFrameLayout_MembersInjector;
import fr.nornetor.injects.bus.AppBus;

import javax.inject.Provider;

public final class MapNavigationToolsView_MembersInjector
		implements MembersInjector<MapNavigationToolsView>
{
	/**
	 * One provider per dependency, held for the life of this injector.
	 */
	private final Provider<AppBus> busProvider;
	private final Provider<GeoLocationManager> geoLocationManagerProvider;
	private final Provider<NavigationManager> navigationManagerProvider;

	public MapNavigationToolsView_MembersInjector(
			Provider<AppBus> busProvider,
			Provider<GeoLocationManager> geoLocationManagerProvider,
			Provider<NavigationManager> navigationManagerProvider)
	{
		this.busProvider = busProvider;
		this.geoLocationManagerProvider = geoLocationManagerProvider;
		this.navigationManagerProvider = navigationManagerProvider;
	}

	@Override
	public void injectMembers(MapNavigationToolsView instance)
	{
		// The bus goes first, through BaseFrameLayout's injector, so the inherited field is set
		// before this class's own fields.
		BaseFrameLayout_MembersInjector.injectBus(instance, busProvider.get());
		injectGeoLocationManager(instance, geoLocationManagerProvider.get());
		injectNavigationManager(instance, navigationManagerProvider.get());
	}

	public static void injectGeoLocationManager(
			MapNavigationToolsView instance, GeoLocationManager geoLocationManager)
	{
		instance.geoLocationManager = geoLocationManager;
	}

	public static void injectNavigationManager(
			MapNavigationToolsView instance, NavigationManager navigationManager)
	{
		instance.navigationManager = navigationManager;
	}
}
