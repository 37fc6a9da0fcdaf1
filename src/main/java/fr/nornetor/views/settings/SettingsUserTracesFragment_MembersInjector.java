/*
 * Dagger member injector for SettingsUserTracesFragment. Each injectMembers call takes one value
 * from each provider, sets the bus through the base fragment's injector, and then sets the
 * activity recognition manager field. The bus is injected before the manager, in the same order as
 * the navigation fragment's injector.
 */
package fr.nornetor.views.settings;

import dagger.MembersInjector;

import fr.nornetor.core.activitytracker.managers.ActivityRecognitionManager;
import fr.nornetor.injects.base.BasePreferenceFragment_MembersInjector;
import fr.nornetor.injects.bus.AppBus;

import javax.inject.Provider;

public final class SettingsUserTracesFragment_MembersInjector implements MembersInjector<SettingsUserTracesFragment> {
  private final Provider<AppBus> busProvider;
  private final Provider<ActivityRecognitionManager> activityRecognitionManagerProvider;

  public SettingsUserTracesFragment_MembersInjector(Provider<AppBus> busProvider, Provider<ActivityRecognitionManager> activityRecognitionManagerProvider) {  
    this.busProvider = busProvider;  
    this.activityRecognitionManagerProvider = activityRecognitionManagerProvider;
  }

  @Override
  public void injectMembers(SettingsUserTracesFragment instance) {  
    BasePreferenceFragment_MembersInjector.injectBus(instance, busProvider.get());
    injectActivityRecognitionManager(instance, activityRecognitionManagerProvider.get());
  }

  /**
   * Assigns the public field directly. The switch handler and the interval dialog call this
   * manager, so it has to be injected before any of them runs.
   */
  public static void injectActivityRecognitionManager(SettingsUserTracesFragment instance, ActivityRecognitionManager activityRecognitionManager) {  
    instance.activityRecognitionManager = activityRecognitionManager;
  }
  
}
