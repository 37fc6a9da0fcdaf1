/*
 * Registers a user against a local BackendServer through the RegistrationClient that
 * WebServicesModule builds, with real HTTP between them. The server URL is written into the
 * "nornetor_server" preference before the module is created, so the client reaches the local
 * server. The first registration must succeed and leave the user and an authorization token in
 * SharedPrefsAccountManager. A second registration with the same email must fail with a CONFLICT
 * type.
 */
package fr.nornetor.core.account.webservices;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import fr.nornetor.Prefs;
import fr.nornetor.core.NornetorSdk;
import fr.nornetor.core.account.AccountManager;
import fr.nornetor.core.account.SharedPrefsAccountManager;
import fr.nornetor.core.common.webservices.ClientFailure;
import fr.nornetor.core.common.webservices.NornetorCallback;
import fr.nornetor.core.user.User;
import fr.nornetor.injects.bus.AppBusOtto;
import fr.nornetor.injects.modules.WebServicesModule;
import fr.nornetor.stubs.backend.BackendServer;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Registration on the backend stand-in through the app's RegistrationClientRetrofit, wired by WebServicesModule. */
@RunWith(RobolectricTestRunner.class)
public class BackendServerRegistrationTest {

    /**
     * Turns the callback-based registerWithNornetor into a blocking call that returns either the
     * User or the ClientFailure. Both callbacks put their result into the same queue, so the
     * caller checks the type to tell which one arrived.
     */
    private static Object register(RegistrationClient client, String email) throws Exception {
        final LinkedBlockingQueue<Object> result = new LinkedBlockingQueue<>();
        client.registerWithNornetor(email, "secret", new NornetorCallback<User>() {
            @Override public void onSuccess(User user) { result.add(user); }
            @Override public void onFailure(ClientFailure failure) { result.add(failure); }
        });
        // Polls for up to 400 rounds of 50 ms, about 20 seconds. On each round it drains the main
        // looper so a queued callback can run. The loop stops as soon as the queue holds a result.
        for (int i = 0; i < 400 && result.isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle(); // Retrofit calls back on the main thread
            Thread.sleep(50);
        }
        // Returns null if nothing arrived within the loop plus one more second.
        return result.poll(1, TimeUnit.SECONDS);
    }

    @Test public void registersOnceAndKeepsTheSession() throws Exception {
        BackendServer server = BackendServer.start();
        try {
            Context context = RuntimeEnvironment.getApplication();
            // The SDK is set up before the server preference is written and before the module is
            // created, so the client sees the test key and the local URL.
            NornetorSdk.setup(context, "test-key");
            Prefs.editString(context, "nornetor_server", server.url());
            WebServicesModule module = new WebServicesModule(context);
            AccountManager accounts = new SharedPrefsAccountManager(context);
            // The same AccountManager instance goes to the OkHttp client and to the registration
            // client. Because of this, the session that registration saves is the one checked
            // below.
            RegistrationClient client = module.provideRegistrationClient(AppBusOtto.getInstance(), accounts,
                    module.provideRestAdapter(module.provideOkHttpClient(accounts)), null);

            User user = (User) register(client, "lea@tours.example");
            assertEquals("lea@tours.example", user.getEmail());
            // Compares ids with the stored user to show that a successful registration also saves
            // the user locally.
            assertEquals(user.getId(), accounts.getUser().getId());
            assertNotNull(accounts.getAuthorizationToken());

            // The same email is registered again on the same server, and the backend is expected
            // to answer with a CONFLICT failure instead of a second user.
            assertEquals(ClientFailure.Type.CONFLICT, ((ClientFailure) register(client, "lea@tours.example")).getType());
        } finally {
            server.stop();
        }
    }
}
