/*
 * Starts the splash in three situations and checks where it leads. With no stored user it opens
 * login once permissions are granted. With a stored user it opens the event list. With location
 * denied it closes without opening anything. Permission prompts are answered through the base
 * class helpers.
 */
package br.com.elnorel.vtr.view.activity.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.content.pm.PackageManager;

import br.com.elnorel.vtr.AppTestBase;
import br.com.elnorel.vtr.view.activity.event.EventActivity;
import br.com.elnorel.vtr.view.activity.login.LoginActivity;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

public class SplashScreenActivityTest extends AppTestBase {

    @Test
    public void withoutStoredUserTheGrantedStartOpensLogin() {
        SplashScreenActivity splash = start(SplashScreenActivity.class);
        grantRequestedPermissions(splash);

        assertEquals(LoginActivity.class.getName(), nextScreen());
    }

    @Test
    public void storedUserGoesToTheScreenThatSplashPicks() {
        signIn("guarda1", "senha123", "Carlos Guarda");
        SplashScreenActivity splash = start(SplashScreenActivity.class);
        grantRequestedPermissions(splash);
        assertEquals(EventActivity.class.getName(), nextScreen());

        // Permissions already granted: the splash waits its second and opens the event list.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        start(SplashScreenActivity.class);
        // Advancing the main looper by one second lets the delayed start run.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(EventActivity.class.getName(), nextScreen());
    }

    @Test
    public void deniedLocationClosesTheSplash() {
        SplashScreenActivity splash = start(SplashScreenActivity.class);
        answerRequestedPermissions(splash, PackageManager.PERMISSION_DENIED);

        assertTrue(splash.isFinishing());
        // A denial finishes the splash without queuing any next screen.
        assertNull(nextScreen());
    }
}
