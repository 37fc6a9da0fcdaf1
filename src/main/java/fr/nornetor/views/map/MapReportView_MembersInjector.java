/*
 * Sets the six injected fields of a MapReportView from their providers. injectMembers sets the bus
 * through the base layout's injector first, then the navigation, account, report type, location
 * and map view fields. Each static setter assigns one field and can be called on its own.
 */
package fr.nornetor.views.map;

import dagger.MembersInjector;

import fr.nornetor.core.account.AccountManager;
import fr.nornetor.core.geolocation.GeoLocationManager;
import fr.nornetor.core.navigation.NavigationManager;
import fr.nornetor.core.reports.repositories.ReportTypeRepository;
import fr.nornetor.injects.base.BaseFrameLayout_MembersInjector;
import fr.nornetor.injects.bus.AppBus;

import javax.inject.Provider;

public final class MapReportView_MembersInjector implements MembersInjector<MapReportView> {
  private final Provider<AppBus> busProvider;

  private final Provider<NavigationManager> navigationManagerProvider;

  private final Provider<AccountManager> accountManagerProvider;

  private final Provider<ReportTypeRepository> reportTypeRepositoryProvider;

  private final Provider<GeoLocationManager> geoLocationManagerProvider;

  private final Provider<NornetorNavigationMapView> mainMapViewProvider;

  /**
   * Providers are only stored here; no instance is requested until injectMembers runs.
   */
  public MapReportView_MembersInjector(Provider<AppBus> busProvider,
      Provider<NavigationManager> navigationManagerProvider,
      Provider<AccountManager> accountManagerProvider,
      Provider<ReportTypeRepository> reportTypeRepositoryProvider,
      Provider<GeoLocationManager> geoLocationManagerProvider,
      Provider<NornetorNavigationMapView> mainMapViewProvider) {  
    this.busProvider = busProvider;  
    this.navigationManagerProvider = navigationManagerProvider;  
    this.accountManagerProvider = accountManagerProvider;  
    this.reportTypeRepositoryProvider = reportTypeRepositoryProvider;  
    this.geoLocationManagerProvider = geoLocationManagerProvider;  
    this.mainMapViewProvider = mainMapViewProvider;  
  }

  @Override
  public void injectMembers(MapReportView instance) {  
    // The bus goes through the base layout's injector; the order of the remaining calls does not
    // matter, as each writes a separate field.
    BaseFrameLayout_MembersInjector.injectBus(instance, busProvider.get());  
    injectNavigationManager(instance, navigationManagerProvider.get());
    injectAccountManager(instance, accountManagerProvider.get());
    injectReportTypeRepository(instance, reportTypeRepositoryProvider.get());
    injectGeoLocationManager(instance, geoLocationManagerProvider.get());
    // The map view comes from the injection graph, so MapReportView reads its current bounds from
    // that instance rather than from a view in its own layout.
    injectMainMapView(instance, mainMapViewProvider.get());  
  }

  public static void injectNavigationManager(MapReportView instance,
      NavigationManager navigationManager) {
    // Writes the protected field directly, which works because the injector sits in the same
    // package as the view.
    instance.navigationManager = navigationManager;
  }

  public static void injectAccountManager(MapReportView instance, AccountManager accountManager) {
    instance.accountManager = accountManager;
  }

  public static void injectReportTypeRepository(MapReportView instance,
      ReportTypeRepository reportTypeRepository) {
    instance.reportTypeRepository = reportTypeRepository;
  }

  public static void injectGeoLocationManager(MapReportView instance,
      GeoLocationManager geoLocationManager) {
    instance.geoLocationManager = geoLocationManager;
  }

  public static void injectMainMapView(MapReportView instance,
      NornetorNavigationMapView mainMapView) {
    instance.mainMapView = mainMapView;
  }
}
