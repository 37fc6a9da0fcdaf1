/*
 * FAQ settings screen that supplies its title from the common FAQ string resource; its init hook
 * only writes an info log.
 */
package fr.nornetor.views.settings;

import fr.nornetor.core.utils.Logs;
import fr.nornetor.injects.base.BasePreferenceFragment;
import fr.nornetor.views.common.Titlable;
import fr.geovelotours.R;

/**
 *
 * FAQ fragment
 * Display frequently asked questions
 *
 */
@SuppressWarnings("unused")
public class SettingsFaqFragment extends BasePreferenceFragment implements Titlable {

  // Titlable
  // --------
  @Override
  public String getTitle() {
    return appContext.getString(R.string.common_faq);
  }

  // Initialization
  // --------------
  void init() {
    // Logs at info level and sets up no state.
    Logs.info(this, "init");
  }

}
