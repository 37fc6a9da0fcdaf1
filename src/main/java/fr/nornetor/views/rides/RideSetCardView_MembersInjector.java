/*
 * Fills the injected fields of a RideSetCardView from five providers, asking each provider for one
 * instance per injectMembers call. The bus is set through the base card's injector, while the
 * location manager, both repositories and the image loader are set through the static methods
 * below, which can also be called on their own.
 */
package fr.nornetor.views.rides;

import com.squareup.picasso.Picasso;

import dagger.MembersInjector;

import fr.nornetor.core.geolocation.GeoLocationManager;
import fr.nornetor.core.rides.repositories.RideRepository;
import fr.nornetor.core.rides.repositories.RideSetRepository;
import fr.nornetor.injects.base.BaseCardView_MembersInjector;
import fr.nornetor.injects.bus.AppBus;

import javax.inject.Provider;

public final class RideSetCardView_MembersInjector implements MembersInjector<RideSetCardView> {

    private final Provider<AppBus> busProvider;
    private final Provider<GeoLocationManager> geoLocationManagerProvider;
    private final Provider<RideSetRepository> rideSetRepositoryProvider;
    private final Provider<RideRepository> rideRepositoryProvider;
    private final Provider<Picasso> imageLoaderProvider;

    public RideSetCardView_MembersInjector(Provider<AppBus> busProvider, Provider<GeoLocationManager> geoLocationManagerProvider, Provider<RideSetRepository> rideSetRepositoryProvider, Provider<RideRepository> rideRepositoryProvider, Provider<Picasso> imageLoaderProvider) {
        this.busProvider = busProvider;
        this.geoLocationManagerProvider = geoLocationManagerProvider;
        this.rideSetRepositoryProvider = rideSetRepositoryProvider;
        this.rideRepositoryProvider = rideRepositoryProvider;
        this.imageLoaderProvider = imageLoaderProvider;
    }

    @Override
    public void injectMembers(RideSetCardView instance) {
        // The same RideRepository provider feeds the nearest-ride lookup, and the
        // RideSetRepository feeds the click handler's fresh lookup by id.
        BaseCardView_MembersInjector.injectBus(instance, busProvider.get());
        injectGeoLocationManager(instance, geoLocationManagerProvider.get());
        injectRideSetRepository(instance, rideSetRepositoryProvider.get());
        injectRideRepository(instance, rideRepositoryProvider.get());
        injectImageLoader(instance, imageLoaderProvider.get());
    }

    /**
     * Writes straight into the protected field, which works only because this class sits in the
     * same package as RideSetCardView.
     */
    public static void injectGeoLocationManager(RideSetCardView instance, GeoLocationManager geoLocationManager) {
        instance.geoLocationManager = geoLocationManager;
    }

    public static void injectRideSetRepository(RideSetCardView instance, RideSetRepository rideSetRepository) {
        instance.rideSetRepository = rideSetRepository;
    }

    public static void injectRideRepository(RideSetCardView instance, RideRepository rideRepository) {
        instance.rideRepository = rideRepository;
    }

    public static void injectImageLoader(RideSetCardView instance, Picasso imageLoader) {
        instance.imageLoader = imageLoader;
    }
}
