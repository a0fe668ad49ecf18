/*
 * Drives the push services by handing them RemoteMessages built from bundles, then checks what
 * reached the test server, the step it stores per event, the notifications posted and the alarm
 * sound. Every test signs in first so the service's calls carry credentials, and results are read
 * only after waiting for the expected requests, since those arrive asynchronously.
 */
package br.com.elnorel.vtr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

import br.com.elnorel.vtr.dao.EquipmentEventProcessedDao;
import br.com.elnorel.vtr.view.activity.event.EventActivity;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

public class VtrMessagingServiceTest extends AppTestBase {

    /** Hands the service a message with a notification part and data, as Firebase does. */
    private static void push(long idEquipmentEvent, int step, String text) {
        // The gcm.n.e flag and the gcm.n.body key are where RemoteMessage finds a notification
        // part, so the message carries a notification whose body is text.
        Bundle bundle = data("idEquipmentEvent", String.valueOf(idEquipmentEvent),
                "idEquipmentEventProcessedStep", String.valueOf(step));
        bundle.putString("gcm.n.e", "1");
        bundle.putString("gcm.n.body", text);
        push(VtrMessagingService.class, bundle);
    }

    private static Bundle data(String... keysAndValues) {
        Bundle bundle = new Bundle();
        // Reads the arguments two at a time; an odd count throws ArrayIndexOutOfBoundsException on
        // the last key.
        for (int i = 0; i < keysAndValues.length; i += 2) {
            bundle.putString(keysAndValues[i], keysAndValues[i + 1]);
        }
        return bundle;
    }

    private static void push(Class<? extends FirebaseMessagingService> service, Bundle bundle) {
        // A new service is built and created for every message, and onMessageReceived runs on the
        // test thread, so its synchronous part is done when push returns.
        Robolectric.buildService(service).create().get().onMessageReceived(new RemoteMessage(bundle));
    }

    private static List<Notification> notifications() {
        Context context = RuntimeEnvironment.getApplication();
        return shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE))
                .getAllNotifications();
    }

    private int requestsTo(String path) {
        // Counts only what has been recorded so far, without waiting, and matches the path
        // exactly.
        return (int) server.requests().stream().filter(r -> r.path().equals(path)).count();
    }

    @Test
    public void pushSendsTheStepReloadsTheListAndNotifiesWithTheAlarm() throws Exception {
        signIn("guarda1", "senha123", "Carlos Guarda");
        Context context = RuntimeEnvironment.getApplication();
        // commit writes synchronously, so the service sees sound enabled before the push below.
        context.getSharedPreferences("Elnorel", Context.MODE_PRIVATE).edit().putInt("sound_enabled", 1).commit();
        Uri sound = Uri.parse("android.resource://" + context.getPackageName() + "/" + R.raw.notif_sound_trirms);
        // Registers the raw sound's URI with a 3000 ms length so the shadow player accepts it as a
        // data source.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(context, sound), new ShadowMediaPlayer.MediaInfo(3000, 0));
        AtomicReference<ShadowMediaPlayer> player = new AtomicReference<>();
        AtomicBoolean loopedAlarm = new AtomicBoolean();
        // Runs for each player created, so player ends up holding the last one's shadow.
        ShadowMediaPlayer.setCreateListener((created, shadow) -> {
            player.set(shadow);
            // The service blocks the main thread while the sound plays, so watch from aside.
            Thread watcher = new Thread(() -> {
                long end = System.currentTimeMillis() + 15000;
                while (!loopedAlarm.get() && System.currentTimeMillis() < end) {
                    // Once a check sees STARTED and looping, the loop exits with the flag true;
                    // otherwise the watcher gives up after 15 s and the flag stays false.
                    loopedAlarm.set(shadow.getState() == ShadowMediaPlayer.State.STARTED && created.isLooping());
                    Thread.yield();
                }
            });
            watcher.setDaemon(true);
            watcher.start();
        });
        start(EventActivity.class);
        // The first list load is counted before the push, so the reload brings the total to 2.
        waitUntil(() -> requestsTo("vtr/getEvents") == 1);

        push(2004, 8, "Novo evento: Loja Centro");

        assertEquals(2, server.await("vtr/getEvents", 2, 5000).size()); // the open list reloads
        // The message carries step 8, yet the server stores 2 for event 2004, so the service sends
        // its own acknowledgment step instead of echoing the pushed one.
        assertEquals(1, server.await("vtr/setEquipmentEventStep", 1, 5000).size());
        assertEquals(Long.valueOf(2), server.step(2004)); // the car acknowledges: Received_by_car
        assertEquals(DataSource.toDataSource(context, sound), player.get().getDataSource());
        assertTrue(loopedAlarm.get());
        // END is the state a released player reaches, so the player was let go after the alarm.
        assertEquals(ShadowMediaPlayer.State.END, player.get().getState());
        Notification notification = notifications().get(0);
        assertEquals("general_channel", notification.getChannelId());
        assertEquals("Novo evento: Loja Centro", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
    }

    @Test
    public void stepsTwelveAndThirteenAreNotifiedWithoutSendingTheStep() throws Exception {
        signIn("guarda1", "senha123", "Carlos Guarda");

        // The step-13 message goes first, so had it sent a step, the first awaited request would
        // name 2003 instead of 2004.
        push(2003, 13, "Deslocamento pausado");
        push(2004, 8, "Novo evento");

        // Only the second message sends its step; event 2003 keeps Viewed.
        assertEquals(2004, server.await("vtr/setEquipmentEventStep", 1, 5000).get(0)
                .body().getAsJsonObject().get("idEquipmentEvent").getAsLong());
        assertEquals(Long.valueOf(7), server.step(2003));
        List<Notification> notifications = notifications();
        assertEquals(2, notifications.size());
        // The order of posted notifications is not relied on; the pause notice is picked by its
        // text.
        Notification first = notifications.stream()
                .filter(n -> n.extras.getCharSequence(Notification.EXTRA_TEXT).toString().equals("Deslocamento pausado"))
                .findFirst().get();
        assertEquals("general_channel", first.getChannelId());
    }

    @Test
    public void messagesWithoutTheNotificationPartTheStepOrTheEventAreStillNotified() throws Exception {
        signIn("guarda1", "senha123", "Carlos Guarda");

        // These three are data-only, with no gcm.n keys: an event without a step, a step without
        // an event, then both.
        push(VtrMessagingService.class, data("idEquipmentEvent", "2003"));
        push(VtrMessagingService.class, data("idEquipmentEventProcessedStep", "8"));
        push(VtrMessagingService.class, data("idEquipmentEvent", "2004", "idEquipmentEventProcessedStep", "8"));

        // Only the complete data-only message sends its step.
        assertEquals(2004, server.await("vtr/setEquipmentEventStep", 1, 5000).get(0)
                .body().getAsJsonObject().get("idEquipmentEvent").getAsLong());
        assertEquals(1, requestsTo("vtr/setEquipmentEventStep"));
        assertEquals(3, notifications().size());
    }

    @Test
    public void otherServiceKeepsEarlierNotificationsOpenAndQueuesARefusedStep() throws Exception {
        signIn("guarda1", "senha123", "Carlos Guarda");

        // The server knows no open event 9999, so it refuses the step.
        push(MyFirebaseMessagingService.class, data("idEquipmentEvent", "9999", "idEquipmentEventProcessedStep", "8"));
        // An empty data bundle, carrying neither event nor step.
        push(MyFirebaseMessagingService.class, data());

        // Saved in steps on the call's thread: wait for the row with its event.
        waitUntil(() -> EquipmentEventProcessedDao.getIntance().getEquipmentEventQueued().stream()
                .anyMatch(queued -> queued.getEquipmentEvent() != null
                        && queued.getEquipmentEvent().getIdEquipmentEvent() == 9999));
        List<Notification> notifications = notifications();
        assertEquals(2, notifications.size());
        for (Notification notification : notifications) {
            // A canceled content intent could no longer open its screen, so each one must still be
            // live after the later message.
            assertFalse(shadowOf(notification.contentIntent).isCanceled());
        }
    }
}
