/*
 * Turns each incoming Firebase Cloud Messaging message into a notification that opens the splash
 * screen. When the data payload has both idEquipmentEvent and idEquipmentEventProcessedStep, it
 * first builds an equipment event marked as received by the car. It hands that event to
 * SetEquipmentEventStepNotificationThreads on a new thread unless the step is null, 12 or 13, and
 * then posts an UpdateEquipmentEvent on the default EventBus. After notifying, it reads the saved
 * sound preference, and for any state other than STANDER it calls playSound, which holds the
 * calling thread for about ten seconds.
 */
package br.com.elnorel.vtr;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import br.com.elnorel.vtr.event.UpdateEquipmentEvent;
import br.com.elnorel.vtr.model.EquipmentEvent;
import br.com.elnorel.vtr.model.EquipmentEventProcessed;
import br.com.elnorel.vtr.model.EquipmentEventProcessedStep;
import br.com.elnorel.vtr.model.enumType.EventType;
import br.com.elnorel.vtr.task.SetEquipmentEventStepNotificationThreads;
import br.com.elnorel.vtr.view.activity.base.BaseActivity;
import br.com.elnorel.vtr.view.activity.splash.SplashScreenActivity;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    public static int NOTIFICATION_ID = 1;

    private static final String TAG = "MyFirebaseMsgService";
    private NotificationManager mNotificationManager;

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        // This default text is kept in most cases. Only a payload that passes the checks below and
        // whose step is null, 12 or 13 swaps in the cancellation text, so messages without those
        // keys still show this one.
        String notificationText = "Voce tem um novo evento";

        Log.d(TAG, "From: " + remoteMessage.getFrom());

        // Check if message contains a data payload.
        if (remoteMessage != null
                && remoteMessage.getData() != null
                && remoteMessage.getData().size() > 0
                && remoteMessage.getData().containsKey("idEquipmentEvent")
                && remoteMessage.getData().containsKey("idEquipmentEventProcessedStep")) {

            Map<String, String> data = remoteMessage.getData();

            //region Update equipment event

            EquipmentEvent equipmentEvent = new EquipmentEvent();
            // The step is fixed to Received_by_car; the payload's own step only decides whether
            // this update is sent.
            equipmentEvent.setIdEquipmentEventProcessedStep(EventType.Received_by_car);
            // A null or non-numeric id makes Long.valueOf throw NumberFormatException, which
            // leaves this method before any notification is posted.
            equipmentEvent.setIdEquipmentEvent(Long.valueOf(data.get("idEquipmentEvent")));

            EquipmentEventProcessed equipmentEventProcessed = new EquipmentEventProcessed();
            equipmentEventProcessed.setEquipmentEvent(equipmentEvent);
            equipmentEventProcessed.setEquipmentEventProcessedStep(new EquipmentEventProcessedStep());

            Integer idEquipmentEventProcessedStep = data.get("idEquipmentEventProcessedStep") != null
                    ? Integer.valueOf(data.get("idEquipmentEventProcessedStep"))
                    : null;

            // Example: step "5" starts the update thread and keeps the default text, while step
            // "12" or "13" starts no thread and shows the cancellation text instead.
            if (idEquipmentEventProcessedStep != null
                    && idEquipmentEventProcessedStep != 12
                    && idEquipmentEventProcessedStep != 13) {
                // The thread is started and never joined, so the notification below is posted
                // without waiting for the update.
                Runnable runnable = new SetEquipmentEventStepNotificationThreads(getApplicationContext(), equipmentEventProcessed);
                new Thread(runnable).start();
            } else {
                notificationText = "Deslocamento cancelado pelo operador";
            }

            UpdateEquipmentEvent updateEquipmentsEvent = new UpdateEquipmentEvent();
            // This is posted in both branches, so subscribers refresh even for steps 12 and 13.
            EventBus.getDefault().post(updateEquipmentsEvent);
            //endregion
        }

        mNotificationManager = (NotificationManager)
                this.getSystemService(Context.NOTIFICATION_SERVICE);

        Intent intent = new Intent(this, SplashScreenActivity.class);
        intent.setAction(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        // The launcher action and category make a tap open the splash screen like a normal app
        // start. FLAG_IMMUTABLE keeps the receiver from changing the intent.
        PendingIntent pIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_IMMUTABLE);

        // build notification
        Notification n  = new NotificationCompat.Builder(this, getString(R.string.lblChannelDefaultEventsId))
                .setContentTitle(getString(R.string.app_name))
                .setStyle(new NotificationCompat.BigTextStyle().bigText(notificationText))
                .setContentText(notificationText)
                .setSmallIcon(R.mipmap.ic_stat_launcher)
                .setContentIntent(pIntent)
                .build();

        // Post-increment means the first notification uses id 1 and the counter becomes 2, so no
        // notification replaces an earlier one; the static counter restarts at 1 with the process.
        // This class does not create the channel named by lblChannelDefaultEventsId, so on Android
        // 8 and later that channel must already exist for the notification to appear.
        mNotificationManager.notify(NOTIFICATION_ID++, n);

        SharedPreferences sharedPreferences = getSharedPreferences("Elnorel", Activity.MODE_PRIVATE);
        // A missing key reads as 0, so before the preference is saved the sound plays unless
        // STANDER is the first SoundState constant.
        int soundState = sharedPreferences.getInt("sound_enabled", 0);

        if(soundState != BaseActivity.SoundState.STANDER.ordinal()){
            playSound();
        }
    }

    /**
     * Re-reads the preference. For any state but STANDER it loops the bundled raw sound, sleeps
     * ten seconds on the calling thread, then stops and releases the player. For STANDER it plays
     * the default notification ringtone once and returns at once. If MediaPlayer.create returns
     * null, the next call throws, the catch logs it, and finally skips release.
     */
    public void playSound(){
        SharedPreferences sharedPreferences = getSharedPreferences("Elnorel", Activity.MODE_PRIVATE);
        int soundState = sharedPreferences.getInt("sound_enabled", 0);


        if(soundState != BaseActivity.SoundState.STANDER.ordinal()){
            Uri notification = Uri.parse("android.resource://"+ getPackageName() + "/" + R.raw.notif_sound_trirms);
            ActivityManager.RunningAppProcessInfo myProcess = new ActivityManager.RunningAppProcessInfo();
            ActivityManager.getMyMemoryState(myProcess);

            MediaPlayer player = null;
            try {
                player = MediaPlayer.create(MyFirebaseMessagingService.this, notification);
                player.setLooping(true);
                player.start();
                try {
                    Thread.sleep(10000);        //  SLEEP
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                player.stop();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (player != null) {
                    player.release();
                }
            }
        }else{
            try {
                Uri notif = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
                Ringtone r = RingtoneManager.getRingtone(getApplicationContext(), notif);
                r.play();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}
