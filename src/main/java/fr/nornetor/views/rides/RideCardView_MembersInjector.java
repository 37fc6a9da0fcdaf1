/*
 * Fills the injected fields of a RideCardView from four providers, asking each provider for one
 * instance per injectMembers call. The bus is set through the base card's injector, while the
 * location manager, ride repository and image loader are set through the static methods below,
 * which can also be called on their own.
 */
package fr.nornetor.views.rides;

import com.squareup.picasso.Picasso;

import dagger.MembersInjector;

import fr.nornetor.core.geolocation.GeoLocationManager;
import fr.nornetor.core.rides.repositories.RideRepository;
import fr.nornetor.injects.base.BaseCardView_MembersInjector;
import fr.nornetor.injects.bus.AppBus;

import javax.inject.Provider;

public final class RideCardView_MembersInjector implements MembersInjector<RideCardView> {

    private final Provider<AppBus> busProvider;
    private final Provider<GeoLocationManager> geoLocationManagerProvider;
    private final Provider<RideRepository> rideRepositoryProvider;
    private final Provider<Picasso> imageLoaderProvider;

    public RideCardView_MembersInjector(Provider<AppBus> busProvider, Provider<GeoLocationManager> geoLocationManagerProvider, Provider<RideRepository> rideRepositoryProvider, Provider<Picasso> imageLoaderProvider) {
        this.busProvider = busProvider;
        this.geoLocationManagerProvider = geoLocationManagerProvider;
        this.rideRepositoryProvider = rideRepositoryProvider;
        this.imageLoaderProvider = imageLoaderProvider;
    }

    @Override
    public void injectMembers(RideCardView instance) {
        BaseCardView_MembersInjector.injectBus(instance, busProvider.get());
        injectGeoLocationManager(instance, geoLocationManagerProvider.get());
        injectRideRepository(instance, rideRepositoryProvider.get());
        injectImageLoader(instance, imageLoaderProvider.get());
    }

    /**
     * Writes straight into the protected field, which works only because this class sits in the
     * same package as RideCardView.
     */
    public static void injectGeoLocationManager(RideCardView instance, GeoLocationManager geoLocationManager) {
        instance.geoLocationManager = geoLocationManager;
    }

    public static void injectRideRepository(RideCardView instance, RideRepository rideRepository) {
        instance.rideRepository = rideRepository;
    }

    public static void injectImageLoader(RideCardView instance, Picasso imageLoader) {
        instance.imageLoader = imageLoader;
    }
}
