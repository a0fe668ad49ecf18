/*
 * Turns incoming Firebase Cloud Messaging messages into notifications on the general channel,
 * which it creates with high importance on Android 8 and later before each post. A message with a
 * data payload builds an equipment event marked as received by the car. When both ids are present
 * and the step is not 12 or 13, it sends that event through SetEquipmentEventStepThreads on a new
 * thread. It then posts UpdateEquipmentEvent on the default EventBus and uses the notification
 * part's body as the text. A message without data gets a fixed text. On Android 8 and later,
 * playSound runs before each notification is posted.
 */
package br.com.elnorel.vtr;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import br.com.elnorel.vtr.event.UpdateEquipmentEvent;
import br.com.elnorel.vtr.model.EquipmentEvent;
import br.com.elnorel.vtr.model.EquipmentEventProcessed;
import br.com.elnorel.vtr.model.EquipmentEventProcessedStep;
import br.com.elnorel.vtr.model.enumType.EventType;
import br.com.elnorel.vtr.task.SetEquipmentEventStepThreads;
import br.com.elnorel.vtr.view.activity.base.BaseActivity;
import br.com.elnorel.vtr.view.activity.event.EventActivity;
import br.com.elnorel.vtr.view.activity.splash.SplashScreenActivity;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class VtrMessagingService extends FirebaseMessagingService {

    /**
     * Post-incremented for each notification, so the first uses id 1 and later ones never replace
     * earlier ones. As a static field it restarts at 1 whenever the process restarts.
     */
    public static int NOTIFICATION_ID = 1;
    public static String CHANNEL_ID_GENERAL = "general_channel";
    private CharSequence nameGeneral = "Geral";

    /**
     * Bound to the looper of the thread that constructs the service. The callback returns false
     * for every message, so handling falls through to the Handler's own handleMessage, which this
     * plain Handler leaves empty. In this class the handler is only passed to
     * SetEquipmentEventStepThreads.
     */
    private Handler handlerEvents = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            return false;
        }
    });



    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);
        Log.d("tag", "From: " + remoteMessage.getFrom());

        // Check if message contains a data payload.
        if (remoteMessage.getData().size() > 0) {
            Log.d("tag", "Message data payload: " + remoteMessage.getData());
            Map<String, String> data = remoteMessage.getData();
            // The notification part's body becomes the text; a data-only message has no text.
            String notificationText = remoteMessage.getNotification() != null
                    ? remoteMessage.getNotification().getBody()
                    : null;

            //region Update equipment event

            EquipmentEvent equipmentEvent = new EquipmentEvent();
            equipmentEvent.setIdEquipmentEventProcessedStep(EventType.Received_by_car);
            // A missing value yields a null id, which skips the background update below. A
            // non-numeric id still throws NumberFormatException out of this method.
            Long idEquipmentEvent = data.get("idEquipmentEvent") != null
                    ? Long.valueOf(data.get("idEquipmentEvent"))
                    : null;
            equipmentEvent.setIdEquipmentEvent(idEquipmentEvent);

            EquipmentEventProcessed equipmentEventProcessed = new EquipmentEventProcessed();
            equipmentEventProcessed.setEquipmentEvent(equipmentEvent);
            equipmentEventProcessed.setEquipmentEventProcessedStep(new EquipmentEventProcessedStep());

            Integer idEquipmentEventProcessedStep = data.get("idEquipmentEventProcessedStep") != null
                    ? Integer.valueOf(data.get("idEquipmentEventProcessedStep"))
                    : null;

            // Steps 12 and 13, and a message without the event id or the step, skip the
            // background update, but they are still refreshed and notified.
            if (idEquipmentEvent != null && idEquipmentEventProcessedStep != null
                    && idEquipmentEventProcessedStep != 12 && idEquipmentEventProcessedStep != 13) {
                // The thread is started without being joined, so the notification is built without
                // waiting for the update.
                Runnable runnable = new SetEquipmentEventStepThreads(handlerEvents, getApplicationContext(), equipmentEventProcessed);
                new Thread(runnable).start();
            }

            UpdateEquipmentEvent updateEquipmentsEvent = new UpdateEquipmentEvent();
            EventBus.getDefault().post(updateEquipmentsEvent);
            //endregion

            //region Notification

            Intent intent = new Intent(getApplicationContext(), SplashScreenActivity.class);
            PendingIntent pIntent = PendingIntent.getActivity(getApplicationContext(), 0, intent, 0);
            NotificationManager mNotificationManager = (NotificationManager) getApplication().getSystemService(Context.NOTIFICATION_SERVICE);

            SharedPreferences sharedPreferences = getSharedPreferences("Elnorel", Activity.MODE_PRIVATE);
            int soundState = sharedPreferences.getInt("sound_enabled", 0);

            Uri path = Uri.parse("android.resource://" + getApplicationContext().getPackageName()
                    + "/" + R.raw.notif_sound_trirms);

            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                // Creating a channel whose id already exists does not make a new one. The system
                // only updates its name and description, and leaves the importance and any user
                // changes as they are.
                NotificationChannel channelOperator = new NotificationChannel(CHANNEL_ID_GENERAL, nameGeneral, NotificationManager.IMPORTANCE_HIGH);
                mNotificationManager.createNotificationChannel(channelOperator);
            }

            NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(getApplicationContext(), CHANNEL_ID_GENERAL);

            // For any state but STANDER, the bundled sound plus default vibration and lights are
            // requested. Before Android 8 these come from the builder; from Android 8 the
            // channel's settings apply instead, so there the bundled sound comes only from
            // playSound below. A null notificationText leaves the notification without body text.
            if (soundState != BaseActivity.SoundState.STANDER.ordinal() ) {
                mBuilder.setContentTitle(getApplication().getString(R.string.app_name))
                        .setSmallIcon(R.mipmap.ic_stat_launcher)
                        .setContentIntent(pIntent)
                        .setSound(path)
                        .setDefaults(NotificationCompat.DEFAULT_VIBRATE | NotificationCompat.DEFAULT_LIGHTS)
                        .setOnlyAlertOnce(false)
                        .setContentText(notificationText)
                        .setStyle(new NotificationCompat.BigTextStyle().bigText(notificationText))
                        .setWhen(System.currentTimeMillis())
                        .setPriority(Notification.PRIORITY_MAX)
                        .setChannelId(CHANNEL_ID_GENERAL)
                        .setContentText(notificationText);


            } else {
                // Without setSound or setDefaults, this notification makes no sound of its own
                // before Android 8.
                mBuilder.setContentTitle(getApplication().getString(R.string.app_name))
                        .setSmallIcon(R.mipmap.ic_stat_launcher)
                        .setContentIntent(pIntent)
                        .setOnlyAlertOnce(false)
                        .setStyle(new NotificationCompat.BigTextStyle().bigText(notificationText))
                        .setWhen(System.currentTimeMillis())
                        .setPriority(Notification.PRIORITY_MAX)
                        .setChannelId(CHANNEL_ID_GENERAL)
                        .setContentText(notificationText);

            }

            // playSound runs before notify, so for non-STANDER states on Android 8 and later the
            // notification appears only after about ten seconds of looping sound. Before Android
            // 8, playSound is not called at all.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                playSound();
            }

            mNotificationManager.notify(NOTIFICATION_ID++, mBuilder.build());
            //endregion
        } else {

            //region Notification

            Intent intent = new Intent(getApplicationContext(), SplashScreenActivity.class);
            PendingIntent pIntent = PendingIntent.getActivity(getApplicationContext(), 0, intent, 0);

            NotificationManager mNotificationManager = (NotificationManager) getApplication().getSystemService(Context.NOTIFICATION_SERVICE);

            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                NotificationChannel channelOperator = new NotificationChannel(CHANNEL_ID_GENERAL, nameGeneral, NotificationManager.IMPORTANCE_HIGH);
                mNotificationManager.createNotificationChannel(channelOperator);
            }

            NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(getApplicationContext(), CHANNEL_ID_GENERAL);

            // A message without a data payload always shows the fixed text "Testes". This branch
            // builds the same notification for every sound state.
            mBuilder.setContentTitle(getApplication().getString(R.string.app_name))
                    .setSmallIcon(R.mipmap.ic_stat_launcher)
                    .setContentIntent(pIntent)
                    .setDefaults(NotificationCompat.DEFAULT_VIBRATE | NotificationCompat.DEFAULT_LIGHTS)
                    .setOnlyAlertOnce(false)
                    .setContentText("Testes")
                    .setStyle(new NotificationCompat.BigTextStyle().bigText("Testes"))
                    .setWhen(System.currentTimeMillis())
                    .setPriority(Notification.PRIORITY_MAX)
                    .setChannelId(CHANNEL_ID_GENERAL)
                    .setContentText("Testes");

            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                playSound();
            }

            mNotificationManager.notify(NOTIFICATION_ID++, mBuilder.build());
            //endregion
        }

    }

    /**
     * Same preference check as the caller. Any state but STANDER loops the bundled raw sound for
     * ten seconds on the calling thread before stopping. STANDER plays the default notification
     * ringtone once without waiting.
     */
    public void playSound() {

        //  PLAY SOUND...

        SharedPreferences sharedPreferences = getSharedPreferences("Elnorel", Activity.MODE_PRIVATE);
        int soundState = sharedPreferences.getInt("sound_enabled", 0);

            if(soundState != BaseActivity.SoundState.STANDER.ordinal()){
                Uri notification = Uri.parse("android.resource://"+ getPackageName() + "/" + R.raw.notif_sound_trirms);
                ActivityManager.RunningAppProcessInfo myProcess = new ActivityManager.RunningAppProcessInfo();
                ActivityManager.getMyMemoryState(myProcess);

                MediaPlayer player = null;
                try {
                    // MediaPlayer.create returns null on failure. The next call then throws, the
                    // catch logs it, and finally skips release because player is still null.
                    player = MediaPlayer.create(VtrMessagingService.this, notification);
                    player.setLooping(true);
                    player.start();
                    try {
                        // Looping keeps the sound going for the full ten seconds however short the
                        // clip is. An interrupt ends the wait early, and the player is still
                        // stopped.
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
                    // Ringtone.play returns at once. A null ringtone from getRingtone throws here,
                    // and the exception is only logged.
                    r.play();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

    }

    /**
     * Asks for up to Integer.MAX_VALUE tasks, meaning all the system will report. Returns true at
     * the first task whose base activity's package equals this app's package, ignoring case; an
     * empty list gives false.
     */
    public static boolean isRunning(Context ctx) {
        ActivityManager activityManager = (ActivityManager) ctx.getSystemService(ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> tasks = activityManager.getRunningTasks(Integer.MAX_VALUE);

        for (ActivityManager.RunningTaskInfo task : tasks) {
            if (ctx.getPackageName().equalsIgnoreCase(task.baseActivity.getPackageName()))
                return true;
        }

        return false;
    }

    /**
     * Builds a tap action that opens EventActivity with the extra "notification" set to
     * "notification_action". Request code 1 keeps it apart from the request-code-0 intents above.
     * FLAG_CANCEL_CURRENT cancels any earlier PendingIntent for the same request, so holders of
     * the old one can no longer fire it.
     */
    public PendingIntent setActionNotificationOreo()
    {
        Intent intent = new Intent(getApplicationContext(), EventActivity.class);
        intent.putExtra("notification","notification_action");
        return PendingIntent.getActivity(getApplicationContext(), 1, intent, PendingIntent.FLAG_CANCEL_CURRENT);
    }

    @Override
    public void onNewToken(String token) {
        // Only forwards to the superclass; the new token is neither stored nor sent here.
        super.onNewToken(token);
    }

}
