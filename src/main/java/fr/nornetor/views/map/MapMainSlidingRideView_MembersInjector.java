/*
 * Fills the injectable fields of a MapMainSlidingRideView from Dagger providers. The constructor
 * stores one provider per dependency; injectMembers then asks each provider for a value and writes
 * it into the matching field through small static setters, with the event bus going through the
 * base layout's own injector. The static setters can also be called one at a time to set a single
 * field. The target fields are assigned directly, so they must stay visible to this class.
 */
package fr.nornetor.views.map;

import com.squareup.picasso.Picasso;

import dagger.MembersInjector;

import fr.nornetor.core.account.AccountManager;
import fr.nornetor.core.geolocation.GeoLocationManager;
import fr.nornetor.core.itinerary.repositories.ItineraryRequestHistoryRepository;
import fr.nornetor.core.itinerary.repositories.SavedItineraryRepository;
import fr.nornetor.core.itinerary.webservices.ItineraryClient;
import fr.nornetor.core.navigation.NavigationManager;
import fr.nornetor.core.pois.managers.PoiManager;
import fr.nornetor.core.pois.repositories.PoiCategoryRepository;
import fr.nornetor.core.pois.repositories.PoiRepository;
import fr.nornetor.core.rides.repositories.RideRepository;
import fr.nornetor.core.rides.repositories.RideSetRepository;
import fr.nornetor.core.rides.repositories.RideThemeRepository;
import fr.nornetor.core.utils.Analytics;
import fr.nornetor.injects.base.BaseLinearLayout_MembersInjector;
import fr.nornetor.injects.bus.AppBus;

import javax.inject.Provider;

public final class MapMainSlidingRideView_MembersInjector implements MembersInjector<MapMainSlidingRideView> {
	/**
	 * One provider per injected field; the values are requested only when injectMembers runs, not
	 * when this injector is built.
	 */
	private final Provider<AppBus> busProvider;

	private final Provider<ItineraryRequestHistoryRepository> itineraryRequestHistoryRepositoryProvider;

	/**
	 * Supplies the Picasso instance that ends up in the view's imageLoader field.
	 */
	private final Provider<Picasso> imageLoaderProvider;

	private final Provider<ItineraryClient> itineraryClientProvider;

	private final Provider<GeoLocationManager> geoLocationManagerProvider;

	private final Provider<RideRepository> rideRepositoryProvider;

	private final Provider<RideThemeRepository> rideThemeRepositoryProvider;

	private final Provider<PoiManager> poiManagerProvider;

	private final Provider<PoiCategoryRepository> poiCategoryRepositoryProvider;

	private final Provider<PoiRepository> poiRepositoryProvider;

	private final Provider<AccountManager> accountManagerProvider;

	private final Provider<RideSetRepository> rideSetRepositoryProvider;

	private final Provider<SavedItineraryRepository> savedItineraryRepositoryProvider;

	private final Provider<Analytics> analyticsProvider;

	private final Provider<NavigationManager> navigationManagerProvider;

	/**
	 * Only stores the fifteen providers; no provider is asked for a value here, so building the
	 * injector has no side effects on the view or the dependencies.
	 */
	public MapMainSlidingRideView_MembersInjector(Provider<AppBus> busProvider,
			Provider<ItineraryRequestHistoryRepository> itineraryRequestHistoryRepositoryProvider,
			Provider<Picasso> imageLoaderProvider, Provider<ItineraryClient> itineraryClientProvider,
			Provider<GeoLocationManager> geoLocationManagerProvider, Provider<RideRepository> rideRepositoryProvider,
			Provider<RideThemeRepository> rideThemeRepositoryProvider, Provider<PoiManager> poiManagerProvider,
			Provider<PoiCategoryRepository> poiCategoryRepositoryProvider,
			Provider<PoiRepository> poiRepositoryProvider, Provider<AccountManager> accountManagerProvider,
			Provider<RideSetRepository> rideSetRepositoryProvider,
			Provider<SavedItineraryRepository> savedItineraryRepositoryProvider, Provider<Analytics> analyticsProvider,
			Provider<NavigationManager> navigationManagerProvider) {
		this.busProvider = busProvider;
		this.itineraryRequestHistoryRepositoryProvider = itineraryRequestHistoryRepositoryProvider;
		this.imageLoaderProvider = imageLoaderProvider;
		this.itineraryClientProvider = itineraryClientProvider;
		this.geoLocationManagerProvider = geoLocationManagerProvider;
		this.rideRepositoryProvider = rideRepositoryProvider;
		this.rideThemeRepositoryProvider = rideThemeRepositoryProvider;
		this.poiManagerProvider = poiManagerProvider;
		this.poiCategoryRepositoryProvider = poiCategoryRepositoryProvider;
		this.poiRepositoryProvider = poiRepositoryProvider;
		this.accountManagerProvider = accountManagerProvider;
		this.rideSetRepositoryProvider = rideSetRepositoryProvider;
		this.savedItineraryRepositoryProvider = savedItineraryRepositoryProvider;
		this.analyticsProvider = analyticsProvider;
		this.navigationManagerProvider = navigationManagerProvider;
	}

	/**
	 * Calls get() on every provider each time it runs, so injecting the same view again replaces
	 * every field, and whether two views share an instance depends on how each provider is bound.
	 * The bus goes first and through the base layout's injector, so injecting the view also sets
	 * the dependency declared by the base layout; the remaining fields follow in declaration
	 * order, and if one provider throws, the fields after it stay unset.
	 */
	public void injectMembers(MapMainSlidingRideView instance) {
		BaseLinearLayout_MembersInjector.injectBus(instance, busProvider.get());
		injectItineraryRequestHistoryRepository(instance, itineraryRequestHistoryRepositoryProvider.get());
		injectImageLoader(instance, imageLoaderProvider.get());
		injectItineraryClient(instance, itineraryClientProvider.get());
		injectGeoLocationManager(instance, geoLocationManagerProvider.get());
		injectRideRepository(instance, rideRepositoryProvider.get());
		injectRideThemeRepository(instance, rideThemeRepositoryProvider.get());
		injectPoiManager(instance, poiManagerProvider.get());
		injectPoiCategoryRepository(instance, poiCategoryRepositoryProvider.get());
		injectPoiRepository(instance, poiRepositoryProvider.get());
		injectAccountManager(instance, accountManagerProvider.get());
		injectRideSetRepository(instance, rideSetRepositoryProvider.get());
		injectSavedItineraryRepository(instance, savedItineraryRepositoryProvider.get());
		injectAnalytics(instance, analyticsProvider.get());
		injectNavigationManager(instance, navigationManagerProvider.get());
	}

	/**
	 * Each static setter assigns its argument directly, with no null check, so a null passed in is
	 * stored as given and any failure appears only when the view uses the field.
	 */
	public static void injectItineraryRequestHistoryRepository(MapMainSlidingRideView instance,
			ItineraryRequestHistoryRepository itineraryRequestHistoryRepository) {
		instance.itineraryRequestHistoryRepository = itineraryRequestHistoryRepository;
	}

	public static void injectImageLoader(MapMainSlidingRideView instance, Picasso imageLoader) {
		// The field name differs from the type: the view refers to the Picasso instance as its
		// image loader.
		instance.imageLoader = imageLoader;
	}

	public static void injectItineraryClient(MapMainSlidingRideView instance, ItineraryClient itineraryClient) {
		instance.itineraryClient = itineraryClient;
	}

	public static void injectGeoLocationManager(MapMainSlidingRideView instance,
			GeoLocationManager geoLocationManager) {
		instance.geoLocationManager = geoLocationManager;
	}

	public static void injectRideRepository(MapMainSlidingRideView instance, RideRepository rideRepository) {
		instance.rideRepository = rideRepository;
	}

	public static void injectRideThemeRepository(MapMainSlidingRideView instance,
			RideThemeRepository rideThemeRepository) {
		instance.rideThemeRepository = rideThemeRepository;
	}

	public static void injectPoiManager(MapMainSlidingRideView instance, PoiManager poiManager) {
		instance.poiManager = poiManager;
	}

	public static void injectPoiCategoryRepository(MapMainSlidingRideView instance,
			PoiCategoryRepository poiCategoryRepository) {
		instance.poiCategoryRepository = poiCategoryRepository;
	}

	public static void injectPoiRepository(MapMainSlidingRideView instance, PoiRepository poiRepository) {
		instance.poiRepository = poiRepository;
	}

	public static void injectAccountManager(MapMainSlidingRideView instance, AccountManager accountManager) {
		instance.accountManager = accountManager;
	}

	public static void injectRideSetRepository(MapMainSlidingRideView instance,
			RideSetRepository rideSetRepository) {
		// Assigns the ride set repository.
		instance.rideSetRepository = rideSetRepository;
	}

	public static void injectSavedItineraryRepository(MapMainSlidingRideView instance,
			SavedItineraryRepository savedItineraryRepository) {
		instance.savedItineraryRepository = savedItineraryRepository;
	}

	public static void injectAnalytics(MapMainSlidingRideView instance, Analytics analytics) {
		instance.analytics = analytics;
	}

	public static void injectNavigationManager(MapMainSlidingRideView instance,
			NavigationManager navigationManager) {
		// Last dependency set by injectMembers, after analytics.
		instance.navigationManager = navigationManager;
	}
}
