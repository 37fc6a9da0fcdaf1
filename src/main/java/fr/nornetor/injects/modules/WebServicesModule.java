/*
 * Builds the networking objects of the app for Dagger, each one a @Singleton. A single
 * OkHttpClient carries the common request interceptor and logging, and both the Retrofit instance
 * and Picasso are built on top of it. The per-feature web service clients are then made from that
 * Retrofit instance, the event bus, often the AccountManager, and the local repositories that hold
 * what they fetch. The itinerary calculation client is the exception: it gets its own OkHttpClient
 * with longer timeouts. Dagger resolves the method parameters from other providers, so the server
 * URL and interceptor chain are fixed once per graph.
 */
package fr.nornetor.injects.modules;

import android.content.Context;

import com.jakewharton.picasso.OkHttp3Downloader;
import com.squareup.picasso.Picasso;

import dagger.Provides;

import fr.nornetor.Prefs;
import fr.nornetor.core.account.AccountManager;
import fr.nornetor.core.account.webservices.AuthenticationClient;
import fr.nornetor.core.account.webservices.AuthenticationClientRetrofit;
import fr.nornetor.core.account.webservices.RegistrationClient;
import fr.nornetor.core.account.webservices.RegistrationClientRetrofit;
import fr.nornetor.core.bikestations.repositories.BikeStationProviderRepository;
import fr.nornetor.core.bikestations.repositories.BikeStationRepository;
import fr.nornetor.core.bikestations.repositories.UserBikeStationRepository;
import fr.nornetor.core.bikestations.webservices.BikeStationClient;
import fr.nornetor.core.bikestations.webservices.BikeStationClientRetrofit;
import fr.nornetor.core.bikestations.webservices.UserBikeStationClient;
import fr.nornetor.core.bikestations.webservices.UserBikeStationClientRetrofit;
import fr.nornetor.core.common.webservices.adapters.GsonBuilders;
import fr.nornetor.core.common.webservices.interceptors.CommonRequestInterceptor;
import fr.nornetor.core.cyclability.webservices.CyclabilityClient;
import fr.nornetor.core.cyclability.webservices.CyclabilityClientRetrofit;
import fr.nornetor.core.geoagglos.repositories.GeoAggloRepository;
import fr.nornetor.core.geoagglos.webservices.GeoAggloClient;
import fr.nornetor.core.geoagglos.webservices.GeoAggloClientRetrofit;
import fr.nornetor.core.geolocation.webservices.GeocodingClient;
import fr.nornetor.core.geolocation.webservices.GoogleMapsReverseGeocodingClient;
import fr.nornetor.core.geolocation.webservices.NativeGeocodingClient;
import fr.nornetor.core.geolocation.webservices.ReverseGeocodingClient;
import fr.nornetor.core.itinerary.repositories.SavedItineraryRepository;
import fr.nornetor.core.itinerary.webservices.NornetorApiUrlBuilder;
import fr.nornetor.core.itinerary.webservices.ItineraryClient;
import fr.nornetor.core.itinerary.webservices.ItineraryClientOkHttp;
import fr.nornetor.core.itinerary.webservices.ItineraryFeedbackClient;
import fr.nornetor.core.itinerary.webservices.ItineraryFeedbackClientRetrofit;
import fr.nornetor.core.itinerary.webservices.SavedItineraryClient;
import fr.nornetor.core.itinerary.webservices.SavedItineraryClientRetrofit;
import fr.nornetor.core.parkings.repositories.BikeParkingRepository;
import fr.nornetor.core.parkings.webservices.ParkingsClient;
import fr.nornetor.core.parkings.webservices.ParkingsClientRetrofit;
import fr.nornetor.core.pois.repositories.PoiCategoryRepository;
import fr.nornetor.core.pois.repositories.PoiLabelRepository;
import fr.nornetor.core.pois.repositories.PoiRepository;
import fr.nornetor.core.pois.webservices.PoiClient;
import fr.nornetor.core.pois.webservices.PoiClientRetrofit;
import fr.nornetor.core.reports.repositories.ReportRepository;
import fr.nornetor.core.reports.repositories.ReportTypeRepository;
import fr.nornetor.core.reports.webservices.ReportClient;
import fr.nornetor.core.reports.webservices.ReportClientRetrofit;
import fr.nornetor.core.reports.webservices.ReviewClient;
import fr.nornetor.core.reports.webservices.ReviewClientRetrofit;
import fr.nornetor.core.rides.repositories.RideRepository;
import fr.nornetor.core.rides.repositories.RideSetRepository;
import fr.nornetor.core.rides.repositories.RideThemeRepository;
import fr.nornetor.core.rides.webservices.RideClient;
import fr.nornetor.core.rides.webservices.RideClientRetrofit;
import fr.nornetor.core.rides.webservices.RideSetClient;
import fr.nornetor.core.rides.webservices.RideSetClientRetrofit;
import fr.nornetor.core.stats.webservices.StatsClient;
import fr.nornetor.core.stats.webservices.StatsClientRetrofit;
import fr.nornetor.core.user.webservices.UserClient;
import fr.nornetor.core.user.webservices.UserClientRetrofit;
import fr.nornetor.core.userplaces.repositories.UserPlaceRepository;
import fr.nornetor.core.userplaces.webservices.UserPlaceClient;
import fr.nornetor.core.userplaces.webservices.UserPlaceClientRetrofit;
import fr.nornetor.core.usertraces.webservices.UserTraceClient;
import fr.nornetor.core.usertraces.webservices.UserTraceClientRetrofit;
import fr.nornetor.core.utils.Strings;
import fr.nornetor.injects.bus.AppBus;
import fr.geovelotours.R;

import java.util.concurrent.TimeUnit;

import javax.inject.Singleton;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

@dagger.Module
public class WebServicesModule {

    /**
     * Application context, shared by every provider: it is used to read preferences, to read the
     * default server URL resource, and to build each client.
     */
    private Context context;

    public WebServicesModule(Context context) {
        if (context == null) {
            new RuntimeException("You must provide a Context");
        }
        this.context = context;
    }

    // --- OKHTTP

    @Provides
    @Singleton
    public Retrofit provideRestAdapter(OkHttpClient okHttpClient) {
        // Another server url can be provided via preferences
        String serverUrl = Prefs.getString(context, "nornetor_server");
        // The fallback applies when the "nornetor_server" preference is null or empty. For
        // example, a preference holding "" leads to R.string.url_server.
        if (Strings.isNullOrEmpty(serverUrl)) {
            serverUrl = context.getString(R.string.url_server);
        }
        // Retrofit rejects a base URL whose path does not end with '/', so a custom server value
        // without a trailing slash makes this build throw. Gson conversion uses the app's shared
        // GsonBuilders instance.
        return new Retrofit.Builder()
                .baseUrl(serverUrl)
                .addConverterFactory(GsonConverterFactory.create(GsonBuilders.getInstance()))
                .client(okHttpClient)
                .build();
    }

    /**
     * This single client is injected into Retrofit and Picasso, so its interceptors apply to every
     * API call and to every image download.
     */
    @Provides
    @Singleton
    public OkHttpClient provideOkHttpClient(AccountManager accountManager) {

        // Common interceptor applied to every request
        CommonRequestInterceptor commonRequestInterceptor = new CommonRequestInterceptor(context, accountManager);

        // Set log level
        HttpLoggingInterceptor logsInterceptor = new HttpLoggingInterceptor();
        // The developer flag switches logging from request lines only (BASIC) to full headers and
        // bodies (BODY).
        if (Prefs.getBoolean(context, "is_developer")) {
            logsInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        } else {
            logsInterceptor.setLevel(HttpLoggingInterceptor.Level.BASIC);
        }

        // OkHttp treats a timeout of 0 as no limit, so only the connection is capped, at 30 s,
        // while reads and writes can wait indefinitely. Network interceptors run in the order they
        // are added, so the logger sees the request after CommonRequestInterceptor has changed it.
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(0, TimeUnit.SECONDS)
                .writeTimeout(0, TimeUnit.SECONDS)
                .addNetworkInterceptor(commonRequestInterceptor)
                .addNetworkInterceptor(logsInterceptor)
                .build();

        return client;
    }


    /**
     * The downloader reuses the shared OkHttpClient, so image requests go through the same
     * interceptors and timeouts as API calls.
     */
    @Provides
    @Singleton
    public Picasso providePicasso(OkHttpClient okHttpClient) {
        Picasso instance = new Picasso.Builder(context)
                .downloader(new OkHttp3Downloader(okHttpClient))
                .build();
        // Turns off Picasso's coloured source markers on loaded images.
        instance.setIndicatorsEnabled(false);
        return instance;
    }

    // --- ITINERARY CALCULATION

    @Provides
    @Singleton
    public ItineraryClient provideItineraryClient() {

        // This client is built separately from the shared one: it has no CommonRequestInterceptor,
        // and it logs at BODY whatever the developer preference says.
        HttpLoggingInterceptor logsInterceptor = new HttpLoggingInterceptor();
        logsInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        // Connect and read are both capped at 90 s, longer than the shared client's 30 s connect.
        // The write timeout is not set, so it stays at OkHttp's default.
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(90, TimeUnit.SECONDS)
                .readTimeout(90, TimeUnit.SECONDS)
                .addNetworkInterceptor(logsInterceptor)
                .build();

        // Picks the server URL with the same preference-then-resource rule as provideRestAdapter.
        // Keep the two in step if that rule changes, or itinerary requests and other API calls
        // could go to different servers.
        NornetorApiUrlBuilder urlBuilder = new NornetorApiUrlBuilder(Strings.isNullOrEmpty(Prefs.getString(context, "nornetor_server")) ? context.getString(R.string.url_server) : Prefs.getString(context, "nornetor_server"));
        return new ItineraryClientOkHttp(client, urlBuilder);
    }

    // --- ITINERARY FEEDBACK

    @Provides
    @Singleton
    public ItineraryFeedbackClient provideItineraryFeedbackClient(AppBus bus, Retrofit restAdapter) {
        // Like most providers here, it is given the shared Retrofit instance and the event bus
        // along with the context.
        return new ItineraryFeedbackClientRetrofit(context, bus, restAdapter);

    }

    // --- REVERSE-GEOCODING
    
    @Provides
    @Singleton
    public ReverseGeocodingClient provideReverseGeocodingClient() {
        // Needs only the context; it takes neither Retrofit nor the shared OkHttpClient.
        return new GoogleMapsReverseGeocodingClient(context);
    }

    // --- USER

    @Provides
    @Singleton
    public UserClient provideUserClient(AppBus bus, AccountManager accountManager, Retrofit restAdapter) {
        // Also takes the AccountManager, which it stores alongside the shared Retrofit instance.
        return new UserClientRetrofit(context, bus, restAdapter, accountManager);
    }

    // --- REGISTRATION

    @Provides
    @Singleton
    public RegistrationClient provideRegistrationClient(AppBus bus, AccountManager accountManager, Retrofit restAdapter, AuthenticationClient authenticationClient) {
        // Depends on the AuthenticationClient singleton, so Dagger builds the authentication
        // client first from the same bus, account manager and Retrofit instance.
        return new RegistrationClientRetrofit(context, bus, restAdapter, accountManager, authenticationClient);
    }

    // --- AUTHENTICATION

    @Provides
    @Singleton
    public AuthenticationClient provideAuthenticationClient(AppBus bus, AccountManager accountManager, Retrofit restAdapter) {
        return new AuthenticationClientRetrofit(context, bus, restAdapter, accountManager);
    }

    // --- REPORT

    @Provides
    @Singleton
    public ReportClient provideReportClient(AppBus bus, AccountManager accountManager, Retrofit restAdapter, ReportRepository reportRepository, ReportTypeRepository reportTypeRepository) {
        // The report and report-type repositories are passed in next to the Retrofit instance and
        // bus.
        return new ReportClientRetrofit(context, bus, restAdapter, accountManager, reportRepository, reportTypeRepository);
    }

    // --- CYCLABILITY

    @Provides
    @Singleton
    public CyclabilityClient provideCyclabilityClient(AppBus bus, AccountManager accountManager, Retrofit restAdapter) {
        return new CyclabilityClientRetrofit(context, bus, restAdapter, accountManager);
    }

    // --- BIKE SHARE & STATIONS

    @Provides
    @Singleton
    public BikeStationClient provideBssClient(AppBus bus, Retrofit restAdapter, BikeStationRepository bikeStationRepository, BikeStationProviderRepository bikeStationProviderRepository) {
        // The method name says "Bss" but it returns a BikeStationClient. The generated factory is
        // named after the method, so renaming it renames that class too.
        return new BikeStationClientRetrofit(context, bus, restAdapter, bikeStationRepository, bikeStationProviderRepository);
    }

    // --- BICYCLE PARKINGS

    @Provides
    @Singleton
    public ParkingsClient provideParkingsClient(AppBus bus, Retrofit restAdapter, BikeParkingRepository bikeParkingRepository) {
        // Gets the bus, Retrofit instance and parking repository; no AccountManager is passed.
        return new ParkingsClientRetrofit(context, bus, restAdapter, bikeParkingRepository);
    }

    // --- RIDES

    @Provides
    @Singleton
    public RideClient provideRideClient(AppBus bus, AccountManager accountManager, Retrofit restAdapter, RideRepository rideRepository, RideThemeRepository rideThemeRepository) {
        // Gets the ride and ride-theme repositories along with the account manager.
        return new RideClientRetrofit(context, bus, restAdapter, accountManager, rideRepository, rideThemeRepository);
    }

    // --- POIS

    @Provides
    @Singleton
    public PoiClient providePoiClient(AppBus bus, AccountManager accountManager, Retrofit restAdapter, PoiRepository poiRepository, PoiCategoryRepository poiCategoryRepository, PoiLabelRepository poiLabelRepository) {
        // Receives three POI repositories: points, categories and labels.
        return new PoiClientRetrofit(context, bus, restAdapter, accountManager, poiRepository, poiCategoryRepository, poiLabelRepository);
    }

    // --- USER PLACES

    @Provides
    @Singleton
    public UserPlaceClient provideUserPlaceClient(AppBus bus, AccountManager accountManager, Retrofit restAdapter, UserPlaceRepository userPlaceRepository) {
        // The same UserPlaceRepository singleton that RepositoryModule provides is shared with
        // this client.
        return new UserPlaceClientRetrofit(context, bus, restAdapter, accountManager, userPlaceRepository);
    }

    // --- USER BIKE STATIONS

    @Provides
    @Singleton
    public UserBikeStationClient provideUserBikeStationClient(AppBus bus, AccountManager accountManager, Retrofit restAdapter, UserBikeStationRepository userBikeStationRepository) {
        // The user bike station repository from RepositoryModule is shared with this client.
        return new UserBikeStationClientRetrofit(context, bus, restAdapter, accountManager, userBikeStationRepository);
    }


    // --- USER TRACES

    @Provides
    @Singleton
    public UserTraceClient provideUserTraceClient(AppBus bus, AccountManager accountManager, Retrofit restAdapter) {
        // Unlike most clients here, it gets no repository, only the context, bus, Retrofit
        // instance and account manager.
        return new UserTraceClientRetrofit(context, bus, restAdapter, accountManager);
    }

    // --- RIDE SETS

    @Provides
    @Singleton
    public RideSetClient provideRideSetClient(AppBus bus, Retrofit restAdapter, RideSetRepository rideSetRepository) {
        // Gets the bus, Retrofit instance and ride set repository; no AccountManager is passed.
        return new RideSetClientRetrofit(context, bus, restAdapter, rideSetRepository);
    }

    // --- GEO-AGGLOS

    @Provides
    @Singleton
    public GeoAggloClient provideGeoAggloClient(AppBus bus, Retrofit restAdapter, GeoAggloRepository geoAggloRepository) {
        // Gets the bus, Retrofit instance and geo-agglo repository; no AccountManager is passed.
        return new GeoAggloClientRetrofit(context, bus, restAdapter, geoAggloRepository);
    }

    // --- SAVED ITINERARIES

    @Provides
    @Singleton
    public SavedItineraryClient provideSavedItineraryClient(AppBus bus, Retrofit restAdapter, SavedItineraryRepository savedItineraryRepository, ReverseGeocodingClient reverseGeocodingClient) {
        // Reuses the ReverseGeocodingClient singleton from provideReverseGeocodingClient.
        return new SavedItineraryClientRetrofit(context, bus, restAdapter, savedItineraryRepository, reverseGeocodingClient);
    }


    // --- GEOCODING CLIENT

    @Provides
    @Singleton
    public GeocodingClient provideGeocodingClient() {
        // Like reverse geocoding, it needs only the context and is not tied to Retrofit.
        return new NativeGeocodingClient(context);
    }


    // --- STATS CLIENT

    @Provides
    @Singleton
    public StatsClient provideStatsClient(AppBus bus, AccountManager accountManager, Retrofit restAdapter) {
        // Built from the same four arguments as the user trace and review clients.
        return new StatsClientRetrofit(context, bus, restAdapter, accountManager);
    }

    // --- REVIEW CLIENT

    @Provides
    @Singleton
    public ReviewClient provideReviewClient(AppBus bus, AccountManager accountManager, Retrofit restAdapter) {
        // Built from the same context, bus, Retrofit instance and account manager as the stats
        // client.
        return new ReviewClientRetrofit(context, bus, restAdapter, accountManager);
    }

}
