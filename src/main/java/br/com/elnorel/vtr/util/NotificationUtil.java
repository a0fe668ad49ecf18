package br.com.elnorel.vtr.util;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;

import br.com.elnorel.vtr.R;

/**
 * Extends ContextWrapper so getString, getSystemService and getPackageName resolve against the
 * wrapped context.
 */
public class NotificationUtil extends ContextWrapper {

    public static String CHANNEL_ID_GENERAL = "general_channel";
    public static String CHANNEL_ID_FIRED = "fired_channel";
    private NotificationManager mManager;
    /**
     * Field initializers run after super(context) has set the base context, so getString works
     * here.
     */
    private CharSequence nameGeneral = getString(R.string.app_name);
    private CharSequence nameFired = getString(R.string.app_name);

    public NotificationUtil(Context context) {
        super(context);
        // Runs on every construction. Creating a channel whose id already exists does not change
        // its importance or sound, so later edits to these settings reach only fresh installs.
        createChannels();
    }

    /**
     * Cria os canais de notificação
     *
     */
    public void createChannels() {
        // create android channel
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
           //Canal de notificações gerais
            NotificationChannel androidChannel = new NotificationChannel(CHANNEL_ID_GENERAL,
                    nameGeneral, NotificationManager.IMPORTANCE_DEFAULT);
            // Sets whether notifications posted to this channel should display notification lights
            androidChannel.enableLights(true);
            // Sets whether notification posted to this channel should vibrate.
            androidChannel.enableVibration(true);
            // Sets the notification light color for notifications posted to this channel
            androidChannel.setLightColor(Color.GREEN);
            // Sets whether notifications posted to this channel appear on the lockscreen or not
            androidChannel.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
            // setSound needs attributes, and these mark the sound as a notification event.
            AudioAttributes audioAttributes = new AudioAttributes.Builder()
                    .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                    .setLegacyStreamType(AudioManager.STREAM_NOTIFICATION)
                    .setUsage(AudioAttributes.USAGE_NOTIFICATION_EVENT)
                    .build();
            androidChannel.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION), audioAttributes);

            getManager().createNotificationChannel(androidChannel);

            //Canal para notificações de disparo do alarme
            androidChannel = new NotificationChannel(CHANNEL_ID_FIRED,
                    nameFired, NotificationManager.IMPORTANCE_HIGH);
            // Sets whether notifications posted to this channel should display notification lights
            androidChannel.enableLights(true);
            // Sets whether notification posted to this channel should vibrate.
            androidChannel.enableVibration(true);
            // Sets the notification light color for notifications posted to this channel
            androidChannel.setLightColor(Color.GRAY);
            // Sets whether notifications posted to this channel appear on the lockscreen or not
            androidChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
             audioAttributes = new AudioAttributes.Builder()
                    .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                    .setLegacyStreamType(AudioManager.STREAM_NOTIFICATION)
                    .setUsage(AudioAttributes.USAGE_NOTIFICATION_EVENT)
                    .build();
            // Plays the bundled raw sound. The android.resource URI uses the resource id as its
            // last path segment.
            androidChannel.setSound(Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.fired), audioAttributes);

            getManager().createNotificationChannel(androidChannel);

        }

    }

    /**
     * Looked up once and cached for both channel creations.
     */
    private NotificationManager getManager() {
        if (mManager == null) {
            mManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        }
        return mManager;
    }


    }
