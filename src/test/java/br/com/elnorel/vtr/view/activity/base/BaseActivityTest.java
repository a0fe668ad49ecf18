/*
 * Covers the options menu and a sticky update event handled on the vehicle and login screens. The
 * sound dialog checks the row stored under the sound_enabled preference. OK writes the chosen
 * position there and reports it to the server, while cancel leaves both unchanged. The exit item
 * opens time attendance. A sticky NewVersionEvent posted before a screen starts brings up an
 * update dialog whose OK opens the store page for the package.
 */
package br.com.elnorel.vtr.view.activity.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;

import br.com.elnorel.vtr.AppTestBase;
import br.com.elnorel.vtr.R;
import br.com.elnorel.vtr.event.NewVersionEvent;
import br.com.elnorel.vtr.view.activity.clockPoint.TimeAttendanceActivity;
import br.com.elnorel.vtr.view.activity.login.LoginActivity;
import br.com.elnorel.vtr.view.activity.vehicle.VehicleActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

public class BaseActivityTest extends AppTestBase {

    /**
     * Opens the sound dialog through the menu item and returns the dialog just shown, so the
     * caller can drive it through its shadow.
     */
    private static AlertDialog soundDialog(VehicleActivity activity) {
        shadowOf(activity).clickMenuItem(R.id.menu_sound);
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    /** Dialog buttons answer through a message on the main looper. */
    private static void click(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        // Idling the main looper delivers that message, so assertions made after the click see the
        // listener's effect.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void menuStoresAndSendsTheSoundChoiceAndExitOpensTimeAttendance() throws Exception {
        signIn("guarda1", "senha123", "Carlos Guarda");
        VehicleActivity activity = start(VehicleActivity.class);
        SharedPreferences prefs = activity.getSharedPreferences("Elnorel", Context.MODE_PRIVATE);

        AlertDialog dialog = soundDialog(activity);
        assertEquals(0, dialog.getListView().getCheckedItemPosition());
        shadowOf(dialog).clickOnItem(1);
        click(dialog, DialogInterface.BUTTON_POSITIVE);
        // Row 1 is stored as the integer 1. The default 0 applies while the key is missing, which
        // matches the first row being checked on the first opening.
        assertEquals(1, prefs.getInt("sound_enabled", 0));
        assertEquals(1, server.await("vtr/setSoundNotification", 1, 5000).size());
        assertEquals(Boolean.TRUE, server.soundNotification("guarda1"));

        // The stored choice is checked when the dialog opens again; cancel keeps it.
        dialog = soundDialog(activity);
        assertEquals(1, dialog.getListView().getCheckedItemPosition());
        shadowOf(dialog).clickOnItem(0);
        click(dialog, DialogInterface.BUTTON_NEGATIVE);
        assertEquals(1, prefs.getInt("sound_enabled", 0));

        shadowOf(activity).clickMenuItem(R.id.menu_exit);
        assertEquals(TimeAttendanceActivity.class.getName(), nextScreen());
        // Waiting zero milliseconds still finds exactly one request, so the cancel and exit steps
        // sent no further sound update.
        assertEquals(1, server.await("vtr/setSoundNotification", 1, 0).size());
    }

    @Test
    public void stickyNewVersionPromptsAndOkOpensTheStorePage() {
        // Because the event is posted sticky before the screen starts, EventBus delivers it as
        // soon as the activity registers.
        EventBus.getDefault().postSticky(new NewVersionEvent("br.com.elnorel.vtr"));
        start(LoginActivity.class);

        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.update), shadowOf(dialog).getTitle());
        click(dialog, DialogInterface.BUTTON_POSITIVE);

        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("market://details?id=br.com.elnorel.vtr", intent.getDataString());
    }
}
