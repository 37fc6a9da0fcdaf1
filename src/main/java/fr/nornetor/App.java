/*
 * Configures the SDK with this app and the API key from string resources, then runs the base
 * application's startup.
 */
package fr.nornetor;

import fr.geovelotours.R;
import fr.nornetor.core.NornetorSdk;
import fr.nornetor.injects.base.BaseApplication;

public class App extends BaseApplication {

    @Override
    public void onCreate() {
        NornetorSdk.setup(this, getString(R.string.nornetor_api_key));
        super.onCreate();
    }
}
