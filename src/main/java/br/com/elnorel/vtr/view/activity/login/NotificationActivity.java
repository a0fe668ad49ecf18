/*
 * Lets the user post a test notification whose sound and vibration follow two switches. On Android
 * 8.0 and above it first replaces every existing notification channel with four fixed ones, one
 * for each combination of sound on or off and vibration on or off. The switches only set two
 * flags, and at posting time getChannelId turns those flags into a channel ID, so the chosen
 * channel, not the builder, decides sound and vibration. Tapping the notification reopens this
 * activity.
 */
package br.com.elnorel.vtr.view.activity.login;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.AudioAttributes;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.Switch;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.NotificationCompat;

import br.com.elnorel.vtr.R;

import java.util.List;

public class NotificationActivity extends AppCompatActivity{

    Button button;
    Switch soundSwitch;
    Switch vibrationSwitch;
    /**
     * Assigned in onCreate and again on every makeNotification call.
     */
    NotificationManager notificationManager;

    /**
     * Both flags start false, so until a switch is toggled notifications go to CHANNEL_ID_NONE.
     */
    public boolean shouldSound;
    public boolean shouldVibrate;

    public void registerNormalNotificationChannel(NotificationManager mNotificationManager) {
        String CHANNEL_ONE_ID = "CHANNEL_ID_ALL";
        String CHANNEL_ONE_NAME = "CHANNEL_NAME_ALL";

        // Deleting goes through this manager, while creating uses the one passed in; deleting
        // every channel first means only the four created below remain for this app.
        NotificationManager manager = (NotificationManager)getSystemService(Context.NOTIFICATION_SERVICE);
        List<NotificationChannel> notificationChannels = manager.getNotificationChannels();
        if (notificationChannels != null) {
            for(int i=0; i<notificationChannels.size(); i++) {
                manager.deleteNotificationChannel(notificationChannels.get(i).getId());
            }
        }

        // A channel's sound and vibration are fixed once the channel exists, so each combination
        // needs its own channel ID rather than one channel whose settings change.
        NotificationChannel notificationChannel = new NotificationChannel(CHANNEL_ONE_ID,
                CHANNEL_ONE_NAME, NotificationManager.IMPORTANCE_HIGH);
        notificationChannel.enableVibration(true);

        mNotificationManager.createNotificationChannel(notificationChannel);

        String CHANNEL_TWO_ID = "CHANNEL_ID_SOUND";
        String CHANNEL_TWO_NAME = "CHANNEL_NAME_ALL";

        final int SOUND_TYPE = AudioAttributes.USAGE_NOTIFICATION;
        final int SOUND_CONTENT_TYPE = AudioAttributes.CONTENT_TYPE_SONIFICATION;

        AudioAttributes audioAttributes = new AudioAttributes.Builder()
                .setContentType(SOUND_CONTENT_TYPE)
                .setUsage(SOUND_TYPE)
                .build();

        // Points the sound channel at the app's raw notif_sound_trirms resource through an
        // android.resource URI built from the package name and the resource id.
        Uri soundUri = Uri.parse("android.resource://" + getApplicationContext().getPackageName() + "/" + R.raw.notif_sound_trirms);
        NotificationChannel soundChannel = new NotificationChannel(CHANNEL_TWO_ID,
                CHANNEL_TWO_NAME, NotificationManager.IMPORTANCE_HIGH);
        soundChannel.enableVibration(false);
        soundChannel.setSound(soundUri, audioAttributes);

        mNotificationManager.createNotificationChannel(soundChannel);

        String CHANNEL_THREE_ID = "CHANNEL_ID_VIBRATE";
        String CHANNEL_THREE_NAME = "CHANNEL_NAME_ALL";

        NotificationChannel vibrateChannel = new NotificationChannel(CHANNEL_THREE_ID, CHANNEL_THREE_NAME, NotificationManager.IMPORTANCE_HIGH);
        // A null URI removes the default sound that a new channel would otherwise play.
        vibrateChannel.setSound(null, null);
        vibrateChannel.enableVibration(true);

        mNotificationManager.createNotificationChannel(vibrateChannel);


        String CHANNEL_FOUR_ID = "CHANNEL_ID_NONE";
        String CHANNEL_FOUR_NAME = "CHANNEL_NAME_ALL";
        NotificationChannel noneChannel = new NotificationChannel(CHANNEL_FOUR_ID, CHANNEL_FOUR_NAME, NotificationManager.IMPORTANCE_HIGH);
        noneChannel.setSound(null, null);
        noneChannel.enableVibration(false);

        mNotificationManager.createNotificationChannel(noneChannel);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification);

        button = findViewById(R.id.btn);
        soundSwitch = findViewById(R.id.switch_sound);
        vibrationSwitch = findViewById(R.id.switch_vibration);
        notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        // NotificationChannel exists only from API 26, so older devices skip channel setup, and
        // there the builder's channel ID is ignored.
        if (isOreoOrAbove()) setupNotificationChannels();

        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                makeNotification();
            }
        });

        soundSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Mirrors the switch into the flag that getChannelId reads at the next
                // notification.
                if(isChecked)
                    shouldSound = true;
                else
                    shouldSound = false;
            }
        });

        vibrationSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked)
                    shouldVibrate = true;
                else
                    shouldVibrate = false;
            }
        });

    }
    private void setupNotificationChannels() {
        registerNormalNotificationChannel(notificationManager);
    }
    public void makeNotification() {
        // initialise the builder and add all the relevant attributes
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, getChannelId())
                .setContentTitle("Hi")
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentText("Welcome to Android");

        // generate the pending intent which will be executed when the notification is clicked
        // the most recommended way is to create a pending intent to reopen the current activity
        Intent intent = new Intent(this, NotificationActivity.class);
        // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent across posts and
        // updates its extras each time.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0,
                intent, PendingIntent.FLAG_UPDATE_CURRENT);

        // add all the intents that you like
        builder.setContentIntent(pendingIntent);

        final int SOUND_TYPE = AudioAttributes.USAGE_NOTIFICATION;
        final int SOUND_CONTENT_TYPE = AudioAttributes.CONTENT_TYPE_SONIFICATION;
        AudioAttributes audioAttributes = new AudioAttributes.Builder()
                .setContentType(SOUND_CONTENT_TYPE)
                .setUsage(SOUND_TYPE)
                .build();

        // get an instance of notification manager
        notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        // Posting with id 0 each time replaces the previous notification rather than stacking a
        // new one.
        notificationManager.notify(0, builder.build());
    }
    /**
     * Maps the two flags to one of the four IDs created in registerNormalNotificationChannel; for
     * example, shouldSound true and shouldVibrate false gives CHANNEL_ID_SOUND, and both false
     * gives CHANNEL_ID_NONE.
     */
    private String getChannelId() {
        if (shouldSound && shouldVibrate) return "CHANNEL_ID_ALL";
        if (shouldSound && !shouldVibrate) return "CHANNEL_ID_SOUND";
        if (!shouldSound && shouldVibrate) return "CHANNEL_ID_VIBRATE";
        return "CHANNEL_ID_NONE";
    }
    private boolean isOreoOrAbove() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;
    }
}
