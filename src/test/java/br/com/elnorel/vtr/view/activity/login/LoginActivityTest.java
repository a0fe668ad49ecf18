/*
 * Logs in through the form as a user would and checks both sides: the request and device token the
 * server received, and the user stored locally. The build fields and ANDROID_ID are set before the
 * screen starts, so the token reflects them. logIn is package-visible so that the refusal tests
 * drive the form the same way.
 */
package br.com.elnorel.vtr.view.activity.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.provider.Settings;

import br.com.elnorel.vtr.AppTestBase;
import br.com.elnorel.vtr.R;
import br.com.elnorel.vtr.dao.UserDao;
import br.com.elnorel.vtr.model.User;
import br.com.elnorel.vtr.view.activity.clockPoint.TimeAttendanceActivity;

import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;

public class LoginActivityTest extends AppTestBase {

    /** Types into the login form and taps the button, as a user does. */
    static void logIn(LoginActivity login, String user, String password) {
        ((TextInputLayout) login.findViewById(R.id.txtInLayoutUsername)).getEditText().setText(user);
        ((TextInputLayout) login.findViewById(R.id.txtInLayoutPassword)).getEditText().setText(password);
        // Both fields are filled before the click, since the click is what sends them.
        login.findViewById(R.id.login).performClick();
    }

    @Test
    public void typedCredentialsAndDeviceReachLoginAndTheUserIsStored() {
        ShadowBuild.setModel("Moto G8");
        ShadowBuild.setBrand("motorola");
        ShadowBuild.setManufacturer("Motorola Mobility");
        ShadowBuild.setVersionRelease("10");
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.ANDROID_ID, "a1b2c3d4");
        LoginActivity login = start(LoginActivity.class);
        logIn(login, "guarda1", "senha123");
        // The screen finishing marks the end of the login round trip.
        waitUntil(login::isFinishing);

        assertEquals(TimeAttendanceActivity.class.getName(), nextScreen());
        // The first request the server saw carries the typed user name.
        assertEquals("guarda1", server.requests().get(0).user());
        JsonObject token = server.token("guarda1");
        assertEquals(1, token.get("idDeviceOs").getAsLong());
        assertEquals("Moto G8", token.get("nmPhoneModel").getAsString());
        // The brand is sent under the key nmPhoneBand.
        assertEquals("motorola", token.get("nmPhoneBand").getAsString());
        assertEquals("Motorola Mobility", token.get("nmPhoneManufacture").getAsString());
        assertEquals("10", token.get("nmAndroidVersion").getAsString());
        assertEquals("a1b2c3d4", token.get("nmPhoneToken").getAsString());
        // Without Google Play services the FCM token never arrives, and the login goes on without it.
        assertTrue(token.get("nmToken").isJsonNull());
        User user = UserDao.getIntance().getUser();
        assertEquals("Carlos Guarda", user.getNmUserMobile());
        assertEquals("senha123", user.getPassword());
    }

    @Test
    public void closedScreenLeavesTheEventBus() {
        assertLeavesTheEventBusWhenClosed(LoginActivity.class);
    }
}
