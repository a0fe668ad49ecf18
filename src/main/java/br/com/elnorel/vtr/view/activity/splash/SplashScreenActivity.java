/*
 * Shows the launch screen, sets up notification channels on Android 8.0 and later, then routes to
 * LoginActivity when UserDao has no stored user or to EventActivity when it has one. If location
 * and camera are already granted, the route is taken after a 1000 ms delay. Otherwise permissions
 * are requested, and onRequestPermissionsResult takes the route without delay. In both paths the
 * splash finishes itself after starting the next screen, so Back does not return to it.
 */
package br.com.elnorel.vtr.view.activity.splash;

import android.Manifest;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.AudioAttributes;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import br.com.elnorel.vtr.R;
import br.com.elnorel.vtr.dao.UserDao;
import br.com.elnorel.vtr.view.activity.event.EventActivity;
import br.com.elnorel.vtr.view.activity.login.LoginActivity;

import java.util.List;

public class SplashScreenActivity extends AppCompatActivity {
    /**
     * Delay before routing, in milliseconds, handed to Handler.postDelayed.
     */
    private static int SPLASH_TIME_OUT = 1000;

    /**
     * Request code that links the permission request in onCreate to its case in
     * onRequestPermissionsResult; results with any other code are ignored there.
     */
    private static final int REQUEST_PERMISSION_LOCATION = 255;

    static {
        // Runs once when the class loads, before any instance inflates its layout, so vector
        // drawable resources can be used through AppCompat on older platforms.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_screen);
        // Notification channels only exist from API 26, so older devices skip this step. It runs
        // before routing, so both channels are in place before the app moves on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) registerNotificationChannel();

        // checkSelfPermission returns PERMISSION_GRANTED (0) or PERMISSION_DENIED (-1), so the sum
        // equals 0 only when both are granted. One denial gives -1 and two give -2, and either
        // sends the code into the request branch.
        if (ContextCompat.checkSelfPermission(SplashScreenActivity.this, Manifest.permission.ACCESS_FINE_LOCATION) +
                ContextCompat.checkSelfPermission(SplashScreenActivity.this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            // Asks for three permissions at once. The answer arrives asynchronously in
            // onRequestPermissionsResult, and the splash stays on screen until then.
            ActivityCompat.requestPermissions(SplashScreenActivity.this, new String[]
                            {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    REQUEST_PERMISSION_LOCATION);
        }else {
            // The Handler is created on the main thread in onCreate, so the Runnable runs there
            // after SPLASH_TIME_OUT and can start activities directly.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // This method will be executed once the timer is over
                    // Start your app main activity
                    if (UserDao.getIntance().getUser() == null)
                    {
                        Intent intent = new Intent(SplashScreenActivity.this, LoginActivity.class);
                        startActivity(intent);
                    }else {
                        Intent intent = new Intent(SplashScreenActivity.this, EventActivity.class);
                        startActivity(intent);
                    }

                    // close this activity
                    finish();
                }
            }, SPLASH_TIME_OUT);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        switch (requestCode) {
            // Only grantResults[0] decides the outcome, because location is the first entry in the
            // request array; the camera and storage results are not read.
            case REQUEST_PERMISSION_LOCATION:
                // An empty grantResults array means the request was interrupted. In that case
                // nothing happens and the splash stays open. A denied location closes the app.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // Same routing rule as the delayed path in onCreate, but with no delay, since
                    // the user has just answered the permission dialog.
                    if (UserDao.getIntance().getUser() == null)
                        startActivity(new Intent(SplashScreenActivity.this, LoginActivity.class));
                    else
                        startActivity(new Intent(SplashScreenActivity.this, EventActivity.class));
                    finish();
                } else if (grantResults.length > 0) {
                    finish();
                }
                break;
        }
    }

    /**
     * Leaves the app with only the two known channel IDs: every other channel is deleted, then
     * each known channel is created only if it is absent. Creating only when missing leaves an
     * existing channel, and any settings it already has, untouched.
     */
    public void registerNotificationChannel(){
        // Repeats the API 26 guard, so the channel calls stay guarded even when this public method
        // is called from somewhere other than onCreate.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager mNotificationManager =
                    (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

            List<NotificationChannel> notificationChannelList =  mNotificationManager.getNotificationChannels();
            // Remove every channel other than the default and fired event channels
            for (int i = 0; (notificationChannelList != null && i < notificationChannelList.size()); i++) {
                if (!notificationChannelList.get(i).getId().equals(getString(R.string.lblChannelDefaultEventsId)) &&
                        !notificationChannelList.get(i).getId().equals(getString(R.string.lblChannelFiredEventsId))){
                    mNotificationManager.deleteNotificationChannel(notificationChannelList.get(i).getId());
                }
            }

            // Default channel: high importance, vibration on, and the system's default sound.
            if (mNotificationManager.getNotificationChannel(getString(R.string.lblChannelDefaultEventsId)) == null) {
                CharSequence name = getString(R.string.lblChannelName);
                int importance = NotificationManager.IMPORTANCE_HIGH;

                NotificationChannel mChannel = new NotificationChannel(getString(R.string.lblChannelDefaultEventsId), name, importance);
                mChannel.enableVibration(true);
                mNotificationManager.createNotificationChannel(mChannel);
            }

            // Fired-event channel: high importance, vibration off, and a custom alarm sound from
            // res/raw instead of the default.
            if (mNotificationManager.getNotificationChannel(getString(R.string.lblChannelFiredEventsId)) == null) {
                AudioAttributes audioAttributes = new AudioAttributes.Builder()
                        .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                        .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                        .build();

                Uri SoundUri = Uri.parse("android.resource://" + getApplicationContext().getPackageName() + "/"
                        + R.raw.bomberio_alarme);
                CharSequence name = getString(R.string.lblChannelFiredName);
                int importance = NotificationManager.IMPORTANCE_HIGH;

                NotificationChannel mChannel = new NotificationChannel(getString(R.string.lblChannelFiredEventsId), name, importance);
                mChannel.enableVibration(false);
                mChannel.setSound(SoundUri, audioAttributes);
                mNotificationManager.createNotificationChannel(mChannel);
            }
        }
    }
}
