/*
 * Dagger member injector for SettingsNavigationFragment. Each injectMembers call takes one value
 * from each provider, sets the bus through the base fragment's injector and then sets the speecher
 * field.
 */
package fr.nornetor.views.settings;

import dagger.MembersInjector;

import fr.nornetor.core.speeches.Speecher;
import fr.nornetor.injects.base.BasePreferenceFragment_MembersInjector;
import fr.nornetor.injects.bus.AppBus;

import javax.inject.Provider;

public final class SettingsNavigationFragment_MembersInjector implements MembersInjector<SettingsNavigationFragment> {
  private final Provider<AppBus> busProvider;
  private final Provider<Speecher> speecherProvider;

  public SettingsNavigationFragment_MembersInjector(Provider<AppBus> busProvider, Provider<Speecher> speecherProvider) {  
    this.busProvider = busProvider;  
    this.speecherProvider = speecherProvider;
  }

  @Override
  public void injectMembers(SettingsNavigationFragment instance) {  
    BasePreferenceFragment_MembersInjector.injectBus(instance, busProvider.get());
    injectSpeecher(instance, speecherProvider.get());
  }

  /**
   * Assigns the field directly, which needs speecher to stay visible to this class in the same
   * package.
   */
  public static void injectSpeecher(SettingsNavigationFragment instance, Speecher speecher) {  
    instance.speecher = speecher;
  }
  
}
