/*
 * Starts the splash screen, then checks the notification channels the app registered with the
 * system notification manager: how many there are, the sound on the fired channel and the
 * importance of the general channel.
 */
package br.com.elnorel.vtr.util;

import static org.junit.Assert.assertEquals;

import android.app.NotificationManager;
import android.content.Context;
import android.net.Uri;

import br.com.elnorel.vtr.AppTestBase;
import br.com.elnorel.vtr.R;
import br.com.elnorel.vtr.view.activity.splash.SplashScreenActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class NotificationUtilTest extends AppTestBase {

    @Test
    public void theAppsChannelsExistAndTheSplashKeepsThem() {
        start(SplashScreenActivity.class);

        Context context = RuntimeEnvironment.getApplication();
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Exactly two channels are expected, so adding or removing a channel anywhere in the app
        // changes this count.
        assertEquals(2, manager.getNotificationChannels().size());
        // A channel keeps the sound it was created with: the application's, not the splash's.
        assertEquals(Uri.parse("android.resource://" + context.getPackageName() + "/" + R.raw.fired),
                manager.getNotificationChannel("fired_channel").getSound());
        assertEquals(NotificationManager.IMPORTANCE_DEFAULT,
                manager.getNotificationChannel("general_channel").getImportance());
    }
}
