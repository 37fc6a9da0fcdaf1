/*
 * Checks that when the Robolectric App starts, the SDK API key comes from the string resource. It
 * also checks that a BaseReceiver gets the shared AppBusOtto instance once onReceive has run.
 */
package fr.nornetor.injects.base;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import fr.geovelotours.R;
import fr.nornetor.App;
import fr.nornetor.core.NornetorSdk;
import fr.nornetor.injects.bus.AppBusOtto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void appStartsWithTheSdkSetUpAndInjectsThroughTheComponent() {
        App app = (App) RuntimeEnvironment.getApplication();
        assertEquals(app.getString(R.string.nornetor_api_key), NornetorSdk.getApiKey());

        BaseReceiver receiver = new BaseReceiver();
        // The bus field is only checked after onReceive, with an empty Intent, has been delivered.
        receiver.onReceive(app, new Intent());
        assertSame(AppBusOtto.getInstance(), receiver.bus);
    }
}
