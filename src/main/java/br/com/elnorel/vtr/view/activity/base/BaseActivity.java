/*
 * Shared base for the app's activities. It keeps the screen on while resumed, shows the user's
 * name in a header view, handles the common toolbar menu items, and offers helpers for a spinner
 * overlay, OK/cancel dialogs and red error snackbars. The sound menu item opens a single-choice
 * dialog whose choice is stored as an int in private shared preferences. On OK, that choice is
 * pushed to a background SetSoundNotificationThreads runnable together with a flag map. onEvent is
 * a sticky EventBus subscriber, so it only runs in subclasses that register themselves on the bus.
 */
package br.com.elnorel.vtr.view.activity.base;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import br.com.elnorel.vtr.R;
import br.com.elnorel.vtr.dao.UserDao;
import br.com.elnorel.vtr.event.NewVersionEvent;
import br.com.elnorel.vtr.model.User;
import br.com.elnorel.vtr.task.SetSoundNotificationThreads;
import br.com.elnorel.vtr.view.activity.clockPoint.TimeAttendanceActivity;

import com.google.android.material.snackbar.Snackbar;
import com.kaopiz.kprogresshud.KProgressHUD;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BaseActivity extends AppCompatActivity {

    /**
     * Flag map handed to SetSoundNotificationThreads. The same instance is reused and updated on
     * each OK press in the sound dialog, and only the flSoundNotification key is written here.
     */
    private Map<String, Boolean> map = new HashMap<>();

    /**
     * Progress overlay from the latest openLoading call, or null until then; each openLoading
     * replaces it, so closeLoading acts only on the most recent one.
     */
    private KProgressHUD hud;

    /**
     * Index of the chosen sound option, equal to a SoundState ordinal: 0 for STANDER and 1 for
     * ALARM. It is reloaded from preferences each time the dialog opens and changed by each radio
     * click before OK saves it.
     */
    int soundStyle;

    /**
     * Handed to SetSoundNotificationThreads for its replies; it uses the looper of the thread that
     * builds the activity, which is the main thread. No message id is acted on, and returning
     * false leaves each message unhandled.
     */
    private Handler handlerSound = new Handler(new Handler.Callback() {

        @Override
        public boolean handleMessage(Message message) {
            switch (message.what) {

            }
            return false;
        }


    });

    /**
     * Shows the stored user's mobile name in text_view_user_name, cut to 12 characters plus an
     * ellipsis when longer; for example, a 15-character name shows its first 12 characters
     * followed by "...". A null name leaves the view empty. The current layout must contain that
     * view, so call this after setContentView.
     */
    protected void setUserName(){
        User user = UserDao.getIntance().getUser();

        TextView textViewUserName = findViewById(R.id.text_view_user_name);

        String userName = "";

        if (user.getNmUserMobile()!=null){

            userName = user.getNmUserMobile();

            if(user.getNmUserMobile().length()>12){

                userName = user.getNmUserMobile().substring(0, 12) + "...";
            }
        }

        textViewUserName.setText(userName);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Applied on every resume so the display stays awake while this window is visible.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Handles the menu items shared by subclasses; any other id falls through to the
        // framework.
        switch (item.getItemId()) {

            case R.id.menu_exit:

                // The exit item opens the time attendance screen without finishing this activity.
                startActivity(new Intent(this, TimeAttendanceActivity.class));

                return true;

            case R.id.menu_sound:

                startSettings();

                return true;

            case android.R.id.home:
                // The toolbar home arrow behaves like the back button.
                onBackPressed();

                return true;
            default:

                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Builds and shows the sound dialog. Nothing is saved until OK: radio clicks only change
     * soundStyle, and Cancel leaves the preferences and the map untouched. soundStyle keeps the
     * last clicked value until the next open reloads it.
     */
    private void startSettings() {

        final SharedPreferences prefs = this.getSharedPreferences(
                "Elnorel", Context.MODE_PRIVATE);

        // Defaults to 0, the first option, when nothing has been saved yet.
        soundStyle = prefs.getInt("sound_enabled", 0);

        final AlertDialog.Builder alertBuilder = new AlertDialog.Builder(this, R.style.AppTheme_PopupOverlay)
                .setPositiveButton(android.R.string.ok,
                        new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog,
                                                int which) {
                                // Saves with apply, which writes asynchronously. It then sets
                                // flSoundNotification to true only when ALARM (ordinal 1) was
                                // chosen, and starts the background call with that map.
                                prefs.edit().putInt("sound_enabled", soundStyle)
                                        .apply();
                                map.put("flSoundNotification", (soundStyle == SoundState.ALARM.ordinal()));
                                setSoundNotification(map);

                            }
                        }).setNegativeButton(android.R.string.cancel,
                        new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog,
                                                int which) {

                            }
                        });

        alertBuilder.setTitle(getString(R.string.notification_sound));
        // The saved index preselects the matching entry of the sound string array, whose entries
        // must be in SoundState order.
        alertBuilder.setSingleChoiceItems(
                getResources().getStringArray(R.array.sound), soundStyle,
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        // Maps the clicked position to a SoundState ordinal; a click on a third or
                        // later entry leaves soundStyle at its previous value.
                        switch (which) {

                            case 0:
                                soundStyle = SoundState.STANDER.ordinal();
                                break;

                            case 1:

                                soundStyle = SoundState.ALARM.ordinal();
                                break;

                        }

                    }
                });

        AlertDialog alertDialog = alertBuilder.create();
        // Touches outside the dialog do not dismiss it; the user has to press a button.
        alertDialog.setCanceledOnTouchOutside(false);

        alertDialog.show();

    }

    @Override
    protected void onPause() {
        super.onPause();

    }

    /**
     * Creates and shows a new indeterminate spinner labelled with the please-wait text. Pair each
     * call with closeLoading, because a second call overwrites hud.
     */
    public void openLoading() {

        hud = KProgressHUD.create(this)
                .setLabel(getString(R.string.please_wait))
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE);
        hud.show();

    }

    /**
     * Does nothing when no overlay was ever created or the current one is already hidden.
     */
    public void closeLoading() {
        if (hud != null) {
            if (hud.isShowing()) {
                hud.dismiss();

            }
        }
    }

    /**
     * Shows msg in a dialog whose single OK button only closes it.
     */
    public void alert(String msg) {

        AlertDialog.Builder dlg = new AlertDialog.Builder(this, R.style.VRTlertDialogStyle);

        dlg.setPositiveButton(getString(android.R.string.ok),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });

        dlg.setMessage(msg);
        AlertDialog alert = dlg.create();
        alert.show();

    }

    /**
     * Starts SetSoundNotificationThreads on a new thread for each call, passing the given flags
     * and handlerSound for its replies.
     */
    public void setSoundNotification(Map<String, Boolean> map) {

        SetSoundNotificationThreads notification = new SetSoundNotificationThreads(
                handlerSound, this, map);

        new Thread(notification).start();

    }

    /**
     * Sound options; their ordinals are the values stored under sound_enabled.
     */
    public enum SoundState {

        STANDER, ALARM
    }

    /**
     * Callback run when the user confirms a two-button alert.
     */
    public interface OnCompleteListener {

        void onComplete();

    }

    /**
     * Works like alert(String) but adds a Cancel button that only closes the dialog;
     * onCompleteListener runs only on OK. The listener must be non-null, because it is called
     * without a check.
     */
    public void alert(String msg, final OnCompleteListener onCompleteListener) {

        AlertDialog.Builder dlg = new AlertDialog.Builder(this, R.style.VRTlertDialogStyle);

        dlg.setPositiveButton(getString(android.R.string.ok),
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        onCompleteListener.onComplete();
                    }
                });

        dlg.setMessage(msg);
        dlg.setNegativeButton(getString(android.R.string.cancel),
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });

        AlertDialog alert = dlg.create();
        alert.show();

    }

    /**
     * Shows msg in a long snackbar with an errorRed background, anchored to parentView, which must
     * be attached to the current view hierarchy.
     */
    public void error(View parentView, String msg){

        final Snackbar snackbar = Snackbar.make(parentView, msg , Snackbar.LENGTH_LONG);

        View sbView = snackbar.getView();

        sbView.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.errorRed));

        snackbar.show();

    }

    /**
     * Being sticky, a NewVersionEvent posted before this activity registered is still delivered on
     * registration, on the main thread. OK opens a market details URI built from the event's
     * package name, and Cancel only closes the dialog.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(final NewVersionEvent event){

        final AlertDialog.Builder alert = new AlertDialog.Builder(this);

        alert.setTitle(getString(R.string.update))
                .setMessage(getString(R.string.new_version, getString(R.string.app_name)))
                .setPositiveButton(getString(android.R.string.ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int whichButton) {

                        Intent intent = new Intent(android.content.Intent.ACTION_VIEW);
                        intent.setData(Uri.parse("market://details?id=" + event.getPackageName()));
                        startActivity(intent);

                    }
                }).setNegativeButton(getString(android.R.string.cancel), new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });

        alert.create();

        alert.show();

    }
}
