/*
 * Checks that a user saved through SharedPrefsAccountManager can be read back field by field from
 * the Robolectric application's preferences, and that unsetUser ends the connected state. The user
 * is first built by parsing a JSON payload with Gson and converting it with toUser, so the test
 * also covers the mapping from the web payload to the User model.
 */
package fr.nornetor.core.account;

import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import fr.nornetor.core.user.User;
import fr.nornetor.core.user.webservices.payloads.UserPayload;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SharedPrefsAccountManagerTest {

    @Test
    public void theLoggedUserIsKeptInPrefsUntilLogout() {
        SharedPrefsAccountManager accountManager = new SharedPrefsAccountManager(RuntimeEnvironment.getApplication());
        // The payload's bikeType is "BSS", but the assertion below expects "SHARED" on the stored
        // user. That value therefore comes from the conversion or storage path, not straight from
        // the JSON.
        UserPayload payload = new Gson().fromJson("{\"id\":\"42\",\"username\":\"ana\",\"first_name\":\"Ana\",\"email\":\"ana@example.org\","
                + "\"parameters\":{\"bikeType\":\"BSS\",\"averageSpeed\":17,\"profile\":\"EXPERT\"}}", UserPayload.class);
        // saveUser must run before getUser and isUserConnected, because both read back what this
        // call stored.
        accountManager.saveUser(payload.toUser());

        User user = accountManager.getUser();
        assertTrue(accountManager.isUserConnected());
        assertEquals("ana", user.getUsername());
        assertEquals("Ana", user.getFirstName());
        assertEquals("ana@example.org", user.getEmail());
        assertEquals("SHARED", user.getParameters().getBikeType());
        assertEquals(17, user.getParameters().getAverageSpeed());
        assertEquals("EXPERT", user.getParameters().getProfile());

        // After unsetUser the manager must report no connected user. Only that flag is checked
        // here, not what getUser returns.
        accountManager.unsetUser();
        assertFalse(accountManager.isUserConnected());
    }
}
