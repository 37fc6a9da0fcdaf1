/*
 * Holds the app's whole dependency graph and decides which object each @Inject field receives.
 * Builder collects five modules, and build() refuses to continue unless all five are set. The
 * private constructor then runs initialize(), which chains factories into Provider fields and
 * hands those providers to MembersInjector fields. Every provider except the map view one is
 * wrapped in DoubleCheck, so within one component each of those types is created lazily on its
 * first get() and then shared. Each inject overload forwards its argument to one of three things:
 * its own injector, a shared base-class injector, or a no-op injector.
 */
package fr.nornetor.injects.modules;

import com.squareup.picasso.Picasso;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import fr.nornetor.App;
import fr.nornetor.core.account.AccountManager;
import fr.nornetor.core.account.webservices.AuthenticationClient;
import fr.nornetor.core.account.webservices.RegistrationClient;
import fr.nornetor.core.activitytracker.managers.ActivityRecognitionManager;
import fr.nornetor.core.activitytracker.managers.LiveTrackerManager;
import fr.nornetor.core.bikestations.managers.BikeStationManager;
import fr.nornetor.core.bikestations.managers.UserBikeStationManager;
import fr.nornetor.core.bikestations.repositories.BikeStationProviderRepository;
import fr.nornetor.core.bikestations.repositories.BikeStationRepository;
import fr.nornetor.core.bikestations.repositories.UserBikeStationRepository;
import fr.nornetor.core.bikestations.webservices.BikeStationClient;
import fr.nornetor.core.bikestations.webservices.UserBikeStationClient;
import fr.nornetor.core.common.webservices.InjectableRetrofitCallback;
import fr.nornetor.core.common.webservices.InjectableRetrofitCallback_MembersInjector;
import fr.nornetor.core.cyclability.webservices.CyclabilityClient;
import fr.nornetor.core.geoagglos.managers.GeoAggloManager;
import fr.nornetor.core.geoagglos.repositories.GeoAggloRepository;
import fr.nornetor.core.geoagglos.webservices.GeoAggloClient;
import fr.nornetor.core.geolocation.GeoLocationManager;
import fr.nornetor.core.geolocation.history.repositories.LocationEventRepository;
import fr.nornetor.core.geolocation.webservices.GeocodingClient;
import fr.nornetor.core.geolocation.webservices.GoogleMapsReverseGeocodingClient;
import fr.nornetor.core.geolocation.webservices.GoogleMapsReverseGeocodingClient_MembersInjector;
import fr.nornetor.core.geolocation.webservices.ReverseGeocodingClient;
import fr.nornetor.core.itinerary.managers.SavedItineraryManager;
import fr.nornetor.core.itinerary.repositories.ItineraryRequestHistoryRepository;
import fr.nornetor.core.itinerary.repositories.SavedItineraryRepository;
import fr.nornetor.core.itinerary.webservices.ItineraryClient;
import fr.nornetor.core.itinerary.webservices.ItineraryFeedbackClient;
import fr.nornetor.core.itinerary.webservices.SavedItineraryClient;
import fr.nornetor.core.navigation.NavigationFeedBackManager;
import fr.nornetor.core.navigation.NavigationManager;
import fr.nornetor.core.navigation.NavigationNotificationFeedBackManager;
import fr.nornetor.core.navigation.NavigationPopupFeedBackManager;
import fr.nornetor.core.navigation.NavigationVibrationFeedBackManager;
import fr.nornetor.core.navigation.NavigationVoiceFeedBackManager;
import fr.nornetor.core.parkings.managers.BikeParkingManager;
import fr.nornetor.core.parkings.repositories.BikeParkingRepository;
import fr.nornetor.core.parkings.webservices.ParkingsClient;
import fr.nornetor.core.pois.managers.PoiManager;
import fr.nornetor.core.pois.repositories.PoiCategoryRepository;
import fr.nornetor.core.pois.repositories.PoiLabelRepository;
import fr.nornetor.core.pois.repositories.PoiRepository;
import fr.nornetor.core.pois.webservices.PoiClient;
import fr.nornetor.core.reports.managers.ReportManager;
import fr.nornetor.core.reports.repositories.ReportRepository;
import fr.nornetor.core.reports.repositories.ReportTypeRepository;
import fr.nornetor.core.reports.webservices.ReportClient;
import fr.nornetor.core.reports.webservices.ReviewClient;
import fr.nornetor.core.rides.managers.RideManager;
import fr.nornetor.core.rides.managers.RideSetManager;
import fr.nornetor.core.rides.repositories.RideRepository;
import fr.nornetor.core.rides.repositories.RideSetRepository;
import fr.nornetor.core.rides.repositories.RideThemeRepository;
import fr.nornetor.core.rides.webservices.RideClient;
import fr.nornetor.core.rides.webservices.RideSetClient;
import fr.nornetor.core.search.repositories.GeoAddressSearchHistoryRepository;
import fr.nornetor.core.speeches.Speecher;
import fr.nornetor.core.stats.webservices.StatsClient;
import fr.nornetor.core.user.webservices.UserClient;
import fr.nornetor.core.userplaces.managers.UserPlaceManager;
import fr.nornetor.core.userplaces.repositories.UserPlaceRepository;
import fr.nornetor.core.userplaces.webservices.UserPlaceClient;
import fr.nornetor.core.usertraces.managers.UserTraceManager;
import fr.nornetor.core.usertraces.repositories.UserTraceRepository;
import fr.nornetor.core.usertraces.webservices.UserTraceClient;
import fr.nornetor.core.utils.Analytics;
import fr.nornetor.injects.base.BaseActivity;
import fr.nornetor.injects.base.BaseActivity_MembersInjector;
import fr.nornetor.injects.base.BaseApplication;
import fr.nornetor.injects.base.BaseCardView;
import fr.nornetor.injects.base.BaseCardView_MembersInjector;
import fr.nornetor.injects.base.BaseFragment;
import fr.nornetor.injects.base.BaseFragment_MembersInjector;
import fr.nornetor.injects.base.BaseFrameLayout;
import fr.nornetor.injects.base.BaseFrameLayout_MembersInjector;
import fr.nornetor.injects.base.BaseIntentService;
import fr.nornetor.injects.base.BaseIntentService_MembersInjector;
import fr.nornetor.injects.base.BaseLinearLayout;
import fr.nornetor.injects.base.BaseLinearLayout_MembersInjector;
import fr.nornetor.injects.base.BasePreferenceFragment;
import fr.nornetor.injects.base.BasePreferenceFragment_MembersInjector;
import fr.nornetor.injects.base.BaseReceiver;
import fr.nornetor.injects.base.BaseReceiver_MembersInjector;
import fr.nornetor.injects.base.BaseRelativeLayout;
import fr.nornetor.injects.base.BaseRelativeLayout_MembersInjector;
import fr.nornetor.injects.base.BaseService;
import fr.nornetor.injects.base.BaseService_MembersInjector;
import fr.nornetor.injects.bus.AppBus;
import fr.nornetor.receivers.BootReceiver;
import fr.nornetor.receivers.BootReceiver_MembersInjector;
import fr.nornetor.services.ActivityRecognitionService;
import fr.nornetor.services.ActivityRecognitionService_MembersInjector;
import fr.nornetor.services.BikeStationAvailabilityUpdaterService;
import fr.nornetor.services.BikeStationAvailabilityUpdaterService_;
import fr.nornetor.services.BikeStationAvailabilityUpdaterService_MembersInjector;
import fr.nornetor.services.LiveTrackerService;
import fr.nornetor.services.LiveTrackerService_;
import fr.nornetor.services.LiveTrackerService_MembersInjector;
import fr.nornetor.services.NavigationGuideService;
import fr.nornetor.services.NavigationGuideService_;
import fr.nornetor.services.NavigationGuideService_MembersInjector;
import fr.nornetor.services.NotificationActionContinueNavigationUsingNextItineraryIntentService;
import fr.nornetor.services.NotificationActionContinueNavigationUsingNextSectionIntentService;
import fr.nornetor.services.NotificationActionDisableActivityRecognitionIntentService;
import fr.nornetor.services.NotificationActionDisableActivityRecognitionIntentService_MembersInjector;
import fr.nornetor.services.NotificationActionDoNotEnableActivityRecognitionIntentService;
import fr.nornetor.services.NotificationActionEnableActivityRecognitionIntentService;
import fr.nornetor.services.NotificationActionStopBikeActivityIntentService;
import fr.nornetor.services.NotificationActionStopBikeActivityIntentService_MembersInjector;
import fr.nornetor.services.NotificationActionStopNavigationIntentService;
import fr.nornetor.services.RefreshDataService;
import fr.nornetor.services.RefreshDataService_;
import fr.nornetor.services.RefreshDataService_MembersInjector;
import fr.nornetor.services.ReportUploaderService;
import fr.nornetor.services.ReportUploaderService_;
import fr.nornetor.services.ReportUploaderService_MembersInjector;
import fr.nornetor.services.UserTraceUploaderService;
import fr.nornetor.services.UserTraceUploaderService_;
import fr.nornetor.services.UserTraceUploaderService_MembersInjector;
import fr.nornetor.views.AboutFragment;
import fr.nornetor.views.AboutFragment_;
import fr.nornetor.views.AboutFragment_MembersInjector;
import fr.nornetor.views.MainActivity;
import fr.nornetor.views.MainActivity_;
import fr.nornetor.views.MainActivity_MembersInjector;
import fr.nornetor.views.SplashScreenActivity;
import fr.nornetor.views.SplashScreenActivity_;
import fr.nornetor.views.SplashScreenActivity_MembersInjector;
import fr.nornetor.views.acounts.MyAccountAuthenticationFacebookFragment;
import fr.nornetor.views.acounts.MyAccountAuthenticationFacebookFragment_;
import fr.nornetor.views.acounts.MyAccountAuthenticationFacebookFragment_MembersInjector;
import fr.nornetor.views.acounts.MyAccountAuthenticationFragment;
import fr.nornetor.views.acounts.MyAccountAuthenticationFragment_;
import fr.nornetor.views.acounts.MyAccountAuthenticationFragment_MembersInjector;
import fr.nornetor.views.acounts.MyAccountAuthenticationGoogleFragment;
import fr.nornetor.views.acounts.MyAccountAuthenticationGoogleFragment_;
import fr.nornetor.views.acounts.MyAccountAuthenticationGoogleFragment_MembersInjector;
import fr.nornetor.views.acounts.MyAccountAuthenticationNornetorFragment;
import fr.nornetor.views.acounts.MyAccountAuthenticationNornetorFragment_;
import fr.nornetor.views.acounts.MyAccountAuthenticationNornetorFragment_MembersInjector;
import fr.nornetor.views.acounts.MyAccountFragment;
import fr.nornetor.views.acounts.MyAccountFragment_;
import fr.nornetor.views.acounts.MyAccountFragment_MembersInjector;
import fr.nornetor.views.acounts.MyAccountRegistrationNornetorFragment;
import fr.nornetor.views.acounts.MyAccountRegistrationNornetorFragment_;
import fr.nornetor.views.acounts.MyAccountRegistrationNornetorFragment_MembersInjector;
import fr.nornetor.views.bikestations.BikeStationsListFragment;
import fr.nornetor.views.bikestations.BikeStationsListFragment_;
import fr.nornetor.views.bikestations.BikeStationsListFragment_MembersInjector;
import fr.nornetor.views.bikestations.adapters.BikeStationListAdapter;
import fr.nornetor.views.bikestations.adapters.BikeStationListAdapter_MembersInjector;
import fr.nornetor.views.common.PhotoCardView;
import fr.nornetor.views.common.PhotoCardView_;
import fr.nornetor.views.common.PhotoCardView_MembersInjector;
import fr.nornetor.views.common.PhotoListFragment;
import fr.nornetor.views.common.PhotoListFragment_;
import fr.nornetor.views.common.PhotoListFragment_MembersInjector;
import fr.nornetor.views.common.adapters.PhotosAdapter;
import fr.nornetor.views.common.adapters.PhotosAdapter_MembersInjector;
import fr.nornetor.views.compass.CompassView;
import fr.nornetor.views.compass.CompassView_MembersInjector;
import fr.nornetor.views.itinerary.ItineraryFragment;
import fr.nornetor.views.itinerary.ItineraryFragment_;
import fr.nornetor.views.itinerary.ItineraryFragment_MembersInjector;
import fr.nornetor.views.itinerary.ItinerarySelectorAddressesPageView;
import fr.nornetor.views.itinerary.ItinerarySelectorAddressesPageView_;
import fr.nornetor.views.itinerary.ItinerarySelectorAddressesPageView_MembersInjector;
import fr.nornetor.views.itinerary.ItinerarySelectorFavoriteListPageView;
import fr.nornetor.views.itinerary.ItinerarySelectorFavoriteListPageView_;
import fr.nornetor.views.itinerary.ItinerarySelectorFavoriteListPageView_MembersInjector;
import fr.nornetor.views.itinerary.ItinerarySelectorRecentListPageView;
import fr.nornetor.views.itinerary.ItinerarySelectorRecentListPageView_;
import fr.nornetor.views.itinerary.ItinerarySelectorRecentListPageView_MembersInjector;
import fr.nornetor.views.itinerary.ItinerarySettingsView;
import fr.nornetor.views.itinerary.ItinerarySettingsView_;
import fr.nornetor.views.itinerary.ItinerarySettingsView_MembersInjector;
import fr.nornetor.views.itinerary.adapters.ItinerarySelectorFavoritesListAdapter;
import fr.nornetor.views.itinerary.adapters.ItinerarySelectorFavoritesListAdapter_MembersInjector;
import fr.nornetor.views.itinerary.adapters.ItinerarySelectorRecentListAdapter;
import fr.nornetor.views.itinerary.adapters.ItinerarySelectorRecentListAdapter_MembersInjector;
import fr.nornetor.views.itinerary.adapters.StepsAdapter;
import fr.nornetor.views.itinerary.adapters.StepsAdapter_MembersInjector;
import fr.nornetor.views.map.MapBaseDataLoadedView_;
import fr.nornetor.views.map.MapBearingCompassView_;
import fr.nornetor.views.map.MapCenterToPositionView;
import fr.nornetor.views.map.MapCenterToPositionView_;
import fr.nornetor.views.map.MapCenterToPositionView_MembersInjector;
import fr.nornetor.views.map.MapItinerarySummaryView;
import fr.nornetor.views.map.MapItinerarySummaryView_;
import fr.nornetor.views.map.MapItinerarySummaryView_MembersInjector;
import fr.nornetor.views.map.MapLayersView;
import fr.nornetor.views.map.MapLayersView_;
import fr.nornetor.views.map.MapLayersView_MembersInjector;
import fr.nornetor.views.map.MapLiveTrackerStatsView;
import fr.nornetor.views.map.MapLiveTrackerStatsView_;
import fr.nornetor.views.map.MapLiveTrackerStatsView_MembersInjector;
import fr.nornetor.views.map.MapLiveTrackerToolsView;
import fr.nornetor.views.map.MapLiveTrackerToolsView_;
import fr.nornetor.views.map.MapLiveTrackerToolsView_MembersInjector;
import fr.nornetor.views.map.MapLiveTrackerView;
import fr.nornetor.views.map.MapLiveTrackerView_;
import fr.nornetor.views.map.MapLiveTrackerView_MembersInjector;
import fr.nornetor.views.map.MapMainFragment;
import fr.nornetor.views.map.MapMainFragment_;
import fr.nornetor.views.map.MapMainFragment_MembersInjector;
import fr.nornetor.views.map.MapMainSlidingAddressView;
import fr.nornetor.views.map.MapMainSlidingAddressView_;
import fr.nornetor.views.map.MapMainSlidingAddressView_MembersInjector;
import fr.nornetor.views.map.MapMainSlidingBikeStationView;
import fr.nornetor.views.map.MapMainSlidingBikeStationView_;
import fr.nornetor.views.map.MapMainSlidingBikeStationView_MembersInjector;
import fr.nornetor.views.map.MapMainSlidingItineraryPageView;
import fr.nornetor.views.map.MapMainSlidingItineraryPageView_;
import fr.nornetor.views.map.MapMainSlidingItineraryPageView_MembersInjector;
import fr.nornetor.views.map.MapMainSlidingItineraryView;
import fr.nornetor.views.map.MapMainSlidingItineraryView_;
import fr.nornetor.views.map.MapMainSlidingItineraryView_MembersInjector;
import fr.nornetor.views.map.MapMainSlidingNavigationView;
import fr.nornetor.views.map.MapMainSlidingNavigationView_;
import fr.nornetor.views.map.MapMainSlidingNavigationView_MembersInjector;
import fr.nornetor.views.map.MapMainSlidingParkingView;
import fr.nornetor.views.map.MapMainSlidingParkingView_;
import fr.nornetor.views.map.MapMainSlidingParkingView_MembersInjector;
import fr.nornetor.views.map.MapMainSlidingPoiView;
import fr.nornetor.views.map.MapMainSlidingPoiView_;
import fr.nornetor.views.map.MapMainSlidingPoiView_MembersInjector;
import fr.nornetor.views.map.MapMainSlidingReportView;
import fr.nornetor.views.map.MapMainSlidingReportView_;
import fr.nornetor.views.map.MapMainSlidingReportView_MembersInjector;
import fr.nornetor.views.map.MapMainSlidingRideSetView;
import fr.nornetor.views.map.MapMainSlidingRideSetView_;
import fr.nornetor.views.map.MapMainSlidingRideSetView_MembersInjector;
import fr.nornetor.views.map.MapMainSlidingRideView;
import fr.nornetor.views.map.MapMainSlidingRideView_;
import fr.nornetor.views.map.MapMainSlidingRideView_MembersInjector;
import fr.nornetor.views.map.MapNavigationFullscreenCompassView_;
import fr.nornetor.views.map.MapNavigationFullscreenSwitchView;
import fr.nornetor.views.map.MapNavigationFullscreenSwitchView_;
import fr.nornetor.views.map.MapNavigationFullscreenSwitchView_MembersInjector;
import fr.nornetor.views.map.MapNavigationFullscreenTextualView_;
import fr.nornetor.views.map.MapNavigationFullscreenView;
import fr.nornetor.views.map.MapNavigationFullscreenView_;
import fr.nornetor.views.map.MapNavigationFullscreenView_MembersInjector;
import fr.nornetor.views.map.MapNavigationInstructionsPageView_;
import fr.nornetor.views.map.MapNavigationInstructionsView;
import fr.nornetor.views.map.MapNavigationInstructionsView_;
import fr.nornetor.views.map.MapNavigationInstructionsView_MembersInjector;
import fr.nornetor.views.map.MapNavigationNextInstructionView;
import fr.nornetor.views.map.MapNavigationNextInstructionView_;
import fr.nornetor.views.map.MapNavigationNextInstructionView_MembersInjector;
import fr.nornetor.views.map.MapNavigationRecalculateView;
import fr.nornetor.views.map.MapNavigationRecalculateView_;
import fr.nornetor.views.map.MapNavigationRecalculateView_MembersInjector;
import fr.nornetor.views.map.MapNavigationResumeView;
import fr.nornetor.views.map.MapNavigationResumeView_;
import fr.nornetor.views.map.MapNavigationResumeView_MembersInjector;
import fr.nornetor.views.map.MapNavigationSpeedView;
import fr.nornetor.views.map.MapNavigationSpeedView_;
import fr.nornetor.views.map.MapNavigationSpeedView_MembersInjector;
import fr.nornetor.views.map.MapNavigationToolsView;
import fr.nornetor.views.map.MapNavigationToolsView_;
import fr.nornetor.views.map.MapNavigationToolsView_MembersInjector;
import fr.nornetor.views.map.MapNavigationVoiceGuideView;
import fr.nornetor.views.map.MapNavigationVoiceGuideView_;
import fr.nornetor.views.map.MapNavigationVoiceGuideView_MembersInjector;
import fr.nornetor.views.map.MapNotificationView;
import fr.nornetor.views.map.MapReportView;
import fr.nornetor.views.map.MapReportView_;
import fr.nornetor.views.map.MapReportView_MembersInjector;
import fr.nornetor.views.map.MapRideSummaryView;
import fr.nornetor.views.map.MapRideSummaryView_;
import fr.nornetor.views.map.MapRideSummaryView_MembersInjector;
import fr.nornetor.views.map.MapWeatherView;
import fr.nornetor.views.map.MapWeatherView_;
import fr.nornetor.views.map.MapWeatherView_MembersInjector;
import fr.nornetor.views.map.MapZoneDownloadAppView_;
import fr.nornetor.views.map.NornetorMapView;
import fr.nornetor.views.map.NornetorNavigationMapView;
import fr.nornetor.views.map.layers.LayersCheckbox;
import fr.nornetor.views.map.layers.LayersCheckbox_MembersInjector;
import fr.nornetor.views.map.osmdroid.OsmdroidBasicMapView;
import fr.nornetor.views.map.osmdroid.OsmdroidBasicMapView_MembersInjector;
import fr.nornetor.views.map.osmdroid.OsmdroidMapView;
import fr.nornetor.views.map.osmdroid.OsmdroidNavigationMapView;
import fr.nornetor.views.map.osmdroid.OsmdroidNavigationMapView_MembersInjector;
import fr.nornetor.views.map.osmdroid.overlays.BaseMarker;
import fr.nornetor.views.map.osmdroid.overlays.BaseMarker_MembersInjector;
import fr.nornetor.views.map.osmdroid.overlays.BasePoiCluster;
import fr.nornetor.views.map.osmdroid.overlays.BasePoiCluster_MembersInjector;
import fr.nornetor.views.map.osmdroid.overlays.BasePoiOverlay;
import fr.nornetor.views.map.osmdroid.overlays.BasePolyline;
import fr.nornetor.views.map.osmdroid.overlays.BasePolyline_MembersInjector;
import fr.nornetor.views.map.osmdroid.overlays.BssCluster;
import fr.nornetor.views.map.osmdroid.overlays.BssCluster_MembersInjector;
import fr.nornetor.views.map.osmdroid.overlays.BssMarker;
import fr.nornetor.views.map.osmdroid.overlays.ParkingCluster;
import fr.nornetor.views.map.osmdroid.overlays.ParkingMarker;
import fr.nornetor.views.map.osmdroid.overlays.PoiTempCluster;
import fr.nornetor.views.map.osmdroid.overlays.PoiTempOverlay;
import fr.nornetor.views.map.osmdroid.overlays.PoiTempOverlay_MembersInjector;
import fr.nornetor.views.map.osmdroid.overlays.ReportPoiOverlay;
import fr.nornetor.views.map.osmdroid.overlays.RideCluster;
import fr.nornetor.views.map.osmdroid.overlays.RideMarker;
import fr.nornetor.views.map.osmdroid.overlays.RideMarker_MembersInjector;
import fr.nornetor.views.map.osmdroid.overlays.RideOverlay;
import fr.nornetor.views.map.osmdroid.overlays.RideSetOverlay;
import fr.nornetor.views.map.osmdroid.overlays.RideStepOverlay;
import fr.nornetor.views.map.osmdroid.overlays.UserLocationOverlay;
import fr.nornetor.views.map.osmdroid.overlays.UserLocationOverlay_MembersInjector;
import fr.nornetor.views.map.osmdroid.overlays.UserPlaceCluster;
import fr.nornetor.views.map.osmdroid.overlays.UserPlaceMarker;
import fr.nornetor.views.map.osmdroid.renderers.BikeStationOsmdroidMapViewRenderer;
import fr.nornetor.views.map.osmdroid.renderers.BikeStationOsmdroidMapViewRenderer_MembersInjector;
import fr.nornetor.views.map.osmdroid.renderers.ReportOsmdroidMapViewRenderer;
import fr.nornetor.views.map.osmdroid.renderers.ReportOsmdroidMapViewRenderer_MembersInjector;
import fr.nornetor.views.map.vtm.VtmMapView;
import fr.nornetor.views.map.vtm.VtmMapView_MembersInjector;
import fr.nornetor.views.map.vtm.VtmNavigationMapView;
import fr.nornetor.views.map.vtm.VtmNavigationMapView_MembersInjector;
import fr.nornetor.views.map.vtm.layers.BikeParkingLayer;
import fr.nornetor.views.map.vtm.layers.BikeStationLayer;
import fr.nornetor.views.map.vtm.layers.GeoAggloMarker;
import fr.nornetor.views.map.vtm.layers.GeoAggloMarker_MembersInjector;
import fr.nornetor.views.map.vtm.layers.PoiMarker;
import fr.nornetor.views.map.vtm.layers.PoiMarkerLayer;
import fr.nornetor.views.map.vtm.layers.PoiMarker_MembersInjector;
import fr.nornetor.views.map.vtm.layers.ReportLayer;
import fr.nornetor.views.map.vtm.layers.RideClusterLayer;
import fr.nornetor.views.map.vtm.layers.RideClusterMarker;
import fr.nornetor.views.map.vtm.layers.RideClusterMarker_MembersInjector;
import fr.nornetor.views.map.vtm.layers.RideItineraryMarkerLayer;
import fr.nornetor.views.map.vtm.layers.RideItineraryMarkerLayer_MembersInjector;
import fr.nornetor.views.map.vtm.layers.RideSetClusterLayer;
import fr.nornetor.views.map.vtm.layers.RideSetMarker;
import fr.nornetor.views.map.vtm.layers.RideSetMarker_MembersInjector;
import fr.nornetor.views.map.vtm.layers.RideStepMarker;
import fr.nornetor.views.map.vtm.layers.SimpleItemizedMarkerLayer;
import fr.nornetor.views.map.vtm.layers.SimpleItemizedMarkerLayer_MembersInjector;
import fr.nornetor.views.map.vtm.layers.UserLocationLayer;
import fr.nornetor.views.map.vtm.layers.UserLocationLayer_MembersInjector;
import fr.nornetor.views.map.vtm.layers.UserPlaceMarkerLayer;
import fr.nornetor.views.map.vtm.renderers.BikeParkingVtmMapViewRenderer;
import fr.nornetor.views.map.vtm.renderers.BikeParkingVtmMapViewRenderer_MembersInjector;
import fr.nornetor.views.map.vtm.renderers.BikeStationVtmMapViewRenderer;
import fr.nornetor.views.map.vtm.renderers.BikeStationVtmMapViewRenderer_MembersInjector;
import fr.nornetor.views.map.vtm.renderers.GeoAggloVtmMapViewRenderer;
import fr.nornetor.views.map.vtm.renderers.GeoAggloVtmMapViewRenderer_MembersInjector;
import fr.nornetor.views.map.vtm.renderers.PoiVtmMapViewRenderer;
import fr.nornetor.views.map.vtm.renderers.PoiVtmMapViewRenderer_MembersInjector;
import fr.nornetor.views.map.vtm.renderers.ReportVtmMapViewRenderer;
import fr.nornetor.views.map.vtm.renderers.ReportVtmMapViewRenderer_MembersInjector;
import fr.nornetor.views.map.vtm.renderers.RideSetVtmMapViewRenderer;
import fr.nornetor.views.map.vtm.renderers.RideSetVtmMapViewRenderer_MembersInjector;
import fr.nornetor.views.map.vtm.renderers.RideVtmMapViewRenderer;
import fr.nornetor.views.map.vtm.renderers.RideVtmMapViewRenderer_MembersInjector;
import fr.nornetor.views.map.vtm.renderers.UserPlaceVtmMapViewRenderer;
import fr.nornetor.views.map.vtm.renderers.UserPlaceVtmMapViewRenderer_MembersInjector;
import fr.nornetor.views.menu.Menu;
import fr.nornetor.views.menu.Menu_;
import fr.nornetor.views.menu.Menu_MembersInjector;
import fr.nornetor.views.menu.StartUpMenuView;
import fr.nornetor.views.menu.StartUpMenuView_;
import fr.nornetor.views.menu.StartUpMenuView_MembersInjector;
import fr.nornetor.views.pois.PoiByCategoryListFragment;
import fr.nornetor.views.pois.PoiByCategoryListFragment_;
import fr.nornetor.views.pois.PoiByCategoryListFragment_MembersInjector;
import fr.nornetor.views.pois.PoiCardView;
import fr.nornetor.views.pois.PoiCardView_;
import fr.nornetor.views.pois.PoiCardView_MembersInjector;
import fr.nornetor.views.pois.PoiListFragment;
import fr.nornetor.views.pois.PoiListFragment_;
import fr.nornetor.views.pois.PoiListFragment_MembersInjector;
import fr.nornetor.views.reports.MyReportsCreationCartographyFragment;
import fr.nornetor.views.reports.MyReportsCreationCartographyFragment_;
import fr.nornetor.views.reports.MyReportsCreationCartographyFragment_MembersInjector;
import fr.nornetor.views.reports.MyReportsCreationCyclabilityFragment;
import fr.nornetor.views.reports.MyReportsCreationCyclabilityFragment_;
import fr.nornetor.views.reports.MyReportsCreationCyclabilityFragment_MembersInjector;
import fr.nornetor.views.reports.MyReportsFragment;
import fr.nornetor.views.reports.MyReportsFragment_;
import fr.nornetor.views.reports.MyReportsFragment_MembersInjector;
import fr.nornetor.views.reports.MyReportsViewCommentsView;
import fr.nornetor.views.reports.MyReportsViewCommentsView_;
import fr.nornetor.views.reports.MyReportsViewCommentsView_MembersInjector;
import fr.nornetor.views.reports.MyReportsViewCyclabilityFragment;
import fr.nornetor.views.reports.MyReportsViewCyclabilityFragment_;
import fr.nornetor.views.reports.MyReportsViewCyclabilityFragment_MembersInjector;
import fr.nornetor.views.reports.MyReportsViewFragment;
import fr.nornetor.views.reports.MyReportsViewFragment_;
import fr.nornetor.views.reports.MyReportsViewFragment_MembersInjector;
import fr.nornetor.views.reports.ReportCreationFragment;
import fr.nornetor.views.reports.ReportCreationFragment_;
import fr.nornetor.views.reports.ReportCreationFragment_MembersInjector;
import fr.nornetor.views.reports.ReportTypeGridButton;
import fr.nornetor.views.reports.ReportTypeGridButton_;
import fr.nornetor.views.reports.ReportTypeGridButton_MembersInjector;
import fr.nornetor.views.reports.ReviewCreationFragment;
import fr.nornetor.views.reports.ReviewCreationFragment_;
import fr.nornetor.views.reports.ReviewCreationFragment_MembersInjector;
import fr.nornetor.views.reports.ReviewListItem;
import fr.nornetor.views.reports.ReviewListItem_;
import fr.nornetor.views.reports.ReviewListItem_MembersInjector;
import fr.nornetor.views.reports.adapters.ReportTypeGridAdapter;
import fr.nornetor.views.reports.adapters.ReportTypeGridAdapter_MembersInjector;
import fr.nornetor.views.reports.adapters.ReportableAdapter;
import fr.nornetor.views.reports.adapters.ReportableAdapter_MembersInjector;
import fr.nornetor.views.reports.adapters.ReviewListAdapter;
import fr.nornetor.views.reports.adapters.ReviewListAdapter_MembersInjector;
import fr.nornetor.views.rides.RideCardView;
import fr.nornetor.views.rides.RideCardView_;
import fr.nornetor.views.rides.RideCardView_MembersInjector;
import fr.nornetor.views.rides.RideSetCardView;
import fr.nornetor.views.rides.RideSetCardView_;
import fr.nornetor.views.rides.RideSetCardView_MembersInjector;
import fr.nornetor.views.rides.RidesMainFragment;
import fr.nornetor.views.rides.RidesMainFragment_;
import fr.nornetor.views.rides.RidesMainFragment_MembersInjector;
import fr.nornetor.views.rides.adapters.RideStepAdapter;
import fr.nornetor.views.rides.adapters.RideStepAdapter_MembersInjector;
import fr.nornetor.views.rides.ridepages.RideSetsListPageView;
import fr.nornetor.views.rides.ridepages.RideSetsListPageView_;
import fr.nornetor.views.rides.ridepages.RideSetsListPageView_MembersInjector;
import fr.nornetor.views.rides.ridepages.RidesHomePageView;
import fr.nornetor.views.rides.ridepages.RidesHomePageView_;
import fr.nornetor.views.rides.ridepages.RidesHomePageView_MembersInjector;
import fr.nornetor.views.rides.ridepages.RidesListPageView;
import fr.nornetor.views.rides.ridepages.RidesListPageView_;
import fr.nornetor.views.rides.ridepages.RidesListPageView_MembersInjector;
import fr.nornetor.views.search.SearchGeoAddressFragment;
import fr.nornetor.views.search.SearchGeoAddressFragment_;
import fr.nornetor.views.search.SearchGeoAddressFragment_MembersInjector;
import fr.nornetor.views.search.SearchGeoAddressOnMapFragment;
import fr.nornetor.views.search.SearchGeoAddressOnMapFragment_;
import fr.nornetor.views.search.SearchGeoAddressOnMapFragment_MembersInjector;
import fr.nornetor.views.search.adapters.BikeStationsSearchAdapter;
import fr.nornetor.views.search.adapters.BikeStationsSearchAdapter_MembersInjector;
import fr.nornetor.views.search.adapters.GeoAddressSearchFavoriteAdapter;
import fr.nornetor.views.search.adapters.GeoAddressSearchFavoriteAdapter_MembersInjector;
import fr.nornetor.views.search.adapters.GeoAddressSearchHistoryAdapter;
import fr.nornetor.views.search.adapters.GeoAddressSearchHistoryAdapter_MembersInjector;
import fr.nornetor.views.search.adapters.RidesSearchAdapter;
import fr.nornetor.views.search.adapters.RidesSearchAdapter_MembersInjector;
import fr.nornetor.views.search.adapters.SavedUserPlacesSearchAdapter;
import fr.nornetor.views.search.adapters.SavedUserPlacesSearchAdapter_MembersInjector;
import fr.nornetor.views.settings.SettingsContributeFragment;
import fr.nornetor.views.settings.SettingsContributeFragment_;
import fr.nornetor.views.settings.SettingsContributeFragment_MembersInjector;
import fr.nornetor.views.settings.SettingsDeveloperFragment;
import fr.nornetor.views.settings.SettingsDeveloperFragment_;
import fr.nornetor.views.settings.SettingsDeveloperFragment_MembersInjector;
import fr.nornetor.views.settings.SettingsFaqFragment_;
import fr.nornetor.views.settings.SettingsHelpAndCommentsFragment;
import fr.nornetor.views.settings.SettingsHelpAndCommentsFragment_;
import fr.nornetor.views.settings.SettingsHelpAndCommentsFragment_MembersInjector;
import fr.nornetor.views.settings.SettingsLicencesFragment_;
import fr.nornetor.views.settings.SettingsMainFragment_;
import fr.nornetor.views.settings.SettingsMapFragment;
import fr.nornetor.views.settings.SettingsMapFragment_;
import fr.nornetor.views.settings.SettingsMapFragment_MembersInjector;
import fr.nornetor.views.settings.SettingsNavigationFragment;
import fr.nornetor.views.settings.SettingsNavigationFragment_;
import fr.nornetor.views.settings.SettingsNavigationFragment_MembersInjector;
import fr.nornetor.views.settings.SettingsUserTracesFragment;
import fr.nornetor.views.settings.SettingsUserTracesFragment_;
import fr.nornetor.views.settings.SettingsUserTracesFragment_MembersInjector;
import fr.nornetor.views.showcase.slidingtutorial.ShowCaseActivity_;
import fr.nornetor.views.showcase.slidingtutorial.pages.ShowCaseAccountPageFragment;
import fr.nornetor.views.showcase.slidingtutorial.pages.ShowCaseBikeParkingPageFragment;
import fr.nornetor.views.showcase.slidingtutorial.pages.ShowCaseItineraryPageFragment;
import fr.nornetor.views.showcase.slidingtutorial.pages.ShowCaseMainFragment_;
import fr.nornetor.views.showcase.slidingtutorial.pages.ShowCaseNavigationPageFragment;
import fr.nornetor.views.showcase.slidingtutorial.pages.ShowCaseRidePageFragment;
import fr.nornetor.views.showcase.slidingtutorial.pages.ShowCaseUsefulPageFragment;
import fr.nornetor.views.stats.StatsFragment;
import fr.nornetor.views.stats.StatsFragment_;
import fr.nornetor.views.stats.StatsFragment_MembersInjector;
import fr.nornetor.widgets.BikeStationsWidgetAdapterService;
import fr.nornetor.widgets.BikeStationsWidgetAdapterService_MembersInjector;
import fr.nornetor.widgets.BikeStationsWidgetUpdateDataBroadcastReceiver;
import fr.nornetor.widgets.BikeStationsWidgetUpdateDataBroadcastReceiver_MembersInjector;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

/**
 * Instances come only from Builder.build(). Two built components would each hold their own cached
 * bus, clients and managers, so objects injected from different components would not share them.
 */
public final class DaggerAppComponent implements AppComponent {
  /**
   * Provider fields are written once in initialize() and only read afterwards. A
   * DoubleCheck-wrapped provider calls its factory on the first get() and returns that same object
   * from then on. It locks around that first creation, so two threads asking at once still receive
   * one instance.
   */
  private Provider<AccountManager> provideAccountManagerProvider;
  /**
   * The bus provider goes to most web-service clients, to the location manager, to the popup
   * feedback manager and to most members injectors. Because it is cached, all of them receive one
   * AppBus.
   */
  private Provider<AppBus> provideBusProvider;
  /**
   * One HTTP client is shared by the Retrofit factory, the Picasso factory and the injectors of
   * MyAccountAuthenticationGoogleFragment and MapWeatherView. They all get this single provider.
   */
  private Provider<OkHttpClient> provideOkHttpClientProvider;
  /**
   * Typed Retrofit despite the rest-adapter name. Every client factory below that takes a Retrofit
   * receives this one provider, so all of those clients share the same cached instance and its
   * underlying OkHttp client.
   */
  private Provider<Retrofit> provideRestAdapterProvider;
  private Provider<UserClient> provideUserClientProvider;
  private Provider<Analytics> provideAnalyticsProvider;
  /**
   * No providers are injected into the activity recognition manager here. BootReceiver,
   * RefreshDataService, MainActivity, SettingsUserTracesFragment and the disable-recognition
   * notification service read this one cached instance.
   */
  private Provider<ActivityRecognitionManager> provideActivityRecognitionManagerProvider;
  private Provider<ItineraryClient> provideItineraryClientProvider;
  /**
   * The field name and the type differ here: provideNavigationGuideManagerProvider supplies a
   * NavigationManager. When tracing navigation code, search by type as well as by name.
   */
  private Provider<NavigationManager> provideNavigationGuideManagerProvider;
  /**
   * The name and type differ here as well: provideActivityTrackerManagerProvider supplies the
   * LiveTrackerManager.
   */
  private Provider<LiveTrackerManager> provideActivityTrackerManagerProvider;
  private Provider<BikeStationRepository> provideBikeStationRepositoryProvider;
  private Provider<BikeStationProviderRepository> provideBikeStationProviderRepositoryProvider;
  private Provider<BikeStationClient> provideBssClientProvider;
  private Provider<UserTraceRepository> provideUserTraceRepositoryProvider;
  private Provider<LocationEventRepository> provideLocationEventRepositoryProvider;
  private Provider<GeoLocationManager> provideLocationManagerProvider;
  /**
   * The notification, voice, vibration and popup providers feed the aggregate
   * NavigationFeedBackManager. MapNavigationFullscreenView also takes the first three directly,
   * and since all of them are cached it sees the same objects the aggregate was built from.
   */
  private Provider<NavigationNotificationFeedBackManager> provideNavigationNotificationManagerProvider;
  private Provider<Speecher> provideSpeecherProvider;
  private Provider<NavigationVoiceFeedBackManager> provideNavigationVoiceGuideManagerProvider;
  private Provider<NavigationVibrationFeedBackManager> provideNavigationVibrationManagerProvider;
  private Provider<NavigationPopupFeedBackManager> provideNavigationPopupManagerProvider;
  private Provider<NavigationFeedBackManager> provideNavigationFeedBackManagerProvider;
  private Provider<GeoAggloRepository> provideGeoAggloRepositoryProvider;
  private Provider<GeoAggloClient> provideGeoAggloClientProvider;
  private Provider<GeoAggloManager> provideGeoAggloManagerProvider;
  private Provider<BikeStationManager> provideBikeStationManagerProvider;
  private Provider<UserBikeStationRepository> provideUserBikeStationRepositoryProvider;
  private Provider<BikeParkingRepository> provideBikeParkingRepositoryProvider;
  private Provider<ParkingsClient> provideParkingsClientProvider;
  private Provider<BikeParkingManager> provideBikeParkingManagerProvider;
  private Provider<ReportTypeRepository> provideReportTypeRepositoryProvider;
  private Provider<ReportRepository> provideReportRepositoryProvider;
  private Provider<ReportClient> provideReportClientProvider;
  private Provider<ReportManager> provideReportManagerProvider;
  private Provider<PoiCategoryRepository> providePoiCategoryRepositoryProvider;
  private Provider<PoiRepository> providePoiRepositoryProvider;
  private Provider<PoiLabelRepository> providePoiLabelRepositoryProvider;
  private Provider<PoiClient> providePoiClientProvider;
  private Provider<PoiManager> providePoiManagerProvider;
  private Provider<RideRepository> provideRideRepositoryProvider;
  private Provider<RideThemeRepository> provideRideThemeRepositoryProvider;
  private Provider<RideClient> provideRideClientProvider;
  private Provider<RideManager> provideRideManagerProvider;
  private Provider<RideSetRepository> provideRideSetRepositoryProvider;
  private Provider<RideSetClient> provideRideSetClientProvider;
  private Provider<RideSetManager> provideRideSetManagerProvider;
  private Provider<UserPlaceRepository> provideUserPlaceRepositoryProvider;
  private Provider<UserPlaceClient> provideUserPlaceClientProvider;
  private Provider<UserPlaceManager> provideUserPlaceManagerProvider;
  private Provider<UserBikeStationClient> provideUserBikeStationClientProvider;
  private Provider<UserBikeStationManager> provideUserBikeStationManagerProvider;
  private Provider<SavedItineraryRepository> provideSavedItineraryRepositoryProvider;
  private Provider<ReverseGeocodingClient> provideReverseGeocodingClientProvider;
  private Provider<SavedItineraryClient> provideSavedItineraryClientProvider;
  private Provider<SavedItineraryManager> provideSavedItineraryManagerProvider;
  private Provider<UserTraceClient> provideUserTraceClientProvider;
  private Provider<UserTraceManager> provideUserTraceManagerProvider;
  private Provider<AuthenticationClient> provideAuthenticationClientProvider;
  private Provider<RegistrationClient> provideRegistrationClientProvider;
  /**
   * A single Picasso instance is shared by every injector that shows images: cards, markers,
   * sliding views and fragments. It is built on the shared OkHttp client.
   */
  private Provider<Picasso> providePicassoProvider;
  private Provider<ItineraryRequestHistoryRepository> provideItineraryRequestHistoryRepositoryProvider;
  private Provider<GeocodingClient> provideGeocodingClientProvider;
  private Provider<ItineraryFeedbackClient> provideItineraryFeedbackClientProvider;
  /**
   * The navigation map view is cached like the other providers. MapMainFragment, MapReportView and
   * SearchGeoAddressFragment are therefore handed one shared view object per component, and a
   * change one of them makes to it is visible to the others.
   */
  private Provider<NornetorNavigationMapView> provideNavigationMapViewProvider;
  private Provider<ReviewClient> provideReviewClientProvider;
  /**
   * NornetorMapView is the only provider not wrapped in DoubleCheck. The report creation and
   * report view fragments, ReviewCreationFragment and SearchGeoAddressOnMapFragment each go back
   * to the factory when injected instead of reading a cached view.
   */
  private Provider<NornetorMapView> provideMapViewProvider;
  private Provider<CyclabilityClient> provideCyclabilityClientProvider;
  private Provider<GeoAddressSearchHistoryRepository> provideGeoAddressSearchHistoryRepositoryProvider;
  private Provider<StatsClient> provideStatsClientProvider;
  private MembersInjector<InjectableRetrofitCallback> injectableRetrofitCallbackMembersInjector;
  private MembersInjector<GoogleMapsReverseGeocodingClient> googleMapsReverseGeocodingClientMembersInjector;
  /**
   * Some injectors serve more than one type. The BaseActivity, BaseFragment, BaseIntentService,
   * BaseFrameLayout, BasePreferenceFragment, OsmdroidBasicMapView, BasePoiCluster, BaseMarker,
   * BasePolyline and SimpleItemizedMarkerLayer injectors are also used for subclasses whose inject
   * overload has no injector of its own.
   */
  private MembersInjector<BaseActivity> baseActivityMembersInjector;
  private MembersInjector<BaseCardView> baseCardViewMembersInjector;
  private MembersInjector<BaseFragment> baseFragmentMembersInjector;
  private MembersInjector<BaseIntentService> baseIntentServiceMembersInjector;
  private MembersInjector<BaseLinearLayout> baseLinearLayoutMembersInjector;
  private MembersInjector<BasePreferenceFragment> basePreferenceFragmentMembersInjector;
  private MembersInjector<BaseReceiver> baseReceiverMembersInjector;
  private MembersInjector<BaseRelativeLayout> baseRelativeLayoutMembersInjector;
  private MembersInjector<BaseService> baseServiceMembersInjector;
  private MembersInjector<BootReceiver> bootReceiverMembersInjector;
  private MembersInjector<ActivityRecognitionService> activityRecognitionServiceMembersInjector;
  private MembersInjector<BikeStationAvailabilityUpdaterService> bikeStationAvailabilityUpdaterServiceMembersInjector;
  private MembersInjector<LiveTrackerService> liveTrackerServiceMembersInjector;
  private MembersInjector<NavigationGuideService> navigationGuideServiceMembersInjector;
  private MembersInjector<NotificationActionDisableActivityRecognitionIntentService> notificationActionDisableActivityRecognitionIntentServiceMembersInjector;
  private MembersInjector<NotificationActionStopBikeActivityIntentService> notificationActionStopBikeActivityIntentServiceMembersInjector;
  private MembersInjector<RefreshDataService> refreshDataServiceMembersInjector;
  private MembersInjector<ReportUploaderService> reportUploaderServiceMembersInjector;
  private MembersInjector<UserTraceUploaderService> userTraceUploaderServiceMembersInjector;
  private MembersInjector<AboutFragment> aboutFragmentMembersInjector;
  private MembersInjector<MainActivity> mainActivityMembersInjector;

  private MembersInjector<SplashScreenActivity> splashScreenActivityMembersInjector;
  private MembersInjector<MyAccountAuthenticationFacebookFragment> myAccountAuthenticationFacebookFragmentMembersInjector;
  private MembersInjector<MyAccountAuthenticationFragment> myAccountAuthenticationFragmentMembersInjector;
  private MembersInjector<MyAccountAuthenticationNornetorFragment> myAccountAuthenticationNornetorFragmentMembersInjector;
  private MembersInjector<MyAccountAuthenticationGoogleFragment> myAccountAuthenticationGoogleFragmentMembersInjector;
  private MembersInjector<MyAccountFragment> myAccountFragmentMembersInjector;
  private MembersInjector<MyAccountRegistrationNornetorFragment> myAccountRegistrationNornetorFragmentMembersInjector;
  private MembersInjector<BikeStationsListFragment> bikeStationsListFragmentMembersInjector;
  private MembersInjector<BikeStationListAdapter> bikeStationListAdapterMembersInjector;
  private MembersInjector<PhotoCardView> photoCardViewMembersInjector;
  private MembersInjector<PhotoListFragment> photoListFragmentMembersInjector;
  private MembersInjector<PhotosAdapter> photosAdapterMembersInjector;
  private MembersInjector<CompassView> compassViewMembersInjector;
  private MembersInjector<ItineraryFragment> itineraryFragmentMembersInjector;
  private MembersInjector<ItinerarySelectorAddressesPageView> itinerarySelectorAddressesPageViewMembersInjector;
  private MembersInjector<ItinerarySelectorFavoriteListPageView> itinerarySelectorFavoriteListPageViewMembersInjector;
  private MembersInjector<ItinerarySelectorRecentListPageView> itinerarySelectorRecentListPageViewMembersInjector;
  private MembersInjector<ItinerarySettingsView> itinerarySettingsViewMembersInjector;
  private MembersInjector<ItinerarySelectorFavoritesListAdapter> itinerarySelectorFavoritesListAdapterMembersInjector;
  private MembersInjector<ItinerarySelectorRecentListAdapter> itinerarySelectorRecentListAdapterMembersInjector;
  private MembersInjector<StepsAdapter> stepsAdapterMembersInjector;
  private MembersInjector<BaseFrameLayout> baseFrameLayoutMembersInjector;
  private MembersInjector<MapCenterToPositionView> mapCenterToPositionViewMembersInjector;
  private MembersInjector<MapItinerarySummaryView> mapItinerarySummaryViewMembersInjector;
  private MembersInjector<MapLayersView> mapLayersViewMembersInjector;
  private MembersInjector<MapLiveTrackerStatsView> mapLiveTrackerStatsViewMembersInjector;
  private MembersInjector<MapLiveTrackerToolsView> mapLiveTrackerToolsViewMembersInjector;
  private MembersInjector<MapLiveTrackerView> mapLiveTrackerViewMembersInjector;
  private MembersInjector<MapMainFragment> mapMainFragmentMembersInjector;
  private MembersInjector<MapMainSlidingAddressView> mapMainSlidingAddressViewMembersInjector;
  private MembersInjector<MapMainSlidingBikeStationView> mapMainSlidingBikeStationViewMembersInjector;
  private MembersInjector<MapMainSlidingItineraryPageView> mapMainSlidingItineraryPageViewMembersInjector;
  private MembersInjector<MapMainSlidingItineraryView> mapMainSlidingItineraryViewMembersInjector;
  private MembersInjector<MapMainSlidingNavigationView> mapMainSlidingNavigationViewMembersInjector;
  private MembersInjector<MapMainSlidingParkingView> mapMainSlidingParkingViewMembersInjector;
  private MembersInjector<MapMainSlidingPoiView> mapMainSlidingPoiViewMembersInjector;
  private MembersInjector<MapMainSlidingReportView> mapMainSlidingReportViewMembersInjector;
  private MembersInjector<MapMainSlidingRideSetView> mapMainSlidingRideSetViewMembersInjector;
  private MembersInjector<MapMainSlidingRideView> mapMainSlidingRideViewMembersInjector;
  private MembersInjector<MapNavigationFullscreenSwitchView> mapNavigationFullscreenSwitchViewMembersInjector;
  private MembersInjector<MapNavigationFullscreenView> mapNavigationFullscreenViewMembersInjector;
  private MembersInjector<MapNavigationInstructionsView> mapNavigationInstructionsViewMembersInjector;
  private MembersInjector<MapNavigationNextInstructionView> mapNavigationNextInstructionViewMembersInjector;
  private MembersInjector<MapNavigationRecalculateView> mapNavigationRecalculateViewMembersInjector;
  private MembersInjector<MapNavigationResumeView> mapNavigationResumeViewMembersInjector;
  private MembersInjector<MapNavigationSpeedView> mapNavigationSpeedViewMembersInjector;
  private MembersInjector<MapNavigationToolsView> mapNavigationToolsViewMembersInjector;
  private MembersInjector<MapNavigationVoiceGuideView> mapNavigationVoiceGuideViewMembersInjector;
  private MembersInjector<MapReportView> mapReportViewMembersInjector;
  private MembersInjector<MapRideSummaryView> mapRideSummaryViewMembersInjector;
  private MembersInjector<MapWeatherView> mapWeatherViewMembersInjector;
  private MembersInjector<LayersCheckbox> layersCheckboxMembersInjector;
  private MembersInjector<OsmdroidBasicMapView> osmdroidBasicMapViewMembersInjector;
  private MembersInjector<OsmdroidNavigationMapView> osmdroidNavigationMapViewMembersInjector;
  private MembersInjector<BasePoiCluster> basePoiClusterMembersInjector;
  private MembersInjector<BaseMarker> baseMarkerMembersInjector;
  private MembersInjector<BssCluster> bssClusterMembersInjector;
  private MembersInjector<PoiTempOverlay> poiTempOverlayMembersInjector;
  private MembersInjector<RideMarker> rideMarkerMembersInjector;
  private MembersInjector<BasePolyline> basePolylineMembersInjector;
  private MembersInjector<UserLocationOverlay> userLocationOverlayMembersInjector;
  private MembersInjector<BikeStationOsmdroidMapViewRenderer> bikeStationOsmdroidMapViewRendererMembersInjector;
  private MembersInjector<ReportOsmdroidMapViewRenderer> reportOsmdroidMapViewRendererMembersInjector;
  private MembersInjector<VtmMapView> vtmMapViewMembersInjector;
  private MembersInjector<VtmNavigationMapView> vtmNavigationMapViewMembersInjector;
  private MembersInjector<SimpleItemizedMarkerLayer> simpleItemizedMarkerLayerMembersInjector;
  private MembersInjector<GeoAggloMarker> geoAggloMarkerMembersInjector;
  private MembersInjector<PoiMarker> poiMarkerMembersInjector;
  private MembersInjector<RideClusterMarker> rideClusterMarkerMembersInjector;
  private MembersInjector<RideItineraryMarkerLayer> rideItineraryMarkerLayerMembersInjector;
  private MembersInjector<RideSetMarker> rideSetMarkerMembersInjector;
  private MembersInjector<UserLocationLayer> userLocationLayerMembersInjector;
  private MembersInjector<BikeParkingVtmMapViewRenderer> bikeParkingVtmMapViewRendererMembersInjector;
  private MembersInjector<BikeStationVtmMapViewRenderer> bikeStationVtmMapViewRendererMembersInjector;
  private MembersInjector<GeoAggloVtmMapViewRenderer> geoAggloVtmMapViewRendererMembersInjector;
  private MembersInjector<PoiVtmMapViewRenderer> poiVtmMapViewRendererMembersInjector;
  private MembersInjector<ReportVtmMapViewRenderer> reportVtmMapViewRendererMembersInjector;
  private MembersInjector<RideSetVtmMapViewRenderer> rideSetVtmMapViewRendererMembersInjector;
  private MembersInjector<RideVtmMapViewRenderer> rideVtmMapViewRendererMembersInjector;
  private MembersInjector<UserPlaceVtmMapViewRenderer> userPlaceVtmMapViewRendererMembersInjector;
  private MembersInjector<Menu> menuMembersInjector;
  private MembersInjector<StartUpMenuView> startUpMenuViewMembersInjector;
  private MembersInjector<PoiByCategoryListFragment> poiByCategoryListFragmentMembersInjector;
  private MembersInjector<PoiCardView> poiCardViewMembersInjector;
  private MembersInjector<PoiListFragment> poiListFragmentMembersInjector;
  private MembersInjector<MyReportsCreationCartographyFragment> myReportsCreationCartographyFragmentMembersInjector;
  private MembersInjector<MyReportsCreationCyclabilityFragment> myReportsCreationCyclabilityFragmentMembersInjector;
  private MembersInjector<MyReportsFragment> myReportsFragmentMembersInjector;
  private MembersInjector<MyReportsViewCommentsView> myReportsViewCommentsViewMembersInjector;
  private MembersInjector<MyReportsViewCyclabilityFragment> myReportsViewCyclabilityFragmentMembersInjector;
  private MembersInjector<MyReportsViewFragment> myReportsViewFragmentMembersInjector;
  private MembersInjector<ReportCreationFragment> reportCreationFragmentMembersInjector;
  private MembersInjector<ReportTypeGridButton> reportTypeGridButtonMembersInjector;
  private MembersInjector<ReviewCreationFragment> reviewCreationFragmentMembersInjector;
  private MembersInjector<ReviewListItem> reviewListItemMembersInjector;
  private MembersInjector<ReportTypeGridAdapter> reportTypeGridAdapterMembersInjector;
  private MembersInjector<ReportableAdapter> reportableAdapterMembersInjector;
  private MembersInjector<ReviewListAdapter> reviewListAdapterMembersInjector;
  private MembersInjector<RideCardView> rideCardViewMembersInjector;
  private MembersInjector<RideSetCardView> rideSetCardViewMembersInjector;
  private MembersInjector<RidesMainFragment> ridesMainFragmentMembersInjector;
  private MembersInjector<RideStepAdapter> rideStepAdapterMembersInjector;
  private MembersInjector<RideSetsListPageView> rideSetsListPageViewMembersInjector;
  private MembersInjector<RidesHomePageView> ridesHomePageViewMembersInjector;
  private MembersInjector<RidesListPageView> ridesListPageViewMembersInjector;
  private MembersInjector<SearchGeoAddressFragment> searchGeoAddressFragmentMembersInjector;
  private MembersInjector<SearchGeoAddressOnMapFragment> searchGeoAddressOnMapFragmentMembersInjector;
  private MembersInjector<BikeStationsSearchAdapter> bikeStationsSearchAdapterMembersInjector;
  private MembersInjector<GeoAddressSearchFavoriteAdapter> geoAddressSearchFavoriteAdapterMembersInjector;
  private MembersInjector<GeoAddressSearchHistoryAdapter> geoAddressSearchHistoryAdapterMembersInjector;
  private MembersInjector<RidesSearchAdapter> ridesSearchAdapterMembersInjector;
  private MembersInjector<SavedUserPlacesSearchAdapter> savedUserPlacesSearchAdapterMembersInjector;
  private MembersInjector<SettingsContributeFragment> settingsContributeFragmentMembersInjector;
  private MembersInjector<SettingsDeveloperFragment> settingsDeveloperFragmentMembersInjector;
  private MembersInjector<SettingsHelpAndCommentsFragment> settingsHelpAndCommentsFragmentMembersInjector;
  private MembersInjector<SettingsMapFragment> settingsMapFragmentMembersInjector;
  private MembersInjector<SettingsNavigationFragment> settingsNavigationFragmentMembersInjector;
  private MembersInjector<SettingsUserTracesFragment> settingsUserTracesFragmentMembersInjector;
  private MembersInjector<StatsFragment> statsFragmentMembersInjector;
  private MembersInjector<BikeStationsWidgetAdapterService> bikeStationsWidgetAdapterServiceMembersInjector;
  private MembersInjector<BikeStationsWidgetUpdateDataBroadcastReceiver> bikeStationsWidgetUpdateDataBroadcastReceiverMembersInjector;

  /**
   * All wiring happens once, here, at construction. The assert only checks when assertions are
   * enabled at runtime; a null builder would otherwise fail on its first module read inside
   * initialize().
   */
  private DaggerAppComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  /**
   * This is the only entry point, because the constructor is private. A component therefore exists
   * only after Builder.build() has checked all five modules.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters. Each line passes the current value of earlier provider fields, so a provider
   * must be assigned above every line that uses it; moving one below a user would pass null into
   * that factory or injector. No module method runs here: factories are only stored, and objects
   * appear on the first get().
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // The account manager comes first because the OkHttp client factory, many web-service clients,
    // several managers and many injectors take this provider. Like every DoubleCheck line, it
    // stores the factory, and the ManagerModule method only runs on the first get().
    this.provideAccountManagerProvider = DoubleCheck.provider(ManagerModule_ProvideAccountManagerFactory.create(builder.managerModule));
    // This bus is cached, so every AppBus field filled through this component receives the same
    // object. A BaseRelativeLayout registered on attach and a BaseService registered in onCreate
    // therefore sit on one bus.
    this.provideBusProvider = DoubleCheck.provider(MainModule_ProvideBusFactory.create(builder.mainModule));
    // The OkHttp client depends on the account manager assigned just above. Its first get() asks
    // that provider for its object, so building the client also builds the account manager if
    // nothing has done so yet.
    this.provideOkHttpClientProvider = DoubleCheck.provider(WebServicesModule_ProvideOkHttpClientFactory.create(builder.webServicesModule, provideAccountManagerProvider));
    // Retrofit is built from the cached OkHttp client. A first get() on this provider can cascade
    // from Retrofit to the OkHttp client to the account manager, and each of them is then cached
    // and reused, including by Picasso further down.
    this.provideRestAdapterProvider = DoubleCheck.provider(WebServicesModule_ProvideRestAdapterFactory.create(builder.webServicesModule, provideOkHttpClientProvider));
    // The user client takes the bus, the account manager and Retrofit, in that order. All three
    // are assigned above, which matters because this line captures the fields' current values.
    this.provideUserClientProvider = DoubleCheck.provider(WebServicesModule_ProvideUserClientFactory.create(builder.webServicesModule, provideBusProvider, provideAccountManagerProvider, provideRestAdapterProvider));
    // Analytics depends only on its module. It reaches many UI injectors and also
    // LiveTrackerService, RefreshDataService and the base activity injector.
    this.provideAnalyticsProvider = DoubleCheck.provider(MainModule_ProvideAnalyticsFactory.create(builder.mainModule));
    this.provideActivityRecognitionManagerProvider = DoubleCheck.provider(ManagerModule_ProvideActivityRecognitionManagerFactory.create(builder.managerModule));
    // Unlike most web-service clients here, the itinerary client factory receives only its module:
    // no bus, account manager or Retrofit provider.
    this.provideItineraryClientProvider = DoubleCheck.provider(WebServicesModule_ProvideItineraryClientFactory.create(builder.webServicesModule));
    // NavigationManager comes from MapModule and is built from the itinerary client, so this
    // assignment must stay after provideItineraryClientProvider.
    this.provideNavigationGuideManagerProvider = DoubleCheck.provider(MapModule_ProvideNavigationGuideManagerFactory.create(builder.mapModule, provideItineraryClientProvider));
    // The LiveTrackerManager provider feeds ActivityRecognitionService, NavigationGuideService,
    // MainActivity, MapMainFragment, the live-tracker map views and the stop-bike notification
    // service, all through this single cached instance.
    this.provideActivityTrackerManagerProvider = DoubleCheck.provider(ManagerModule_ProvideActivityTrackerManagerFactory.create(builder.managerModule));
    // The two bike station repositories take no providers. They must precede the BSS client and
    // the bike station manager, each of which receives both.
    this.provideBikeStationRepositoryProvider = DoubleCheck.provider(RepositoryModule_ProvideBikeStationRepositoryFactory.create(builder.repositoryModule));
    this.provideBikeStationProviderRepositoryProvider = DoubleCheck.provider(RepositoryModule_ProvideBikeStationProviderRepositoryFactory.create(builder.repositoryModule));
    // The BSS client depends on the bus, Retrofit and both bike station repositories. The bike
    // station manager, RefreshDataService, the availability updater, the widget receiver and
    // several map views reuse this one cached client.
    this.provideBssClientProvider = DoubleCheck.provider(WebServicesModule_ProvideBssClientFactory.create(builder.webServicesModule, provideBusProvider, provideRestAdapterProvider, provideBikeStationRepositoryProvider, provideBikeStationProviderRepositoryProvider));
    // The user trace and location event repositories have no dependencies. LiveTrackerService and
    // SettingsDeveloperFragment receive both; the user trace manager and the uploader service also
    // get the trace repository.
    this.provideUserTraceRepositoryProvider = DoubleCheck.provider(RepositoryModule_ProvideUserTraceRepositoryFactory.create(builder.repositoryModule));
    this.provideLocationEventRepositoryProvider = DoubleCheck.provider(RepositoryModule_ProvideLocationEventRepositoryFactory.create(builder.repositoryModule));
    // The location manager is built from the bus alone. Services, fragments, adapters, overlays
    // and layers all inject it and share this one instance.
    this.provideLocationManagerProvider = DoubleCheck.provider(MainModule_ProvideLocationManagerFactory.create(builder.mainModule, provideBusProvider));
    // All four navigation feedback providers, for notification, voice, vibration and popup, must
    // be assigned before the aggregate NavigationFeedBackManager, which receives them in that
    // order.
    this.provideNavigationNotificationManagerProvider = DoubleCheck.provider(MapModule_ProvideNavigationNotificationManagerFactory.create(builder.mapModule));
    // The Speecher is created before the voice guide manager built on it. NavigationGuideService,
    // MainActivity, the voice guide view, the sliding navigation view and
    // SettingsNavigationFragment also take it directly, so they share one instance.
    this.provideSpeecherProvider = DoubleCheck.provider(MainModule_ProvideSpeecherFactory.create(builder.mainModule));
    this.provideNavigationVoiceGuideManagerProvider = DoubleCheck.provider(MapModule_ProvideNavigationVoiceGuideManagerFactory.create(builder.mapModule, provideSpeecherProvider));
    this.provideNavigationVibrationManagerProvider = DoubleCheck.provider(MapModule_ProvideNavigationVibrationManagerFactory.create(builder.mapModule));
    // Among the four feedback managers, only the popup one is given the bus.
    this.provideNavigationPopupManagerProvider = DoubleCheck.provider(MapModule_ProvideNavigationPopupManagerFactory.create(builder.mapModule, provideBusProvider));
    // The aggregate feedback manager receives four providers. A first get() here can also create
    // every feedback channel, and for the voice channel the Speecher as well.
    this.provideNavigationFeedBackManagerProvider = DoubleCheck.provider(MapModule_ProvideNavigationFeedBackManagerFactory.create(builder.mapModule, provideNavigationNotificationManagerProvider, provideNavigationVoiceGuideManagerProvider, provideNavigationVibrationManagerProvider, provideNavigationPopupManagerProvider));
    // Geo agglomerations follow the repository, client, manager pattern that most domains below
    // repeat. The repository has no dependencies, the client adds the bus and Retrofit, and the
    // manager combines the client and the repository.
    this.provideGeoAggloRepositoryProvider = DoubleCheck.provider(RepositoryModule_ProvideGeoAggloRepositoryFactory.create(builder.repositoryModule));
    this.provideGeoAggloClientProvider = DoubleCheck.provider(WebServicesModule_ProvideGeoAggloClientFactory.create(builder.webServicesModule, provideBusProvider, provideRestAdapterProvider, provideGeoAggloRepositoryProvider));
    this.provideGeoAggloManagerProvider = DoubleCheck.provider(ManagerModule_ProvideGeoAggloManagerFactory.create(builder.managerModule, provideGeoAggloClientProvider, provideGeoAggloRepositoryProvider));
    // The bike station manager combines the BSS client with both bike station repositories; all
    // three must already be assigned. MainActivity, the splash screen, MapMainFragment and several
    // map and settings views inject it.
    this.provideBikeStationManagerProvider = DoubleCheck.provider(ManagerModule_ProvideBikeStationManagerFactory.create(builder.managerModule, provideBssClientProvider, provideBikeStationRepositoryProvider, provideBikeStationProviderRepositoryProvider));
    // The user bike station repository is assigned here, well before its client and manager
    // further down, so those later lines can capture it. The bike station list, the widget classes
    // and the search screen read it directly.
    this.provideUserBikeStationRepositoryProvider = DoubleCheck.provider(RepositoryModule_ProvideUserBikeStationRepositoryFactory.create(builder.repositoryModule));
    this.provideBikeParkingRepositoryProvider = DoubleCheck.provider(RepositoryModule_ProvideBikeParkingRepositoryFactory.create(builder.repositoryModule));
    // The parkings client takes the bus, Retrofit and the parking repository assigned just above;
    // the parking manager then combines the client and the repository.
    this.provideParkingsClientProvider = DoubleCheck.provider(WebServicesModule_ProvideParkingsClientFactory.create(builder.webServicesModule, provideBusProvider, provideRestAdapterProvider, provideBikeParkingRepositoryProvider));
    this.provideBikeParkingManagerProvider = DoubleCheck.provider(ManagerModule_ProvideBikeParkingManagerFactory.create(builder.managerModule, provideParkingsClientProvider, provideBikeParkingRepositoryProvider));
    // Report types must exist before the report repository, whose factory receives this provider.
    // The POI block below follows the same rule with categories.
    this.provideReportTypeRepositoryProvider = DoubleCheck.provider(RepositoryModule_ProvideReportTypeRepositoryFactory.create(builder.repositoryModule));
    this.provideReportRepositoryProvider = DoubleCheck.provider(RepositoryModule_ProvideReportRepositoryFactory.create(builder.repositoryModule, provideReportTypeRepositoryProvider));
    // The report client takes five providers: the bus, the account manager, Retrofit and both
    // report repositories. The report manager, the report uploader service and several report
    // fragments share this cached client.
    this.provideReportClientProvider = DoubleCheck.provider(WebServicesModule_ProvideReportClientFactory.create(builder.webServicesModule, provideBusProvider, provideAccountManagerProvider, provideRestAdapterProvider, provideReportRepositoryProvider, provideReportTypeRepositoryProvider));
    this.provideReportManagerProvider = DoubleCheck.provider(ManagerModule_ProvideReportManagerFactory.create(builder.managerModule, provideReportClientProvider, provideReportRepositoryProvider, provideReportTypeRepositoryProvider));
    this.providePoiCategoryRepositoryProvider = DoubleCheck.provider(RepositoryModule_ProvidePoiCategoryRepositoryFactory.create(builder.repositoryModule));
    // The POI repository factory is given the category repository, so the category provider is
    // assigned first.
    this.providePoiRepositoryProvider = DoubleCheck.provider(RepositoryModule_ProvidePoiRepositoryFactory.create(builder.repositoryModule, providePoiCategoryRepositoryProvider));
    this.providePoiLabelRepositoryProvider = DoubleCheck.provider(RepositoryModule_ProvidePoiLabelRepositoryFactory.create(builder.repositoryModule));
    // The POI client takes six providers: the bus, the account manager, Retrofit, and the POI,
    // category and label repositories. The POI manager then receives this client together with the
    // same three repositories.
    this.providePoiClientProvider = DoubleCheck.provider(WebServicesModule_ProvidePoiClientFactory.create(builder.webServicesModule, provideBusProvider, provideAccountManagerProvider, provideRestAdapterProvider, providePoiRepositoryProvider, providePoiCategoryRepositoryProvider, providePoiLabelRepositoryProvider));
    this.providePoiManagerProvider = DoubleCheck.provider(ManagerModule_ProvidePoiManagerFactory.create(builder.managerModule, providePoiClientProvider, providePoiRepositoryProvider, providePoiCategoryRepositoryProvider, providePoiLabelRepositoryProvider));
    this.provideRideRepositoryProvider = DoubleCheck.provider(RepositoryModule_ProvideRideRepositoryFactory.create(builder.repositoryModule));
    this.provideRideThemeRepositoryProvider = DoubleCheck.provider(RepositoryModule_ProvideRideThemeRepositoryFactory.create(builder.repositoryModule));
    // The ride client needs the account manager, while the ride set client further down does not.
    // Both use the shared bus and Retrofit.
    this.provideRideClientProvider = DoubleCheck.provider(WebServicesModule_ProvideRideClientFactory.create(builder.webServicesModule, provideBusProvider, provideAccountManagerProvider, provideRestAdapterProvider, provideRideRepositoryProvider, provideRideThemeRepositoryProvider));
    this.provideRideManagerProvider = DoubleCheck.provider(ManagerModule_ProvideRideManagerFactory.create(builder.managerModule, provideRideClientProvider, provideRideRepositoryProvider, provideRideThemeRepositoryProvider));
    this.provideRideSetRepositoryProvider = DoubleCheck.provider(RepositoryModule_ProvideRideSetRepositoryFactory.create(builder.repositoryModule));
    // The ride set client takes the bus, Retrofit and the ride set repository. The ride set
    // manager, MapMainFragment, RefreshDataService and the ride set renderer all depend on this
    // chain.
    this.provideRideSetClientProvider = DoubleCheck.provider(WebServicesModule_ProvideRideSetClientFactory.create(builder.webServicesModule, provideBusProvider, provideRestAdapterProvider, provideRideSetRepositoryProvider));
    this.provideRideSetManagerProvider = DoubleCheck.provider(ManagerModule_ProvideRideSetManagerFactory.create(builder.managerModule, provideRideSetClientProvider, provideRideSetRepositoryProvider));
    this.provideUserPlaceRepositoryProvider = DoubleCheck.provider(RepositoryModule_ProvideUserPlaceRepositoryFactory.create(builder.repositoryModule));
    this.provideUserPlaceClientProvider = DoubleCheck.provider(WebServicesModule_ProvideUserPlaceClientFactory.create(builder.webServicesModule, provideBusProvider, provideAccountManagerProvider, provideRestAdapterProvider, provideUserPlaceRepositoryProvider));
    // The user place manager also receives the account manager. The manager factories above take
    // only their client and repositories, while this one and the user bike station, saved
    // itinerary and user trace managers add it.
    this.provideUserPlaceManagerProvider = DoubleCheck.provider(ManagerModule_ProvideUserPlaceManagerFactory.create(builder.managerModule, provideAccountManagerProvider, provideUserPlaceClientProvider, provideUserPlaceRepositoryProvider));
    this.provideUserBikeStationClientProvider = DoubleCheck.provider(WebServicesModule_ProvideUserBikeStationClientFactory.create(builder.webServicesModule, provideBusProvider, provideAccountManagerProvider, provideRestAdapterProvider, provideUserBikeStationRepositoryProvider));
    this.provideUserBikeStationManagerProvider = DoubleCheck.provider(ManagerModule_ProvideUserBikeStationManagerFactory.create(builder.managerModule, provideAccountManagerProvider, provideUserBikeStationClientProvider, provideUserBikeStationRepositoryProvider));
    this.provideSavedItineraryRepositoryProvider = DoubleCheck.provider(RepositoryModule_ProvideSavedItineraryRepositoryFactory.create(builder.repositoryModule));
    // The reverse geocoding client gets only its module. It must precede the saved itinerary
    // client, whose factory takes this provider as its last argument.
    this.provideReverseGeocodingClientProvider = DoubleCheck.provider(WebServicesModule_ProvideReverseGeocodingClientFactory.create(builder.webServicesModule));
    // The saved itinerary client takes the bus, Retrofit, its repository and the reverse geocoding
    // client, but no account manager; the saved itinerary manager adds that.
    this.provideSavedItineraryClientProvider = DoubleCheck.provider(WebServicesModule_ProvideSavedItineraryClientFactory.create(builder.webServicesModule, provideBusProvider, provideRestAdapterProvider, provideSavedItineraryRepositoryProvider, provideReverseGeocodingClientProvider));
    this.provideSavedItineraryManagerProvider = DoubleCheck.provider(ManagerModule_ProvideSavedItineraryManagerFactory.create(builder.managerModule, provideAccountManagerProvider, provideSavedItineraryClientProvider, provideSavedItineraryRepositoryProvider));
    this.provideUserTraceClientProvider = DoubleCheck.provider(WebServicesModule_ProvideUserTraceClientFactory.create(builder.webServicesModule, provideBusProvider, provideAccountManagerProvider, provideRestAdapterProvider));
    // The user trace manager reuses the trace repository assigned near the top of this method,
    // long before its client.
    this.provideUserTraceManagerProvider = DoubleCheck.provider(ManagerModule_ProvideUserTraceManagerFactory.create(builder.managerModule, provideAccountManagerProvider, provideUserTraceClientProvider, provideUserTraceRepositoryProvider));
    this.provideAuthenticationClientProvider = DoubleCheck.provider(WebServicesModule_ProvideAuthenticationClientFactory.create(builder.webServicesModule, provideBusProvider, provideAccountManagerProvider, provideRestAdapterProvider));
    // Registration is built on authentication: its factory gets the authentication client
    // provider, so that client is assigned first.
    this.provideRegistrationClientProvider = DoubleCheck.provider(WebServicesModule_ProvideRegistrationClientFactory.create(builder.webServicesModule, provideBusProvider, provideAccountManagerProvider, provideRestAdapterProvider, provideAuthenticationClientProvider));
    // Picasso is given the same cached OkHttp provider as Retrofit, so image loading and API calls
    // share one HTTP client.
    this.providePicassoProvider = DoubleCheck.provider(WebServicesModule_ProvidePicassoFactory.create(builder.webServicesModule, provideOkHttpClientProvider));
    // The itinerary request history repository is used only by injectors: the itinerary selector
    // address and recent pages, and the sliding address, bike station, parking, POI and ride
    // views.
    this.provideItineraryRequestHistoryRepositoryProvider = DoubleCheck.provider(RepositoryModule_ProvideItineraryRequestHistoryRepositoryFactory.create(builder.repositoryModule));
    // The geocoding client takes only its module, and only MapMainFragment's injector receives it.
    this.provideGeocodingClientProvider = DoubleCheck.provider(WebServicesModule_ProvideGeocodingClientFactory.create(builder.webServicesModule));
    // The itinerary feedback client goes to MapMainFragment and to the sliding navigation view.
    this.provideItineraryFeedbackClientProvider = DoubleCheck.provider(WebServicesModule_ProvideItineraryFeedbackClientFactory.create(builder.webServicesModule, provideBusProvider, provideRestAdapterProvider));
    this.provideNavigationMapViewProvider = DoubleCheck.provider(MapModule_ProvideNavigationMapViewFactory.create(builder.mapModule));
    this.provideReviewClientProvider = DoubleCheck.provider(WebServicesModule_ProvideReviewClientFactory.create(builder.webServicesModule, provideBusProvider, provideAccountManagerProvider, provideRestAdapterProvider));
    // This is the only provider left unwrapped. Nothing caches its result here, so each injection
    // of a NornetorMapView field goes through the factory again.
    this.provideMapViewProvider = MapModule_ProvideMapViewFactory.create(builder.mapModule);
    this.provideCyclabilityClientProvider = DoubleCheck.provider(WebServicesModule_ProvideCyclabilityClientFactory.create(builder.webServicesModule, provideBusProvider, provideAccountManagerProvider, provideRestAdapterProvider));
    // Only SearchGeoAddressFragment receives the search history repository, and only StatsFragment
    // receives the stats client below.
    this.provideGeoAddressSearchHistoryRepositoryProvider = DoubleCheck.provider(RepositoryModule_ProvideGeoAddressSearchHistoryRepositoryFactory.create(builder.repositoryModule));
    this.provideStatsClientProvider = DoubleCheck.provider(WebServicesModule_ProvideStatsClientFactory.create(builder.webServicesModule, provideBusProvider, provideAccountManagerProvider, provideRestAdapterProvider));
    // This is the first injector. From here on every line only passes existing provider fields, so
    // reordering the injector lines among themselves changes nothing, but moving one above the
    // provider block would pass nulls.
    this.injectableRetrofitCallbackMembersInjector = new InjectableRetrofitCallback_MembersInjector(provideAccountManagerProvider, provideUserClientProvider, provideBusProvider);
    // The reverse geocoding client built by Google Maps gets only the bus through this injector;
    // the reverse geocoding provider itself is built by WebServicesModule without it.
    this.googleMapsReverseGeocodingClientMembersInjector = new GoogleMapsReverseGeocodingClient_MembersInjector(provideBusProvider);
    // BaseActivity receives the bus and analytics. The same injector fills ShowCaseActivity_
    // further down, which gets nothing beyond these two.
    this.baseActivityMembersInjector = new BaseActivity_MembersInjector(provideBusProvider, provideAnalyticsProvider);
    // The base-class injectors that follow each fill only the bus, matching the single @Inject
    // AppBus field that BaseRelativeLayout and BaseService declare.
    this.baseCardViewMembersInjector = new BaseCardView_MembersInjector(provideBusProvider);
    this.baseFragmentMembersInjector = new BaseFragment_MembersInjector(provideBusProvider);
    this.baseIntentServiceMembersInjector = new BaseIntentService_MembersInjector(provideBusProvider);
    this.baseLinearLayoutMembersInjector = new BaseLinearLayout_MembersInjector(provideBusProvider);
    this.basePreferenceFragmentMembersInjector = new BasePreferenceFragment_MembersInjector(provideBusProvider);
    this.baseReceiverMembersInjector = new BaseReceiver_MembersInjector(provideBusProvider);
    // This fills the bus that BaseRelativeLayout registers on attach and unregisters on detach. It
    // comes from the cached provider, so every such layout shares one AppBus.
    this.baseRelativeLayoutMembersInjector = new BaseRelativeLayout_MembersInjector(provideBusProvider);
    this.baseServiceMembersInjector = new BaseService_MembersInjector(provideBusProvider);
    // BootReceiver gets the bus and the same activity recognition manager that RefreshDataService
    // and the settings screen hold.
    this.bootReceiverMembersInjector = new BootReceiver_MembersInjector(provideBusProvider, provideActivityRecognitionManagerProvider);
    // ActivityRecognitionService takes three providers: the bus, the NavigationManager and the
    // LiveTrackerManager.
    this.activityRecognitionServiceMembersInjector = new ActivityRecognitionService_MembersInjector(provideBusProvider, provideNavigationGuideManagerProvider, provideActivityTrackerManagerProvider);
    this.bikeStationAvailabilityUpdaterServiceMembersInjector = new BikeStationAvailabilityUpdaterService_MembersInjector(provideBusProvider, provideBssClientProvider, provideBikeStationRepositoryProvider);
    // LiveTrackerService takes six providers: the bus, analytics, the user trace repository, the
    // NavigationManager, the location event repository and the location manager.
    this.liveTrackerServiceMembersInjector = new LiveTrackerService_MembersInjector(provideBusProvider, provideAnalyticsProvider, provideUserTraceRepositoryProvider, provideNavigationGuideManagerProvider, provideLocationEventRepositoryProvider, provideLocationManagerProvider);
    // NavigationGuideService takes seven providers, among them the itinerary client, the feedback
    // aggregate and the Speecher. The Speecher is also reachable through the voice feedback
    // manager, and with caching both paths meet on one object.
    this.navigationGuideServiceMembersInjector = new NavigationGuideService_MembersInjector(provideBusProvider, provideItineraryClientProvider, provideNavigationGuideManagerProvider, provideNavigationFeedBackManagerProvider, provideLocationManagerProvider, provideActivityTrackerManagerProvider, provideSpeecherProvider);
    this.notificationActionDisableActivityRecognitionIntentServiceMembersInjector = new NotificationActionDisableActivityRecognitionIntentService_MembersInjector(provideBusProvider, provideActivityRecognitionManagerProvider);
    this.notificationActionStopBikeActivityIntentServiceMembersInjector = new NotificationActionStopBikeActivityIntentService_MembersInjector(provideBusProvider, provideActivityTrackerManagerProvider);
    // RefreshDataService is the widest service injector here, with 23 providers. It touches nearly
    // every manager and several repositories and clients, so asking for all of its fields can
    // create a large part of the graph in one injectMembers call.
    this.refreshDataServiceMembersInjector = new RefreshDataService_MembersInjector(provideBusProvider, provideAccountManagerProvider, provideActivityRecognitionManagerProvider, provideLocationManagerProvider, provideGeoAggloManagerProvider, provideAnalyticsProvider, provideBikeStationManagerProvider, provideBikeStationRepositoryProvider, provideUserBikeStationRepositoryProvider, provideBikeStationProviderRepositoryProvider, provideBssClientProvider, provideBikeParkingManagerProvider, provideReportManagerProvider, providePoiManagerProvider, provideRideManagerProvider, provideRideSetManagerProvider, provideRideRepositoryProvider, provideUserClientProvider, provideUserPlaceManagerProvider, provideUserBikeStationManagerProvider, provideSavedItineraryManagerProvider, provideNavigationGuideManagerProvider, provideUserTraceManagerProvider);
    // The two uploader services mirror each other: each takes the bus, its domain client and its
    // repository.
    this.reportUploaderServiceMembersInjector = new ReportUploaderService_MembersInjector(provideBusProvider, provideReportClientProvider, provideReportRepositoryProvider);
    this.userTraceUploaderServiceMembersInjector = new UserTraceUploaderService_MembersInjector(provideBusProvider, provideUserTraceClientProvider, provideUserTraceRepositoryProvider);
    this.aboutFragmentMembersInjector = new AboutFragment_MembersInjector(provideBusProvider, provideAnalyticsProvider);
    // MainActivity takes 15 providers, from the navigation and tracking managers to the ride, bike
    // station, parking and POI managers and repositories, plus the Speecher.
    this.mainActivityMembersInjector = new MainActivity_MembersInjector(provideBusProvider, provideAnalyticsProvider, provideNavigationGuideManagerProvider, provideLocationManagerProvider, provideActivityRecognitionManagerProvider, provideActivityTrackerManagerProvider, provideRideManagerProvider, provideRideRepositoryProvider, provideBikeStationManagerProvider, provideBikeStationRepositoryProvider, provideBikeParkingManagerProvider, provideBikeParkingRepositoryProvider, providePoiManagerProvider, providePoiRepositoryProvider, provideSpeecherProvider);

    // The splash screen gets the bike station manager and repository besides the bus and
    // analytics, so it reads the same cached bike station objects as MainActivity.
    this.splashScreenActivityMembersInjector = new SplashScreenActivity_MembersInjector(provideBusProvider, provideAnalyticsProvider, provideBikeStationManagerProvider, provideBikeStationRepositoryProvider);
    // The Facebook, generic and Nornetor authentication fragments take identical lists: the bus,
    // the authentication client and analytics.
    this.myAccountAuthenticationFacebookFragmentMembersInjector = new MyAccountAuthenticationFacebookFragment_MembersInjector(provideBusProvider, provideAuthenticationClientProvider, provideAnalyticsProvider);
    this.myAccountAuthenticationFragmentMembersInjector = new MyAccountAuthenticationFragment_MembersInjector(provideBusProvider, provideAuthenticationClientProvider, provideAnalyticsProvider);
    this.myAccountAuthenticationNornetorFragmentMembersInjector = new MyAccountAuthenticationNornetorFragment_MembersInjector(provideBusProvider, provideAuthenticationClientProvider, provideAnalyticsProvider);
    // The Google authentication fragment additionally receives the shared OkHttp client.
    this.myAccountAuthenticationGoogleFragmentMembersInjector = new MyAccountAuthenticationGoogleFragment_MembersInjector(provideBusProvider, provideAuthenticationClientProvider, provideAnalyticsProvider, provideOkHttpClientProvider);
    // MyAccountFragment takes eight providers, mixing account, user place, authentication, saved
    // itinerary and user clients with the user place repository and analytics.
    this.myAccountFragmentMembersInjector = new MyAccountFragment_MembersInjector(provideBusProvider, provideAccountManagerProvider, provideUserPlaceManagerProvider, provideAuthenticationClientProvider, provideSavedItineraryClientProvider, provideUserClientProvider, provideUserPlaceRepositoryProvider, provideAnalyticsProvider);
    this.myAccountRegistrationNornetorFragmentMembersInjector = new MyAccountRegistrationNornetorFragment_MembersInjector(provideBusProvider, provideRegistrationClientProvider, provideAnalyticsProvider);
    // The bike station list fragment receives seven providers, including both bike station
    // repository kinds, so it sees the same user and station data as the widget classes.
    this.bikeStationsListFragmentMembersInjector = new BikeStationsListFragment_MembersInjector(provideBusProvider, provideLocationManagerProvider, provideBssClientProvider, provideBikeStationRepositoryProvider, provideUserBikeStationRepositoryProvider, provideBikeStationManagerProvider, provideAnalyticsProvider);
    this.bikeStationListAdapterMembersInjector = new BikeStationListAdapter_MembersInjector(provideLocationManagerProvider, provideBusProvider, provideAnalyticsProvider, provideBikeStationRepositoryProvider, provideUserBikeStationRepositoryProvider, provideUserBikeStationClientProvider);
    // The photo card, photo list and photos adapter injectors are small. The adapter gets only
    // Picasso, with no bus.
    this.photoCardViewMembersInjector = new PhotoCardView_MembersInjector(provideBusProvider, providePicassoProvider);
    this.photoListFragmentMembersInjector = new PhotoListFragment_MembersInjector(provideBusProvider, provideLocationManagerProvider);
    this.photosAdapterMembersInjector = new PhotosAdapter_MembersInjector(providePicassoProvider);
    // CompassView is injected under its own name, and its injector takes the bus and the location
    // manager.
    this.compassViewMembersInjector = new CompassView_MembersInjector(provideBusProvider, provideLocationManagerProvider);
    this.itineraryFragmentMembersInjector = new ItineraryFragment_MembersInjector(provideBusProvider, provideAnalyticsProvider);
    // The itinerary selector addresses page takes seven providers, pairing the saved itinerary
    // repository with the request history repository.
    this.itinerarySelectorAddressesPageViewMembersInjector = new ItinerarySelectorAddressesPageView_MembersInjector(provideBusProvider, provideAccountManagerProvider, provideItineraryClientProvider, provideAnalyticsProvider, provideLocationManagerProvider, provideSavedItineraryRepositoryProvider, provideItineraryRequestHistoryRepositoryProvider);
    this.itinerarySelectorFavoriteListPageViewMembersInjector = new ItinerarySelectorFavoriteListPageView_MembersInjector(provideBusProvider, provideAccountManagerProvider, provideLocationManagerProvider, provideSavedItineraryRepositoryProvider, provideSavedItineraryClientProvider, provideItineraryClientProvider);
    this.itinerarySelectorRecentListPageViewMembersInjector = new ItinerarySelectorRecentListPageView_MembersInjector(provideBusProvider, provideItineraryClientProvider, provideLocationManagerProvider, provideItineraryRequestHistoryRepositoryProvider);
    this.itinerarySettingsViewMembersInjector = new ItinerarySettingsView_MembersInjector(provideBusProvider, provideAccountManagerProvider, provideAnalyticsProvider);
    this.itinerarySelectorFavoritesListAdapterMembersInjector = new ItinerarySelectorFavoritesListAdapter_MembersInjector(provideBusProvider);
    this.itinerarySelectorRecentListAdapterMembersInjector = new ItinerarySelectorRecentListAdapter_MembersInjector(provideBusProvider);
    // StepsAdapter's injector takes only analytics.
    this.stepsAdapterMembersInjector = new StepsAdapter_MembersInjector(provideAnalyticsProvider);
    // BaseFrameLayout fills only the bus. Several map views with no own injector reuse it: the
    // data-loaded, bearing compass, fullscreen compass, fullscreen textual, instructions page,
    // zone download and notification views.
    this.baseFrameLayoutMembersInjector = new BaseFrameLayout_MembersInjector(provideBusProvider);
    // The center-to-position view takes five providers, among them the location manager, the
    // NavigationManager and the LiveTrackerManager.
    this.mapCenterToPositionViewMembersInjector = new MapCenterToPositionView_MembersInjector(provideBusProvider, provideLocationManagerProvider, provideNavigationGuideManagerProvider, provideAnalyticsProvider, provideActivityTrackerManagerProvider);
    this.mapItinerarySummaryViewMembersInjector = new MapItinerarySummaryView_MembersInjector(provideBusProvider, provideAnalyticsProvider);
    // MapLayersView takes 12 providers, covering the report, bike station, parking, ride, POI and
    // user place managers plus the BSS client and the location manager.
    this.mapLayersViewMembersInjector = new MapLayersView_MembersInjector(provideBusProvider, provideAnalyticsProvider, provideReportManagerProvider, provideBikeStationManagerProvider, provideBikeStationRepositoryProvider, provideBikeParkingManagerProvider, provideBssClientProvider, provideRideManagerProvider, providePoiManagerProvider, providePoiCategoryRepositoryProvider, provideUserPlaceManagerProvider, provideLocationManagerProvider);
    this.mapLiveTrackerStatsViewMembersInjector = new MapLiveTrackerStatsView_MembersInjector(provideBusProvider, provideActivityTrackerManagerProvider, provideAnalyticsProvider);
    this.mapLiveTrackerToolsViewMembersInjector = new MapLiveTrackerToolsView_MembersInjector(provideBusProvider, provideLocationManagerProvider, provideActivityTrackerManagerProvider);
    this.mapLiveTrackerViewMembersInjector = new MapLiveTrackerView_MembersInjector(provideBusProvider, provideAnalyticsProvider, provideActivityTrackerManagerProvider);
    // MapMainFragment is the largest injector here, with 29 providers, including the shared
    // navigation map view. One injectMembers call on it can trigger the first creation of many
    // clients, repositories and managers.
    this.mapMainFragmentMembersInjector = new MapMainFragment_MembersInjector(provideBusProvider, providePicassoProvider, provideGeocodingClientProvider, provideNavigationGuideManagerProvider, provideNavigationFeedBackManagerProvider, provideLocationManagerProvider, provideItineraryClientProvider, provideItineraryFeedbackClientProvider, provideNavigationMapViewProvider, provideBikeStationManagerProvider, provideBikeStationRepositoryProvider, provideBikeParkingRepositoryProvider, provideReportRepositoryProvider, provideReportManagerProvider, provideBikeParkingManagerProvider, providePoiManagerProvider, providePoiRepositoryProvider, providePoiCategoryRepositoryProvider, provideRideManagerProvider, provideRideRepositoryProvider, provideRideSetManagerProvider, provideRideSetRepositoryProvider, provideAnalyticsProvider, provideUserPlaceManagerProvider, provideUserPlaceRepositoryProvider, provideGeoAggloRepositoryProvider, provideSavedItineraryRepositoryProvider, provideActivityTrackerManagerProvider, provideAccountManagerProvider);
    // The sliding address view takes ten providers, including the full user place trio of
    // repository, manager and client.
    this.mapMainSlidingAddressViewMembersInjector = new MapMainSlidingAddressView_MembersInjector(provideBusProvider, provideItineraryRequestHistoryRepositoryProvider, provideReverseGeocodingClientProvider, provideItineraryClientProvider, provideLocationManagerProvider, provideAccountManagerProvider, provideUserPlaceRepositoryProvider, provideUserPlaceManagerProvider, provideUserPlaceClientProvider, provideAnalyticsProvider);
    // The sliding bike station view takes 12 providers, including both bike station repositories,
    // the user bike station client and the BSS client.
    this.mapMainSlidingBikeStationViewMembersInjector = new MapMainSlidingBikeStationView_MembersInjector(provideBusProvider, provideItineraryRequestHistoryRepositoryProvider, provideAccountManagerProvider, provideItineraryClientProvider, provideLocationManagerProvider, provideBikeStationManagerProvider, provideBikeStationRepositoryProvider, provideUserBikeStationRepositoryProvider, provideUserBikeStationClientProvider, provideBikeStationProviderRepositoryProvider, provideBssClientProvider, provideAnalyticsProvider);
    // The sliding itinerary page view takes eight providers and holds the saved itinerary client,
    // manager and repository together.
    this.mapMainSlidingItineraryPageViewMembersInjector = new MapMainSlidingItineraryPageView_MembersInjector(provideBusProvider, provideReverseGeocodingClientProvider, provideAnalyticsProvider, provideItineraryClientProvider, provideAccountManagerProvider, provideSavedItineraryClientProvider, provideSavedItineraryManagerProvider, provideSavedItineraryRepositoryProvider);
    this.mapMainSlidingItineraryViewMembersInjector = new MapMainSlidingItineraryView_MembersInjector(provideBusProvider, provideAnalyticsProvider, provideLocationManagerProvider);
    // The sliding navigation view combines the NavigationManager, the itinerary feedback client
    // and the Speecher with the account manager, the bus and analytics.
    this.mapMainSlidingNavigationViewMembersInjector = new MapMainSlidingNavigationView_MembersInjector(provideBusProvider, provideAccountManagerProvider, provideNavigationGuideManagerProvider, provideItineraryFeedbackClientProvider, provideAnalyticsProvider, provideSpeecherProvider);
    this.mapMainSlidingParkingViewMembersInjector = new MapMainSlidingParkingView_MembersInjector(provideBusProvider, provideItineraryRequestHistoryRepositoryProvider, provideReverseGeocodingClientProvider, provideItineraryClientProvider, provideLocationManagerProvider, provideAccountManagerProvider, provideAnalyticsProvider);
    this.mapMainSlidingPoiViewMembersInjector = new MapMainSlidingPoiView_MembersInjector(provideBusProvider, provideItineraryRequestHistoryRepositoryProvider, provideItineraryClientProvider, provideLocationManagerProvider, providePoiCategoryRepositoryProvider, providePoiLabelRepositoryProvider, provideAccountManagerProvider, provideAnalyticsProvider, providePicassoProvider);
    // The sliding report view takes nine providers, including the review client and the report
    // type repository.
    this.mapMainSlidingReportViewMembersInjector = new MapMainSlidingReportView_MembersInjector(provideBusProvider, provideReverseGeocodingClientProvider, provideItineraryClientProvider, provideLocationManagerProvider, provideAccountManagerProvider, provideAnalyticsProvider, provideReviewClientProvider, provideReportTypeRepositoryProvider, providePicassoProvider);
    this.mapMainSlidingRideSetViewMembersInjector = new MapMainSlidingRideSetView_MembersInjector(provideBusProvider, provideAnalyticsProvider, provideRideRepositoryProvider, providePicassoProvider);
    // The sliding ride view takes 15 providers, spanning rides, ride sets, POIs, saved itineraries
    // and navigation.
    this.mapMainSlidingRideViewMembersInjector = new MapMainSlidingRideView_MembersInjector(provideBusProvider, provideItineraryRequestHistoryRepositoryProvider, providePicassoProvider, provideItineraryClientProvider, provideLocationManagerProvider, provideRideRepositoryProvider, provideRideThemeRepositoryProvider, providePoiManagerProvider, providePoiCategoryRepositoryProvider, providePoiRepositoryProvider, provideAccountManagerProvider, provideRideSetRepositoryProvider, provideSavedItineraryRepositoryProvider, provideAnalyticsProvider, provideNavigationGuideManagerProvider);
    this.mapNavigationFullscreenSwitchViewMembersInjector = new MapNavigationFullscreenSwitchView_MembersInjector(provideBusProvider, provideAnalyticsProvider);
    // The fullscreen navigation view receives three feedback channels directly, not the aggregate,
    // together with the NavigationManager.
    this.mapNavigationFullscreenViewMembersInjector = new MapNavigationFullscreenView_MembersInjector(provideBusProvider, provideNavigationNotificationManagerProvider, provideNavigationVoiceGuideManagerProvider, provideNavigationVibrationManagerProvider, provideNavigationGuideManagerProvider);
    this.mapNavigationInstructionsViewMembersInjector = new MapNavigationInstructionsView_MembersInjector(provideBusProvider, provideLocationManagerProvider, provideNavigationGuideManagerProvider, provideAnalyticsProvider);
    this.mapNavigationNextInstructionViewMembersInjector = new MapNavigationNextInstructionView_MembersInjector(provideBusProvider, provideNavigationGuideManagerProvider);
    this.mapNavigationRecalculateViewMembersInjector = new MapNavigationRecalculateView_MembersInjector(provideBusProvider, provideNavigationGuideManagerProvider, provideAnalyticsProvider);
    this.mapNavigationResumeViewMembersInjector = new MapNavigationResumeView_MembersInjector(provideBusProvider, provideAnalyticsProvider);
    this.mapNavigationSpeedViewMembersInjector = new MapNavigationSpeedView_MembersInjector(provideBusProvider, provideNavigationGuideManagerProvider);
    this.mapNavigationToolsViewMembersInjector = new MapNavigationToolsView_MembersInjector(provideBusProvider, provideLocationManagerProvider, provideNavigationGuideManagerProvider);
    this.mapNavigationVoiceGuideViewMembersInjector = new MapNavigationVoiceGuideView_MembersInjector(provideBusProvider, provideSpeecherProvider, provideAnalyticsProvider);
    // MapReportView receives the cached navigation map view, the same object handed to
    // MapMainFragment and SearchGeoAddressFragment.
    this.mapReportViewMembersInjector = new MapReportView_MembersInjector(provideBusProvider, provideNavigationGuideManagerProvider, provideAccountManagerProvider, provideReportTypeRepositoryProvider, provideLocationManagerProvider, provideNavigationMapViewProvider);
    this.mapRideSummaryViewMembersInjector = new MapRideSummaryView_MembersInjector(provideBusProvider, provideLocationManagerProvider, providePicassoProvider);
    // The weather view gets the shared OkHttp client alongside Picasso and the bus.
    this.mapWeatherViewMembersInjector = new MapWeatherView_MembersInjector(provideBusProvider, providePicassoProvider, provideOkHttpClientProvider);
    this.layersCheckboxMembersInjector = new LayersCheckbox_MembersInjector(provideBusProvider, provideAnalyticsProvider);
    // The osmdroid basic map view injector takes the bike station repository first. It also serves
    // the OsmdroidMapView overload; the navigation variant adds the location manager and the
    // NavigationManager.
    this.osmdroidBasicMapViewMembersInjector = new OsmdroidBasicMapView_MembersInjector(provideBikeStationRepositoryProvider, provideBusProvider, provideAnalyticsProvider);
    this.osmdroidNavigationMapViewMembersInjector = new OsmdroidNavigationMapView_MembersInjector(provideBikeStationRepositoryProvider, provideBusProvider, provideAnalyticsProvider, provideLocationManagerProvider, provideNavigationGuideManagerProvider);
    // These overlay injectors serve many overlay types below. BasePoiCluster and BasePolyline fill
    // only the bus, while BaseMarker adds Picasso.
    this.basePoiClusterMembersInjector = new BasePoiCluster_MembersInjector(provideBusProvider);
    this.baseMarkerMembersInjector = new BaseMarker_MembersInjector(provideBusProvider, providePicassoProvider);
    // BssCluster adds the bike station repository to the bus.
    this.bssClusterMembersInjector = new BssCluster_MembersInjector(provideBusProvider, provideBikeStationRepositoryProvider);
    this.poiTempOverlayMembersInjector = new PoiTempOverlay_MembersInjector(provideBusProvider, providePicassoProvider, providePoiCategoryRepositoryProvider);
    this.rideMarkerMembersInjector = new RideMarker_MembersInjector(provideBusProvider, providePicassoProvider);
    this.basePolylineMembersInjector = new BasePolyline_MembersInjector(provideBusProvider);
    this.userLocationOverlayMembersInjector = new UserLocationOverlay_MembersInjector(provideBusProvider, provideLocationManagerProvider);
    // The osmdroid renderers get no bus, only their repository and manager.
    this.bikeStationOsmdroidMapViewRendererMembersInjector = new BikeStationOsmdroidMapViewRenderer_MembersInjector(provideBikeStationRepositoryProvider, provideBikeStationManagerProvider);
    this.reportOsmdroidMapViewRendererMembersInjector = new ReportOsmdroidMapViewRenderer_MembersInjector(provideReportRepositoryProvider, provideReportManagerProvider);
    // The VTM map view injector takes the bike station repository and the bus; the navigation
    // variant adds the location manager and the NavigationManager.
    this.vtmMapViewMembersInjector = new VtmMapView_MembersInjector(provideBikeStationRepositoryProvider, provideBusProvider);
    this.vtmNavigationMapViewMembersInjector = new VtmNavigationMapView_MembersInjector(provideBikeStationRepositoryProvider, provideBusProvider, provideLocationManagerProvider, provideNavigationGuideManagerProvider);
    // The SimpleItemizedMarkerLayer injector fills only the bus. It serves this class and seven
    // layer types: bike parking, bike station, POI marker, report, ride cluster, ride set cluster
    // and user place marker layers.
    this.simpleItemizedMarkerLayerMembersInjector = new SimpleItemizedMarkerLayer_MembersInjector(provideBusProvider);
    // The geo agglo, ride cluster and ride set markers take Picasso alone, while the POI marker
    // takes only the category repository; none of them gets the bus.
    this.geoAggloMarkerMembersInjector = new GeoAggloMarker_MembersInjector(providePicassoProvider);
    this.poiMarkerMembersInjector = new PoiMarker_MembersInjector(providePoiCategoryRepositoryProvider);
    this.rideClusterMarkerMembersInjector = new RideClusterMarker_MembersInjector(providePicassoProvider);
    this.rideItineraryMarkerLayerMembersInjector = new RideItineraryMarkerLayer_MembersInjector(provideBusProvider, providePicassoProvider);
    this.rideSetMarkerMembersInjector = new RideSetMarker_MembersInjector(providePicassoProvider);
    // The user location layer's injector takes the location manager before the bus, the reverse of
    // the osmdroid user location overlay's injector.
    this.userLocationLayerMembersInjector = new UserLocationLayer_MembersInjector(provideLocationManagerProvider, provideBusProvider);
    // None of the VTM renderer injectors takes the bus. Most pair a repository with a manager; the
    // geo agglo renderer pairs its repository with analytics, the ride renderer takes five
    // providers, and the user place renderer takes only its repository.
    this.bikeParkingVtmMapViewRendererMembersInjector = new BikeParkingVtmMapViewRenderer_MembersInjector(provideBikeParkingManagerProvider, provideBikeParkingRepositoryProvider);
    this.bikeStationVtmMapViewRendererMembersInjector = new BikeStationVtmMapViewRenderer_MembersInjector(provideBikeStationRepositoryProvider, provideBikeStationManagerProvider);
    this.geoAggloVtmMapViewRendererMembersInjector = new GeoAggloVtmMapViewRenderer_MembersInjector(provideGeoAggloRepositoryProvider, provideAnalyticsProvider);
    this.poiVtmMapViewRendererMembersInjector = new PoiVtmMapViewRenderer_MembersInjector(providePoiRepositoryProvider, providePoiManagerProvider);
    this.reportVtmMapViewRendererMembersInjector = new ReportVtmMapViewRenderer_MembersInjector(provideReportRepositoryProvider, provideReportManagerProvider);
    this.rideSetVtmMapViewRendererMembersInjector = new RideSetVtmMapViewRenderer_MembersInjector(provideRideSetRepositoryProvider, provideRideSetManagerProvider);
    this.rideVtmMapViewRendererMembersInjector = new RideVtmMapViewRenderer_MembersInjector(provideRideManagerProvider, provideRideRepositoryProvider, provideSavedItineraryRepositoryProvider, providePoiRepositoryProvider, providePoiCategoryRepositoryProvider);
    this.userPlaceVtmMapViewRendererMembersInjector = new UserPlaceVtmMapViewRenderer_MembersInjector(provideUserPlaceRepositoryProvider);
    // Menu takes seven providers, including the ride, report and bike station managers and the POI
    // category repository.
    this.menuMembersInjector = new Menu_MembersInjector(provideBusProvider, provideRideManagerProvider, provideAccountManagerProvider, provideReportManagerProvider, provideBikeStationManagerProvider, providePoiCategoryRepositoryProvider, provideAnalyticsProvider);
    this.startUpMenuViewMembersInjector = new StartUpMenuView_MembersInjector(provideBusProvider, provideAnalyticsProvider);
    this.poiByCategoryListFragmentMembersInjector = new PoiByCategoryListFragment_MembersInjector(provideBusProvider, provideLocationManagerProvider, providePoiRepositoryProvider, providePoiCategoryRepositoryProvider);
    this.poiCardViewMembersInjector = new PoiCardView_MembersInjector(provideBusProvider, provideLocationManagerProvider, providePoiRepositoryProvider, providePoiCategoryRepositoryProvider, providePicassoProvider);
    this.poiListFragmentMembersInjector = new PoiListFragment_MembersInjector(provideBusProvider, provideLocationManagerProvider, providePoiRepositoryProvider);
    // The report creation and report view fragments all take the uncached map view provider, so
    // they do not share a cached NornetorMapView through this component.
    this.myReportsCreationCartographyFragmentMembersInjector = new MyReportsCreationCartographyFragment_MembersInjector(provideBusProvider, provideReportClientProvider, provideReportManagerProvider, provideReportRepositoryProvider, provideAnalyticsProvider, provideMapViewProvider);
    this.myReportsCreationCyclabilityFragmentMembersInjector = new MyReportsCreationCyclabilityFragment_MembersInjector(provideBusProvider, provideCyclabilityClientProvider, provideReportManagerProvider, provideReportRepositoryProvider, provideMapViewProvider, provideAnalyticsProvider);
    // MyReportsFragment takes seven providers, holding both the report client and the cyclability
    // client.
    this.myReportsFragmentMembersInjector = new MyReportsFragment_MembersInjector(provideBusProvider, provideReportRepositoryProvider, provideReportTypeRepositoryProvider, provideReportClientProvider, provideCyclabilityClientProvider, provideReportManagerProvider, provideAnalyticsProvider);
    this.myReportsViewCommentsViewMembersInjector = new MyReportsViewCommentsView_MembersInjector(provideBusProvider, provideAnalyticsProvider, provideReportClientProvider);
    this.myReportsViewCyclabilityFragmentMembersInjector = new MyReportsViewCyclabilityFragment_MembersInjector(provideBusProvider, provideMapViewProvider, provideCyclabilityClientProvider, provideAnalyticsProvider);
    this.myReportsViewFragmentMembersInjector = new MyReportsViewFragment_MembersInjector(provideBusProvider, provideMapViewProvider, provideAnalyticsProvider);
    // ReportCreationFragment takes nine providers, including the reverse geocoding client and both
    // report repositories.
    this.reportCreationFragmentMembersInjector = new ReportCreationFragment_MembersInjector(provideBusProvider, providePicassoProvider, provideAnalyticsProvider, provideMapViewProvider, provideLocationManagerProvider, provideReportRepositoryProvider, provideReportTypeRepositoryProvider, provideReportClientProvider, provideReverseGeocodingClientProvider);
    this.reportTypeGridButtonMembersInjector = new ReportTypeGridButton_MembersInjector(provideBusProvider, provideAnalyticsProvider);
    this.reviewCreationFragmentMembersInjector = new ReviewCreationFragment_MembersInjector(provideBusProvider, providePicassoProvider, provideAnalyticsProvider, provideMapViewProvider, provideReviewClientProvider);
    this.reviewListItemMembersInjector = new ReviewListItem_MembersInjector(provideBusProvider, provideAnalyticsProvider);
    // The report type grid, reportable and review list adapters each get only the bus.
    this.reportTypeGridAdapterMembersInjector = new ReportTypeGridAdapter_MembersInjector(provideBusProvider);
    this.reportableAdapterMembersInjector = new ReportableAdapter_MembersInjector(provideBusProvider);
    this.reviewListAdapterMembersInjector = new ReviewListAdapter_MembersInjector(provideBusProvider);
    // The ride and ride set cards both take the location manager and Picasso, and the ride set
    // card also gets the ride repository.
    this.rideCardViewMembersInjector = new RideCardView_MembersInjector(provideBusProvider, provideLocationManagerProvider, provideRideRepositoryProvider, providePicassoProvider);
    this.rideSetCardViewMembersInjector = new RideSetCardView_MembersInjector(provideBusProvider, provideLocationManagerProvider, provideRideSetRepositoryProvider, provideRideRepositoryProvider, providePicassoProvider);
    // RidesMainFragment gets the ride theme, ride and ride set repositories, but no managers.
    this.ridesMainFragmentMembersInjector = new RidesMainFragment_MembersInjector(provideBusProvider, provideAnalyticsProvider, provideRideThemeRepositoryProvider, provideRideRepositoryProvider, provideRideSetRepositoryProvider);
    this.rideStepAdapterMembersInjector = new RideStepAdapter_MembersInjector(provideBusProvider, providePicassoProvider);
    // The three ride page views share the bus and the location manager; the home page adds both
    // repositories and Picasso.
    this.rideSetsListPageViewMembersInjector = new RideSetsListPageView_MembersInjector(provideBusProvider, provideLocationManagerProvider, provideRideSetRepositoryProvider);
    this.ridesHomePageViewMembersInjector = new RidesHomePageView_MembersInjector(provideBusProvider, provideLocationManagerProvider, provideRideRepositoryProvider, provideRideSetRepositoryProvider, providePicassoProvider);
    this.ridesListPageViewMembersInjector = new RidesListPageView_MembersInjector(provideBusProvider, provideLocationManagerProvider, provideRideRepositoryProvider);
    // SearchGeoAddressFragment takes 12 providers, among them the cached navigation map view and
    // the full user place trio.
    this.searchGeoAddressFragmentMembersInjector = new SearchGeoAddressFragment_MembersInjector(provideBusProvider, provideGeoAddressSearchHistoryRepositoryProvider, provideBikeStationManagerProvider, provideBikeStationRepositoryProvider, provideUserBikeStationRepositoryProvider, provideRideManagerProvider, provideAccountManagerProvider, provideUserPlaceManagerProvider, provideUserPlaceRepositoryProvider, provideUserPlaceClientProvider, provideAnalyticsProvider, provideNavigationMapViewProvider);
    // The on-map search fragment uses the uncached map view, unlike the address search fragment
    // just above.
    this.searchGeoAddressOnMapFragmentMembersInjector = new SearchGeoAddressOnMapFragment_MembersInjector(provideBusProvider, provideAnalyticsProvider, provideMapViewProvider, provideReverseGeocodingClientProvider, provideLocationManagerProvider, provideBikeStationRepositoryProvider, provideBikeStationManagerProvider);
    // The bike station and ride search adapters each take a single repository and no bus.
    this.bikeStationsSearchAdapterMembersInjector = new BikeStationsSearchAdapter_MembersInjector(provideBikeStationRepositoryProvider);
    this.geoAddressSearchFavoriteAdapterMembersInjector = new GeoAddressSearchFavoriteAdapter_MembersInjector(provideBusProvider);
    this.geoAddressSearchHistoryAdapterMembersInjector = new GeoAddressSearchHistoryAdapter_MembersInjector(provideBusProvider);
    this.ridesSearchAdapterMembersInjector = new RidesSearchAdapter_MembersInjector(provideRideRepositoryProvider);
    this.savedUserPlacesSearchAdapterMembersInjector = new SavedUserPlacesSearchAdapter_MembersInjector(provideBusProvider, provideUserPlaceRepositoryProvider, provideUserPlaceClientProvider);
    this.settingsContributeFragmentMembersInjector = new SettingsContributeFragment_MembersInjector(provideBusProvider, provideAnalyticsProvider);
    // SettingsDeveloperFragment takes ten providers, among them the trace and location event
    // repositories and five domain managers.
    this.settingsDeveloperFragmentMembersInjector = new SettingsDeveloperFragment_MembersInjector(provideBusProvider, provideLocationManagerProvider, provideUserTraceRepositoryProvider, provideLocationEventRepositoryProvider, provideAccountManagerProvider, providePoiManagerProvider, provideRideManagerProvider, provideBikeStationManagerProvider, provideBikeParkingManagerProvider, provideUserPlaceManagerProvider);
    this.settingsHelpAndCommentsFragmentMembersInjector = new SettingsHelpAndCommentsFragment_MembersInjector(provideBusProvider, provideAnalyticsProvider);
    // SettingsMapFragment receives the POI, ride, bike station, parking and user place managers,
    // the same cached objects the map fragment uses.
    this.settingsMapFragmentMembersInjector = new SettingsMapFragment_MembersInjector(provideBusProvider, providePoiManagerProvider, provideRideManagerProvider, provideBikeStationManagerProvider, provideBikeParkingManagerProvider, provideUserPlaceManagerProvider);
    this.settingsNavigationFragmentMembersInjector = new SettingsNavigationFragment_MembersInjector(provideBusProvider, provideSpeecherProvider);
    this.settingsUserTracesFragmentMembersInjector = new SettingsUserTracesFragment_MembersInjector(provideBusProvider, provideActivityRecognitionManagerProvider);
    this.statsFragmentMembersInjector = new StatsFragment_MembersInjector(provideBusProvider, provideStatsClientProvider, provideAnalyticsProvider);
    // The widget adapter service gets the bus. The widget broadcast receiver below does not: its
    // injector takes the account manager, the BSS client, both bike station repositories and the
    // location manager.
    this.bikeStationsWidgetAdapterServiceMembersInjector = new BikeStationsWidgetAdapterService_MembersInjector(provideBusProvider, provideAccountManagerProvider, provideUserBikeStationRepositoryProvider, provideLocationManagerProvider, provideBikeStationRepositoryProvider);
    this.bikeStationsWidgetUpdateDataBroadcastReceiverMembersInjector = new BikeStationsWidgetUpdateDataBroadcastReceiver_MembersInjector(provideAccountManagerProvider, provideBssClientProvider, provideBikeStationRepositoryProvider, provideUserBikeStationRepositoryProvider, provideLocationManagerProvider);
  }

  /**
   * App gets the no-op injector: the call is accepted and sets nothing, so App receives no fields
   * from this component.
   */
  @Override
  public void inject(App app) {
    MembersInjectors.<App>noOp().injectMembers(app);
  }

  /**
   * Overloads are picked by the argument's static type at the call site. An object passed through
   * a superclass-typed reference lands on that superclass's overload and gets only that
   * superclass's fields.
   */
  @Override
  public void inject(InjectableRetrofitCallback injectableRetrofitCallback) {
    injectableRetrofitCallbackMembersInjector.injectMembers(injectableRetrofitCallback);
  }

  @Override
  public void inject(GoogleMapsReverseGeocodingClient googleMapsReverseGeocodingClient) {
    googleMapsReverseGeocodingClientMembersInjector.injectMembers(googleMapsReverseGeocodingClient);
  }

  @Override
  public void inject(BaseActivity baseActivity) {
    baseActivityMembersInjector.injectMembers(baseActivity);
  }

  /**
   * BaseApplication is also served by the no-op injector, so this call changes nothing on the
   * instance.
   */
  @Override
  public void inject(BaseApplication baseApplication) {
    MembersInjectors.<BaseApplication>noOp().injectMembers(baseApplication);
  }

  @Override
  public void inject(BaseCardView baseCardView) {
    baseCardViewMembersInjector.injectMembers(baseCardView);
  }

  @Override
  public void inject(BaseFragment baseFragment) {
    baseFragmentMembersInjector.injectMembers(baseFragment);
  }

  /**
   * A plain BaseIntentService gets only the bus, and several notification services below reuse
   * this same injector.
   */
  @Override
  public void inject(BaseIntentService baseIntentService) {
    baseIntentServiceMembersInjector.injectMembers(baseIntentService);
  }

  @Override
  public void inject(BaseLinearLayout baseLinearLayout) {
    baseLinearLayoutMembersInjector.injectMembers(baseLinearLayout);
  }

  @Override
  public void inject(BasePreferenceFragment basePreferenceFragment) {
    basePreferenceFragmentMembersInjector.injectMembers(basePreferenceFragment);
  }

  @Override
  public void inject(BaseReceiver baseReceiver) {
    baseReceiverMembersInjector.injectMembers(baseReceiver);
  }

  /**
   * Any reference typed BaseRelativeLayout ends here and receives only its bus, whatever the
   * runtime subclass is.
   */
  @Override
  public void inject(BaseRelativeLayout baseRelativeLayout) {
    baseRelativeLayoutMembersInjector.injectMembers(baseRelativeLayout);
  }

  @Override
  public void inject(BaseService baseService) {
    baseServiceMembersInjector.injectMembers(baseService);
  }

  @Override
  public void inject(BootReceiver bootReceiver) {
    bootReceiverMembersInjector.injectMembers(bootReceiver);
  }

  @Override
  public void inject(ActivityRecognitionService activityRecognitionService) {
    activityRecognitionServiceMembersInjector.injectMembers(activityRecognitionService);
  }

  /**
   * The parameter is the underscore subclass, while the injector is typed for
   * BikeStationAvailabilityUpdaterService. A superclass MembersInjector accepts the subclass and
   * fills the fields that superclass and its parents declare. The same pairing is used by most
   * underscore overloads that follow.
   */
  @Override
  public void inject(BikeStationAvailabilityUpdaterService_ bikeStationAvailabilityUpdaterService_) {
    bikeStationAvailabilityUpdaterServiceMembersInjector.injectMembers(bikeStationAvailabilityUpdaterService_);
  }

  @Override
  public void inject(LiveTrackerService_ liveTrackerService_) {
    liveTrackerServiceMembersInjector.injectMembers(liveTrackerService_);
  }

  @Override
  public void inject(NavigationGuideService_ navigationGuideService_) {
    navigationGuideServiceMembersInjector.injectMembers(navigationGuideService_);
  }

  /**
   * The continue-with-next-itinerary and continue-with-next-section services, the do-not-enable
   * and enable recognition services, and the stop-navigation service all reuse the
   * BaseIntentService injector, so only their bus is set.
   */
  @Override
  public void inject(NotificationActionContinueNavigationUsingNextItineraryIntentService notificationActionContinueNavigationUsingNextItineraryIntentService) {
    baseIntentServiceMembersInjector.injectMembers(notificationActionContinueNavigationUsingNextItineraryIntentService);
  }

  @Override
  public void inject(NotificationActionContinueNavigationUsingNextSectionIntentService notificationActionContinueNavigationUsingNextSectionIntentService) {
    baseIntentServiceMembersInjector.injectMembers(notificationActionContinueNavigationUsingNextSectionIntentService);
  }

  /**
   * This and the stop-bike service are the two notification services with their own injectors,
   * each adding one manager to the bus.
   */
  @Override
  public void inject(NotificationActionDisableActivityRecognitionIntentService notificationActionDisableActivityRecognitionIntentService) {
    notificationActionDisableActivityRecognitionIntentServiceMembersInjector.injectMembers(notificationActionDisableActivityRecognitionIntentService);
  }

  @Override
  public void inject(NotificationActionDoNotEnableActivityRecognitionIntentService notificationActionDoNotEnableActivityRecognitionIntentService) {
    baseIntentServiceMembersInjector.injectMembers(notificationActionDoNotEnableActivityRecognitionIntentService);
  }

  @Override
  public void inject(NotificationActionEnableActivityRecognitionIntentService notificationActionEnableActivityRecognitionIntentService) {
    baseIntentServiceMembersInjector.injectMembers(notificationActionEnableActivityRecognitionIntentService);
  }

  @Override
  public void inject(NotificationActionStopBikeActivityIntentService notificationActionStopBikeActivityIntentService) {
    notificationActionStopBikeActivityIntentServiceMembersInjector.injectMembers(notificationActionStopBikeActivityIntentService);
  }

  @Override
  public void inject(NotificationActionStopNavigationIntentService notificationActionStopNavigationIntentService) {
    baseIntentServiceMembersInjector.injectMembers(notificationActionStopNavigationIntentService);
  }

  /**
   * RefreshDataService_ goes through the 23-provider injector, so this single call may build most
   * of the graph on a first run.
   */
  @Override
  public void inject(RefreshDataService_ refreshDataService_) {
    refreshDataServiceMembersInjector.injectMembers(refreshDataService_);
  }

  @Override
  public void inject(ReportUploaderService_ reportUploaderService_) {
    reportUploaderServiceMembersInjector.injectMembers(reportUploaderService_);
  }

  @Override
  public void inject(UserTraceUploaderService_ userTraceUploaderService_) {
    userTraceUploaderServiceMembersInjector.injectMembers(userTraceUploaderService_);
  }

  @Override
  public void inject(AboutFragment_ aboutFragment_) {
    aboutFragmentMembersInjector.injectMembers(aboutFragment_);
  }

  /**
   * The MainActivity_ overload uses the MainActivity injector, which fills 15 fields including the
   * bus and analytics.
   */
  @Override
  public void inject(MainActivity_ mainActivity_) {
    mainActivityMembersInjector.injectMembers(mainActivity_);
  }

  @Override
  public void inject(SplashScreenActivity_ splashScreenActivity_) {
    splashScreenActivityMembersInjector.injectMembers(splashScreenActivity_);
  }

  @Override
  public void inject(MyAccountAuthenticationFacebookFragment_ myAccountAuthenticationFacebookFragment_) {
    myAccountAuthenticationFacebookFragmentMembersInjector.injectMembers(myAccountAuthenticationFacebookFragment_);
  }

  @Override
  public void inject(MyAccountAuthenticationFragment_ myAccountAuthenticationFragment_) {
    myAccountAuthenticationFragmentMembersInjector.injectMembers(myAccountAuthenticationFragment_);
  }

  @Override
  public void inject(MyAccountAuthenticationNornetorFragment_ myAccountAuthenticationNornetorFragment_) {
    myAccountAuthenticationNornetorFragmentMembersInjector.injectMembers(myAccountAuthenticationNornetorFragment_);
  }

  @Override
  public void inject(MyAccountAuthenticationGoogleFragment_ myAccountAuthenticationGoogleFragment_) {
    myAccountAuthenticationGoogleFragmentMembersInjector.injectMembers(myAccountAuthenticationGoogleFragment_);
  }

  @Override
  public void inject(MyAccountFragment_ myAccountFragment_) {
    myAccountFragmentMembersInjector.injectMembers(myAccountFragment_);
  }

  @Override
  public void inject(MyAccountRegistrationNornetorFragment_ myAccountRegistrationNornetorFragment_) {
    myAccountRegistrationNornetorFragmentMembersInjector.injectMembers(myAccountRegistrationNornetorFragment_);
  }

  @Override
  public void inject(BikeStationsListFragment_ bikeStationsListFragment_) {
    bikeStationsListFragmentMembersInjector.injectMembers(bikeStationsListFragment_);
  }

  /**
   * Adapters are injected under their own class names, with no underscore form, each through its
   * own injector.
   */
  @Override
  public void inject(BikeStationListAdapter bikeStationListAdapter) {
    bikeStationListAdapterMembersInjector.injectMembers(bikeStationListAdapter);
  }

  @Override
  public void inject(PhotoCardView_ photoCardView_) {
    photoCardViewMembersInjector.injectMembers(photoCardView_);
  }

  @Override
  public void inject(PhotoListFragment_ photoListFragment_) {
    photoListFragmentMembersInjector.injectMembers(photoListFragment_);
  }

  @Override
  public void inject(PhotosAdapter photosAdapter) {
    photosAdapterMembersInjector.injectMembers(photosAdapter);
  }

  /**
   * CompassView, like MapNotificationView and LayersCheckbox, is taken under its plain name.
   */
  @Override
  public void inject(CompassView compassView) {
    compassViewMembersInjector.injectMembers(compassView);
  }

  @Override
  public void inject(ItineraryFragment_ itineraryFragment_) {
    itineraryFragmentMembersInjector.injectMembers(itineraryFragment_);
  }

  @Override
  public void inject(ItinerarySelectorAddressesPageView_ itinerarySelectorAddressesPageView_) {
    itinerarySelectorAddressesPageViewMembersInjector.injectMembers(itinerarySelectorAddressesPageView_);
  }

  @Override
  public void inject(ItinerarySelectorFavoriteListPageView_ itinerarySelectorFavoriteListPageView_) {
    itinerarySelectorFavoriteListPageViewMembersInjector.injectMembers(itinerarySelectorFavoriteListPageView_);
  }

  @Override
  public void inject(ItinerarySelectorRecentListPageView_ itinerarySelectorRecentListPageView_) {
    itinerarySelectorRecentListPageViewMembersInjector.injectMembers(itinerarySelectorRecentListPageView_);
  }

  @Override
  public void inject(ItinerarySettingsView_ itinerarySettingsView_) {
    itinerarySettingsViewMembersInjector.injectMembers(itinerarySettingsView_);
  }

  @Override
  public void inject(ItinerarySelectorFavoritesListAdapter itinerarySelectorFavoritesListAdapter) {
    itinerarySelectorFavoritesListAdapterMembersInjector.injectMembers(itinerarySelectorFavoritesListAdapter);
  }

  @Override
  public void inject(ItinerarySelectorRecentListAdapter itinerarySelectorRecentListAdapter) {
    itinerarySelectorRecentListAdapterMembersInjector.injectMembers(itinerarySelectorRecentListAdapter);
  }

  @Override
  public void inject(StepsAdapter stepsAdapter) {
    stepsAdapterMembersInjector.injectMembers(stepsAdapter);
  }

  /**
   * The map data-loaded view gets only the BaseFrameLayout bus; the same holds for the bearing
   * compass view just below.
   */
  @Override
  public void inject(MapBaseDataLoadedView_ mapBaseDataLoadedView_) {
    baseFrameLayoutMembersInjector.injectMembers(mapBaseDataLoadedView_);
  }

  @Override
  public void inject(MapBearingCompassView_ mapBearingCompassView_) {
    baseFrameLayoutMembersInjector.injectMembers(mapBearingCompassView_);
  }

  @Override
  public void inject(MapCenterToPositionView_ mapCenterToPositionView_) {
    mapCenterToPositionViewMembersInjector.injectMembers(mapCenterToPositionView_);
  }

  @Override
  public void inject(MapItinerarySummaryView_ mapItinerarySummaryView_) {
    mapItinerarySummaryViewMembersInjector.injectMembers(mapItinerarySummaryView_);
  }

  @Override
  public void inject(MapLayersView_ mapLayersView_) {
    mapLayersViewMembersInjector.injectMembers(mapLayersView_);
  }

  @Override
  public void inject(MapLiveTrackerStatsView_ mapLiveTrackerStatsView_) {
    mapLiveTrackerStatsViewMembersInjector.injectMembers(mapLiveTrackerStatsView_);
  }

  @Override
  public void inject(MapLiveTrackerToolsView_ mapLiveTrackerToolsView_) {
    mapLiveTrackerToolsViewMembersInjector.injectMembers(mapLiveTrackerToolsView_);
  }

  @Override
  public void inject(MapLiveTrackerView_ mapLiveTrackerView_) {
    mapLiveTrackerViewMembersInjector.injectMembers(mapLiveTrackerView_);
  }

  /**
   * This one call sets 29 fields on the map fragment, including the shared navigation map view.
   */
  @Override
  public void inject(MapMainFragment_ mapMainFragment_) {
    mapMainFragmentMembersInjector.injectMembers(mapMainFragment_);
  }

  @Override
  public void inject(MapMainSlidingAddressView_ mapMainSlidingAddressView_) {
    mapMainSlidingAddressViewMembersInjector.injectMembers(mapMainSlidingAddressView_);
  }

  @Override
  public void inject(MapMainSlidingBikeStationView_ mapMainSlidingBikeStationView_) {
    mapMainSlidingBikeStationViewMembersInjector.injectMembers(mapMainSlidingBikeStationView_);
  }

  @Override
  public void inject(MapMainSlidingItineraryPageView_ mapMainSlidingItineraryPageView_) {
    mapMainSlidingItineraryPageViewMembersInjector.injectMembers(mapMainSlidingItineraryPageView_);
  }

  @Override
  public void inject(MapMainSlidingItineraryView_ mapMainSlidingItineraryView_) {
    mapMainSlidingItineraryViewMembersInjector.injectMembers(mapMainSlidingItineraryView_);
  }

  @Override
  public void inject(MapMainSlidingNavigationView_ mapMainSlidingNavigationView_) {
    mapMainSlidingNavigationViewMembersInjector.injectMembers(mapMainSlidingNavigationView_);
  }

  @Override
  public void inject(MapMainSlidingParkingView_ mapMainSlidingParkingView_) {
    mapMainSlidingParkingViewMembersInjector.injectMembers(mapMainSlidingParkingView_);
  }

  @Override
  public void inject(MapMainSlidingPoiView_ mapMainSlidingPoiView_) {
    mapMainSlidingPoiViewMembersInjector.injectMembers(mapMainSlidingPoiView_);
  }

  @Override
  public void inject(MapMainSlidingReportView_ mapMainSlidingReportView_) {
    mapMainSlidingReportViewMembersInjector.injectMembers(mapMainSlidingReportView_);
  }

  @Override
  public void inject(MapMainSlidingRideSetView_ mapMainSlidingRideSetView_) {
    mapMainSlidingRideSetViewMembersInjector.injectMembers(mapMainSlidingRideSetView_);
  }

  @Override
  public void inject(MapMainSlidingRideView_ mapMainSlidingRideView_) {
    mapMainSlidingRideViewMembersInjector.injectMembers(mapMainSlidingRideView_);
  }

  /**
   * The fullscreen compass view has no injector of its own and receives only the bus.
   */
  @Override
  public void inject(MapNavigationFullscreenCompassView_ mapNavigationFullscreenCompassView_) {
    baseFrameLayoutMembersInjector.injectMembers(mapNavigationFullscreenCompassView_);
  }

  @Override
  public void inject(MapNavigationFullscreenSwitchView_ mapNavigationFullscreenSwitchView_) {
    mapNavigationFullscreenSwitchViewMembersInjector.injectMembers(mapNavigationFullscreenSwitchView_);
  }

  /**
   * The fullscreen textual view is handled the same way: BaseFrameLayout injector, bus only.
   */
  @Override
  public void inject(MapNavigationFullscreenTextualView_ mapNavigationFullscreenTextualView_) {
    baseFrameLayoutMembersInjector.injectMembers(mapNavigationFullscreenTextualView_);
  }

  @Override
  public void inject(MapNavigationFullscreenView_ mapNavigationFullscreenView_) {
    mapNavigationFullscreenViewMembersInjector.injectMembers(mapNavigationFullscreenView_);
  }

  /**
   * The instructions page view also falls back to the BaseFrameLayout injector, unlike the
   * instructions view just below, which has its own injector with four providers.
   */
  @Override
  public void inject(MapNavigationInstructionsPageView_ mapNavigationInstructionsPageView_) {
    baseFrameLayoutMembersInjector.injectMembers(mapNavigationInstructionsPageView_);
  }

  @Override
  public void inject(MapNavigationInstructionsView_ mapNavigationInstructionsView_) {
    mapNavigationInstructionsViewMembersInjector.injectMembers(mapNavigationInstructionsView_);
  }

  @Override
  public void inject(MapNavigationNextInstructionView_ mapNavigationNextInstructionView_) {
    mapNavigationNextInstructionViewMembersInjector.injectMembers(mapNavigationNextInstructionView_);
  }

  @Override
  public void inject(MapNavigationRecalculateView_ mapNavigationRecalculateView_) {
    mapNavigationRecalculateViewMembersInjector.injectMembers(mapNavigationRecalculateView_);
  }

  @Override
  public void inject(MapNavigationResumeView_ mapNavigationResumeView_) {
    mapNavigationResumeViewMembersInjector.injectMembers(mapNavigationResumeView_);
  }

  @Override
  public void inject(MapNavigationSpeedView_ mapNavigationSpeedView_) {
    mapNavigationSpeedViewMembersInjector.injectMembers(mapNavigationSpeedView_);
  }

  @Override
  public void inject(MapNavigationToolsView_ mapNavigationToolsView_) {
    mapNavigationToolsViewMembersInjector.injectMembers(mapNavigationToolsView_);
  }

  @Override
  public void inject(MapNavigationVoiceGuideView_ mapNavigationVoiceGuideView_) {
    mapNavigationVoiceGuideViewMembersInjector.injectMembers(mapNavigationVoiceGuideView_);
  }

  /**
   * MapNotificationView is taken under its plain name and gets only the bus through
   * BaseFrameLayout.
   */
  @Override
  public void inject(MapNotificationView mapNotificationView) {
    baseFrameLayoutMembersInjector.injectMembers(mapNotificationView);
  }

  @Override
  public void inject(MapReportView_ mapReportView_) {
    mapReportViewMembersInjector.injectMembers(mapReportView_);
  }

  @Override
  public void inject(MapRideSummaryView_ mapRideSummaryView_) {
    mapRideSummaryViewMembersInjector.injectMembers(mapRideSummaryView_);
  }

  @Override
  public void inject(MapWeatherView_ mapWeatherView_) {
    mapWeatherViewMembersInjector.injectMembers(mapWeatherView_);
  }

  /**
   * The zone download view is another BaseFrameLayout reuse, so only its bus is filled.
   */
  @Override
  public void inject(MapZoneDownloadAppView_ mapZoneDownloadAppView) {
    baseFrameLayoutMembersInjector.injectMembers(mapZoneDownloadAppView);
  }

  @Override
  public void inject(LayersCheckbox layersCheckbox) {
    layersCheckboxMembersInjector.injectMembers(layersCheckbox);
  }

  /**
   * OsmdroidMapView is filled by the OsmdroidBasicMapView injector with the bike station
   * repository, the bus and analytics.
   */
  @Override
  public void inject(OsmdroidMapView osmdroidMapView) {
    osmdroidBasicMapViewMembersInjector.injectMembers(osmdroidMapView);
  }

  @Override
  public void inject(OsmdroidNavigationMapView osmdroidNavigationMapView) {
    osmdroidNavigationMapViewMembersInjector.injectMembers(osmdroidNavigationMapView);
  }

  @Override
  public void inject(BasePoiCluster basePoiCluster) {
    basePoiClusterMembersInjector.injectMembers(basePoiCluster);
  }

  /**
   * BasePoiOverlay goes through the BaseMarker injector, so it gets the bus and Picasso.
   */
  @Override
  public void inject(BasePoiOverlay basePoiOverlay) {
    baseMarkerMembersInjector.injectMembers(basePoiOverlay);
  }

  @Override
  public void inject(BssCluster bssCluster) {
    bssClusterMembersInjector.injectMembers(bssCluster);
  }

  /**
   * BssMarker, ParkingMarker, RideStepOverlay and UserPlaceMarker also use the BaseMarker
   * injector, receiving the bus and Picasso.
   */
  @Override
  public void inject(BssMarker bssMarker) {
    baseMarkerMembersInjector.injectMembers(bssMarker);
  }

  /**
   * ParkingCluster, PoiTempCluster, ReportPoiOverlay, RideCluster and UserPlaceCluster all reuse
   * the BasePoiCluster injector, which sets only the bus.
   */
  @Override
  public void inject(ParkingCluster parkingCluster) {
    basePoiClusterMembersInjector.injectMembers(parkingCluster);
  }

  @Override
  public void inject(ParkingMarker parkingMarker) {
    baseMarkerMembersInjector.injectMembers(parkingMarker);
  }

  @Override
  public void inject(PoiTempCluster poiTempCluster) {
    basePoiClusterMembersInjector.injectMembers(poiTempCluster);
  }

  @Override
  public void inject(PoiTempOverlay poiTempOverlay) {
    poiTempOverlayMembersInjector.injectMembers(poiTempOverlay);
  }

  /**
   * Despite its overlay name, ReportPoiOverlay uses the cluster injector, not the marker injector.
   */
  @Override
  public void inject(ReportPoiOverlay reportPoiOverlay) {
    basePoiClusterMembersInjector.injectMembers(reportPoiOverlay);
  }

  @Override
  public void inject(RideCluster rideCluster) {
    basePoiClusterMembersInjector.injectMembers(rideCluster);
  }

  @Override
  public void inject(RideMarker rideMarker) {
    rideMarkerMembersInjector.injectMembers(rideMarker);
  }

  /**
   * RideOverlay and RideSetOverlay both use the BasePolyline injector, which sets only the bus.
   */
  @Override
  public void inject(RideOverlay rideOverlay) {
    basePolylineMembersInjector.injectMembers(rideOverlay);
  }

  /**
   * The parameter is named rideSetCluster while its type is RideSetOverlay.
   */
  @Override
  public void inject(RideSetOverlay rideSetCluster) {
    basePolylineMembersInjector.injectMembers(rideSetCluster);
  }

  /**
   * The parameter is named rideStepCluster while its type is RideStepOverlay, which goes through
   * the BaseMarker injector.
   */
  @Override
  public void inject(RideStepOverlay rideStepCluster) {
    baseMarkerMembersInjector.injectMembers(rideStepCluster);
  }

  @Override
  public void inject(UserLocationOverlay userLocationOverlay) {
    userLocationOverlayMembersInjector.injectMembers(userLocationOverlay);
  }

  @Override
  public void inject(UserPlaceCluster userPlaceCluster) {
    basePoiClusterMembersInjector.injectMembers(userPlaceCluster);
  }

  @Override
  public void inject(UserPlaceMarker userPlaceMarker) {
    baseMarkerMembersInjector.injectMembers(userPlaceMarker);
  }

  @Override
  public void inject(BikeStationOsmdroidMapViewRenderer bikeStationOsmdroidMapViewRenderer) {
    bikeStationOsmdroidMapViewRendererMembersInjector.injectMembers(bikeStationOsmdroidMapViewRenderer);
  }

  @Override
  public void inject(ReportOsmdroidMapViewRenderer reportOsmdroidMapViewRenderer) {
    reportOsmdroidMapViewRendererMembersInjector.injectMembers(reportOsmdroidMapViewRenderer);
  }

  @Override
  public void inject(VtmMapView vtmMapView) {
    vtmMapViewMembersInjector.injectMembers(vtmMapView);
  }

  @Override
  public void inject(VtmNavigationMapView vtmNavigationMapView) {
    vtmNavigationMapViewMembersInjector.injectMembers(vtmNavigationMapView);
  }

  /**
   * The bike parking and bike station layers reuse the SimpleItemizedMarkerLayer injector, so they
   * get only the bus.
   */
  @Override
  public void inject(BikeParkingLayer bikeParkingLayer) {
    simpleItemizedMarkerLayerMembersInjector.injectMembers(bikeParkingLayer);
  }

  @Override
  public void inject(BikeStationLayer bikeStationLayer) {
    simpleItemizedMarkerLayerMembersInjector.injectMembers(bikeStationLayer);
  }

  @Override
  public void inject(GeoAggloMarker geoAggloMarker) {
    geoAggloMarkerMembersInjector.injectMembers(geoAggloMarker);
  }

  @Override
  public void inject(PoiMarker poiMarker) {
    poiMarkerMembersInjector.injectMembers(poiMarker);
  }

  /**
   * The POI marker, report, ride cluster and ride set cluster layers are handled the same way;
   * only their bus is filled.
   */
  @Override
  public void inject(PoiMarkerLayer poiMarkerLayer) {
    simpleItemizedMarkerLayerMembersInjector.injectMembers(poiMarkerLayer);
  }

  @Override
  public void inject(ReportLayer reportLayer) {
    simpleItemizedMarkerLayerMembersInjector.injectMembers(reportLayer);
  }

  @Override
  public void inject(RideClusterLayer rideClusterLayer) {
    simpleItemizedMarkerLayerMembersInjector.injectMembers(rideClusterLayer);
  }

  @Override
  public void inject(RideClusterMarker rideClusterMarker) {
    rideClusterMarkerMembersInjector.injectMembers(rideClusterMarker);
  }

  @Override
  public void inject(RideItineraryMarkerLayer rideItineraryMarkerLayer) {
    rideItineraryMarkerLayerMembersInjector.injectMembers(rideItineraryMarkerLayer);
  }

  @Override
  public void inject(RideSetClusterLayer rideSetClusterLayer) {
    simpleItemizedMarkerLayerMembersInjector.injectMembers(rideSetClusterLayer);
  }

  @Override
  public void inject(RideSetMarker rideSetMarker) {
    rideSetMarkerMembersInjector.injectMembers(rideSetMarker);
  }

  /**
   * RideStepMarker gets the no-op injector and receives nothing from this component.
   */
  @Override
  public void inject(RideStepMarker rideStepMarker) {
    MembersInjectors.<RideStepMarker>noOp().injectMembers(rideStepMarker);
  }

  @Override
  public void inject(SimpleItemizedMarkerLayer simpleItemizedMarkerLayer) {
    simpleItemizedMarkerLayerMembersInjector.injectMembers(simpleItemizedMarkerLayer);
  }

  @Override
  public void inject(UserLocationLayer userLocationLayer) {
    userLocationLayerMembersInjector.injectMembers(userLocationLayer);
  }

  @Override
  public void inject(UserPlaceMarkerLayer userPlaceMarkerLayer) {
    // The user place marker layer is the last of the layers that reuse the
    // SimpleItemizedMarkerLayer injector.
    simpleItemizedMarkerLayerMembersInjector.injectMembers(userPlaceMarkerLayer);
  }

  @Override
  public void inject(BikeParkingVtmMapViewRenderer bikeParkingVtmMapViewRenderer) {
    bikeParkingVtmMapViewRendererMembersInjector.injectMembers(bikeParkingVtmMapViewRenderer);
  }

  @Override
  public void inject(BikeStationVtmMapViewRenderer bikeStationVtmMapViewRenderer) {
    bikeStationVtmMapViewRendererMembersInjector.injectMembers(bikeStationVtmMapViewRenderer);
  }

  @Override
  public void inject(GeoAggloVtmMapViewRenderer geoAggloVtmMapViewRenderer) {
    geoAggloVtmMapViewRendererMembersInjector.injectMembers(geoAggloVtmMapViewRenderer);
  }

  @Override
  public void inject(PoiVtmMapViewRenderer poiVtmMapViewRenderer) {
    poiVtmMapViewRendererMembersInjector.injectMembers(poiVtmMapViewRenderer);
  }

  @Override
  public void inject(ReportVtmMapViewRenderer reportVtmMapViewRenderer) {
    reportVtmMapViewRendererMembersInjector.injectMembers(reportVtmMapViewRenderer);
  }

  @Override
  public void inject(RideSetVtmMapViewRenderer rideSetVtmMapViewRenderer) {
    rideSetVtmMapViewRendererMembersInjector.injectMembers(rideSetVtmMapViewRenderer);
  }

  @Override
  public void inject(RideVtmMapViewRenderer rideVtmMapViewRenderer) {
    rideVtmMapViewRendererMembersInjector.injectMembers(rideVtmMapViewRenderer);
  }

  @Override
  public void inject(UserPlaceVtmMapViewRenderer userPlaceVtmMapViewRenderer) {
    userPlaceVtmMapViewRendererMembersInjector.injectMembers(userPlaceVtmMapViewRenderer);
  }

  /**
   * Menu_ is filled by the Menu injector with seven fields.
   */
  @Override
  public void inject(Menu_ menu_) {
    menuMembersInjector.injectMembers(menu_);
  }

  @Override
  public void inject(StartUpMenuView_ startUpMenuView_) {
    startUpMenuViewMembersInjector.injectMembers(startUpMenuView_);
  }

  @Override
  public void inject(PoiByCategoryListFragment_ poiByCategoryListFragment_) {
    poiByCategoryListFragmentMembersInjector.injectMembers(poiByCategoryListFragment_);
  }

  @Override
  public void inject(PoiCardView_ poiCardView_) {
    poiCardViewMembersInjector.injectMembers(poiCardView_);
  }

  @Override
  public void inject(PoiListFragment_ poiListFragment_) {
    poiListFragmentMembersInjector.injectMembers(poiListFragment_);
  }

  @Override
  public void inject(MyReportsCreationCartographyFragment_ myReportsCreationCartographyFragment_) {
    myReportsCreationCartographyFragmentMembersInjector.injectMembers(myReportsCreationCartographyFragment_);
  }

  @Override
  public void inject(MyReportsCreationCyclabilityFragment_ myReportsCreationCyclabilityFragment_) {
    myReportsCreationCyclabilityFragmentMembersInjector.injectMembers(myReportsCreationCyclabilityFragment_);
  }

  @Override
  public void inject(MyReportsFragment_ myReportsFragment_) {
    myReportsFragmentMembersInjector.injectMembers(myReportsFragment_);
  }

  @Override
  public void inject(MyReportsViewCommentsView_ myReportsViewCommentsView_) {
    myReportsViewCommentsViewMembersInjector.injectMembers(myReportsViewCommentsView_);
  }

  @Override
  public void inject(MyReportsViewCyclabilityFragment_ myReportsViewCyclabilityFragment_) {
    myReportsViewCyclabilityFragmentMembersInjector.injectMembers(myReportsViewCyclabilityFragment_);
  }

  @Override
  public void inject(MyReportsViewFragment_ myReportsViewFragment_) {
    myReportsViewFragmentMembersInjector.injectMembers(myReportsViewFragment_);
  }

  @Override
  public void inject(ReportCreationFragment_ reportCreationFragment_) {
    reportCreationFragmentMembersInjector.injectMembers(reportCreationFragment_);
  }

  @Override
  public void inject(ReportTypeGridButton_ reportTypeGridButton_) {
    reportTypeGridButtonMembersInjector.injectMembers(reportTypeGridButton_);
  }

  @Override
  public void inject(ReviewCreationFragment_ reviewCreationFragment_) {
    reviewCreationFragmentMembersInjector.injectMembers(reviewCreationFragment_);
  }

  @Override
  public void inject(ReviewListItem_ reviewListItem_) {
    reviewListItemMembersInjector.injectMembers(reviewListItem_);
  }

  @Override
  public void inject(ReportTypeGridAdapter reportTypeGridAdapter) {
    reportTypeGridAdapterMembersInjector.injectMembers(reportTypeGridAdapter);
  }

  @Override
  public void inject(ReportableAdapter reportableAdapter) {
    reportableAdapterMembersInjector.injectMembers(reportableAdapter);
  }

  @Override
  public void inject(ReviewListAdapter reviewListAdapter) {
    reviewListAdapterMembersInjector.injectMembers(reviewListAdapter);
  }

  @Override
  public void inject(RideCardView_ rideCardView_) {
    rideCardViewMembersInjector.injectMembers(rideCardView_);
  }

  @Override
  public void inject(RideSetCardView_ rideSetCardView_) {
    rideSetCardViewMembersInjector.injectMembers(rideSetCardView_);
  }

  @Override
  public void inject(RidesMainFragment_ ridesMainFragment_) {
    ridesMainFragmentMembersInjector.injectMembers(ridesMainFragment_);
  }

  @Override
  public void inject(RideStepAdapter rideStepAdapter) {
    rideStepAdapterMembersInjector.injectMembers(rideStepAdapter);
  }

  @Override
  public void inject(RideSetsListPageView_ rideSetsListPageView_) {
    rideSetsListPageViewMembersInjector.injectMembers(rideSetsListPageView_);
  }

  /**
   * The parameter is named rideHomeBaseView_ while its type is RidesHomePageView_; it goes through
   * the rides home page injector.
   */
  @Override
  public void inject(RidesHomePageView_ rideHomeBaseView_) {
    ridesHomePageViewMembersInjector.injectMembers(rideHomeBaseView_);
  }

  @Override
  public void inject(RidesListPageView_ ridesListPageView_) {
    ridesListPageViewMembersInjector.injectMembers(ridesListPageView_);
  }

  @Override
  public void inject(SearchGeoAddressFragment_ searchGeoAddressFragment_) {
    searchGeoAddressFragmentMembersInjector.injectMembers(searchGeoAddressFragment_);
  }

  @Override
  public void inject(SearchGeoAddressOnMapFragment_ searchGeoAddressOnMapFragment_) {
    searchGeoAddressOnMapFragmentMembersInjector.injectMembers(searchGeoAddressOnMapFragment_);
  }

  @Override
  public void inject(BikeStationsSearchAdapter bikeStationsSearchAdapter) {
    bikeStationsSearchAdapterMembersInjector.injectMembers(bikeStationsSearchAdapter);
  }

  @Override
  public void inject(GeoAddressSearchFavoriteAdapter geoAddressSearchFavoriteAdapter) {
    geoAddressSearchFavoriteAdapterMembersInjector.injectMembers(geoAddressSearchFavoriteAdapter);
  }

  @Override
  public void inject(GeoAddressSearchHistoryAdapter geoAddressSearchHistoryAdapter) {
    geoAddressSearchHistoryAdapterMembersInjector.injectMembers(geoAddressSearchHistoryAdapter);
  }

  @Override
  public void inject(RidesSearchAdapter ridesSearchAdapter) {
    ridesSearchAdapterMembersInjector.injectMembers(ridesSearchAdapter);
  }

  @Override
  public void inject(SavedUserPlacesSearchAdapter savedUserPlacesSearchAdapter) {
    savedUserPlacesSearchAdapterMembersInjector.injectMembers(savedUserPlacesSearchAdapter);
  }

  @Override
  public void inject(SettingsContributeFragment_ settingsContributeFragment_) {
    settingsContributeFragmentMembersInjector.injectMembers(settingsContributeFragment_);
  }

  @Override
  public void inject(SettingsDeveloperFragment_ settingsDeveloperFragment_) {
    settingsDeveloperFragmentMembersInjector.injectMembers(settingsDeveloperFragment_);
  }

  /**
   * The FAQ, licences and main settings fragments have no injectors of their own and get only the
   * bus through BasePreferenceFragment.
   */
  @Override
  public void inject(SettingsFaqFragment_ settingsFaqFragment_) {
    basePreferenceFragmentMembersInjector.injectMembers(settingsFaqFragment_);
  }

  @Override
  public void inject(SettingsHelpAndCommentsFragment_ settingsHelpAndCommentsFragment_) {
    settingsHelpAndCommentsFragmentMembersInjector.injectMembers(settingsHelpAndCommentsFragment_);
  }

  @Override
  public void inject(SettingsLicencesFragment_ settingsLicencesFragment_) {
    basePreferenceFragmentMembersInjector.injectMembers(settingsLicencesFragment_);
  }

  @Override
  public void inject(SettingsMainFragment_ settingsMainFragment_) {
    basePreferenceFragmentMembersInjector.injectMembers(settingsMainFragment_);
  }

  @Override
  public void inject(SettingsMapFragment_ settingsMapFragment_) {
    settingsMapFragmentMembersInjector.injectMembers(settingsMapFragment_);
  }

  @Override
  public void inject(SettingsNavigationFragment_ settingsNavigationFragment_) {
    settingsNavigationFragmentMembersInjector.injectMembers(settingsNavigationFragment_);
  }

  @Override
  public void inject(SettingsUserTracesFragment_ settingsUserTracesFragment_) {
    settingsUserTracesFragmentMembersInjector.injectMembers(settingsUserTracesFragment_);
  }

  /**
   * ShowCaseActivity_ reuses the BaseActivity injector, receiving the bus and analytics.
   */
  @Override
  public void inject(ShowCaseActivity_ showCaseActivity_) {
    baseActivityMembersInjector.injectMembers(showCaseActivity_);
  }

  /**
   * The account, bike parking, itinerary, navigation, ride and useful showcase pages all use no-op
   * injectors, so none of them receives anything.
   */
  @Override
  public void inject(ShowCaseAccountPageFragment showCaseAccountPageFragment) {
    MembersInjectors.<ShowCaseAccountPageFragment>noOp().injectMembers(showCaseAccountPageFragment);
  }

  @Override
  public void inject(ShowCaseBikeParkingPageFragment showCaseBikeParkingPageFragment) {
    MembersInjectors.<ShowCaseBikeParkingPageFragment>noOp().injectMembers(showCaseBikeParkingPageFragment);
  }

  @Override
  public void inject(ShowCaseItineraryPageFragment showCaseItineraryPageFragment) {
    MembersInjectors.<ShowCaseItineraryPageFragment>noOp().injectMembers(showCaseItineraryPageFragment);
  }

  /**
   * ShowCaseMainFragment_ reuses the BaseFragment injector and gets only the bus.
   */
  @Override
  public void inject(ShowCaseMainFragment_ showCaseMainFragment_) {
    baseFragmentMembersInjector.injectMembers(showCaseMainFragment_);
  }

  @Override
  public void inject(ShowCaseNavigationPageFragment showCaseNavigationPageFragment) {
    MembersInjectors.<ShowCaseNavigationPageFragment>noOp().injectMembers(showCaseNavigationPageFragment);
  }

  @Override
  public void inject(ShowCaseRidePageFragment showCaseRidePageFragment) {
    MembersInjectors.<ShowCaseRidePageFragment>noOp().injectMembers(showCaseRidePageFragment);
  }

  @Override
  public void inject(ShowCaseUsefulPageFragment showCaseUsefulPageFragment) {
    MembersInjectors.<ShowCaseUsefulPageFragment>noOp().injectMembers(showCaseUsefulPageFragment);
  }

  @Override
  public void inject(StatsFragment_ statsFragment_) {
    statsFragmentMembersInjector.injectMembers(statsFragment_);
  }

  /**
   * The widget adapter service is injected under its plain name with five fields, the bus
   * included.
   */
  @Override
  public void inject(BikeStationsWidgetAdapterService bikeStationsWidgetAdapterService) {
    bikeStationsWidgetAdapterServiceMembersInjector.injectMembers(bikeStationsWidgetAdapterService);
  }

  /**
   * The widget broadcast receiver gets five fields but no bus.
   */
  @Override
  public void inject(BikeStationsWidgetUpdateDataBroadcastReceiver bikeStationsWidgetUpdateDataBroadcastReceiver) {
    bikeStationsWidgetUpdateDataBroadcastReceiverMembersInjector.injectMembers(bikeStationsWidgetUpdateDataBroadcastReceiver);
  }

  /**
   * Builder fields stay null until their setter runs; build() checks each one before any wiring
   * happens.
   */
  public static final class Builder {
    private MainModule mainModule;
    private MapModule mapModule;
    private ManagerModule managerModule;
    private RepositoryModule repositoryModule;
    private WebServicesModule webServicesModule;

    /**
     * The constructor is private, so DaggerAppComponent.builder() is the only way to obtain a
     * Builder.
     */
    private Builder() {}

    /**
     * The checks run in a fixed order and report only the first missing module. For example, if
     * only mainModule and mapModule were set, build() throws IllegalStateException with
     * "fr.nornetor.injects.modules.ManagerModule must be set", even though two more modules are
     * unset.
     */
    public AppComponent build() {
      if (mainModule == null) {
        throw new IllegalStateException(MainModule.class.getCanonicalName() + " must be set");
      }
      if (mapModule == null) {
        throw new IllegalStateException(MapModule.class.getCanonicalName() + " must be set");
      }
      if (managerModule == null) {
        throw new IllegalStateException(ManagerModule.class.getCanonicalName() + " must be set");
      }
      if (repositoryModule == null) {
        throw new IllegalStateException(RepositoryModule.class.getCanonicalName() + " must be set");
      }
      if (webServicesModule == null) {
        throw new IllegalStateException(WebServicesModule.class.getCanonicalName() + " must be set");
      }
      // Every module is present by this point, and the new component wires itself immediately in
      // its constructor.
      return new DaggerAppComponent(this);
    }

    /**
     * Preconditions.checkNotNull throws NullPointerException at the setter, so a null module fails
     * here rather than inside build(). A second call replaces the earlier module, and returning
     * this allows chained calls.
     */
    public Builder mainModule(MainModule mainModule) {
      this.mainModule = Preconditions.checkNotNull(mainModule);
      return this;
    }

    /**
     * The map, manager, repository and web-services setters follow the same rule: null is rejected
     * at once, and the last module passed wins.
     */
    public Builder mapModule(MapModule mapModule) {
      this.mapModule = Preconditions.checkNotNull(mapModule);
      return this;
    }

    public Builder managerModule(ManagerModule managerModule) {
      this.managerModule = Preconditions.checkNotNull(managerModule);
      return this;
    }

    public Builder repositoryModule(RepositoryModule repositoryModule) {
      this.repositoryModule = Preconditions.checkNotNull(repositoryModule);
      return this;
    }

    public Builder webServicesModule(WebServicesModule webServicesModule) {
      this.webServicesModule = Preconditions.checkNotNull(webServicesModule);
      return this;
    }
  }
}
