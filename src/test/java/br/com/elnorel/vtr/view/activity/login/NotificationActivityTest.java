/*
 * Checks which notification channel the button posts on as the sound and vibration switches are
 * turned on in turn; the switch state carries from one post to the next.
 */
package br.com.elnorel.vtr.view.activity.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import br.com.elnorel.vtr.AppTestBase;
import br.com.elnorel.vtr.R;

import org.junit.Test;

public class NotificationActivityTest extends AppTestBase {

    private static String postedChannel(NotificationActivity activity) {
        activity.findViewById(R.id.btn).performClick();
        NotificationManager manager = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        // Reads the notification posted with id 0 and checks that its channel was created before
        // returning the channel id.
        Notification notification = shadowOf(manager).getNotification(0);
        assertNotNull(manager.getNotificationChannel(notification.getChannelId()));
        return notification.getChannelId();
    }

    @Test
    public void theSwitchesPickTheChannelTheButtonPostsOn() {
        NotificationActivity activity = start(NotificationActivity.class);

        activity.findViewById(R.id.switch_sound).performClick();
        assertEquals("CHANNEL_ID_SOUND", postedChannel(activity));

        // Sound is still on from the first click, so turning vibration on as well selects the all
        // channel.
        activity.findViewById(R.id.switch_vibration).performClick();
        assertEquals("CHANNEL_ID_ALL", postedChannel(activity));
    }
}
