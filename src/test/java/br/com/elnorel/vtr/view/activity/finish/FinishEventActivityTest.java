/*
 * Drives the close-event screen end to end against the test server. Each test signs a guard in and
 * lets the event list store that guard's processed events. It then opens FinishEventActivity with
 * one of them. The helpers must run in order: event() before finish(), because the screen is only
 * usable once its spinner holds the types fetched from the server. choose() and fix() feed a row
 * pick and a GPS fix through the main looper. The assertions read what the server recorded: the
 * event's status and fields, the photos it received and the path of each request.
 */
package br.com.elnorel.vtr.view.activity.finish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import br.com.elnorel.vtr.AppTestBase;
import br.com.elnorel.vtr.R;
import br.com.elnorel.vtr.api.ElnorelApiServer;
import br.com.elnorel.vtr.dao.UserDao;
import br.com.elnorel.vtr.dao.EquipmentEventProcessedDao;
import br.com.elnorel.vtr.model.EquipmentEventProcessed;
import br.com.elnorel.vtr.model.EquipmentEventProcessedType;
import br.com.elnorel.vtr.model.User;
import br.com.elnorel.vtr.model.enumType.EventType;
import br.com.elnorel.vtr.view.activity.event.EventActivity;
import br.com.elnorel.vtr.view.activity.eventDetail.EventDetailActivity;

import com.google.gson.JsonObject;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import stubs.server.StandInServer;

public class FinishEventActivityTest extends AppTestBase {

    /** Loads the user's events as the list does and returns the processed event as stored. */
    private static EquipmentEventProcessed event(long idProcessed) {
        // Opening the list makes the app fetch and store the events; the wait re-reads the DAO
        // until the row appears, and the return value is the row the DAO holds after that load.
        start(EventActivity.class);
        waitUntil(() -> find(idProcessed) != null);
        return find(idProcessed);
    }

    private static EquipmentEventProcessed find(long idProcessed) {
        // Scans every stored row and returns null when none matches, which keeps event()'s wait
        // polling.
        for (EquipmentEventProcessed e : EquipmentEventProcessedDao.getIntance().getEquipmentEventProcessed()) {
            if (e.getIdEquipmentEventProcessed() == idProcessed) {
                return e;
            }
        }
        return null;
    }

    /** Opens the screen as the detail does, with the event's step staged as Closed. */
    private static FinishEventActivity finish(EquipmentEventProcessed event) {
        // This changes the object the caller passed in, before it is put in the Intent, so the
        // caller's event carries the Closed step as well.
        event.getEquipmentEventProcessedStep().setIdEquipmentEventProcessedStep(EventType.Closed);
        return finish(new Intent(RuntimeEnvironment.getApplication(), FinishEventActivity.class).putExtra("EquipmentEvent", event));
    }

    private static FinishEventActivity finish(Intent intent) {
        FinishEventActivity screen = start(FinishEventActivity.class, intent);
        // A count above 1 means the server's types have been added after the placeholder row at
        // position 0; until then there is nothing to pick, so tests must not click before this
        // returns.
        waitUntil(() -> ((Spinner) screen.findViewById(R.id.SpinnerFeedbackType)).getCount() > 1);
        return screen;
    }

    /** Picks a spinner row as a device does: the listener fires once, from the layout pass. */
    private static void choose(Spinner spinner, int position) {
        // Robolectric's spinner shadow would also call the listener itself, a second time.
        System.setProperty("robolectric.useRealSpinnerSelection", "true");
        try {
            spinner.setSelection(position);
            // An always-true wait is used only to let pending main-looper work run, the layout
            // pass included, before the property is cleared.
            waitUntil(() -> true);
        } finally {
            // Cleared in finally so real-selection mode does not reach spinners outside this call,
            // even when the wait throws.
            System.clearProperty("robolectric.useRealSpinnerSelection");
        }
    }

    private static void fix(double latitude, double longitude) {
        LocationManager manager = RuntimeEnvironment.getApplication().getSystemService(LocationManager.class);
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        location.setTime(System.currentTimeMillis());
        // The provider is switched on before the fix is simulated, so GPS is enabled when the
        // location is delivered.
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(manager).simulateLocation(location);
        // The fix reaches the app's location listener through the main looper.
        waitUntil(() -> true);
    }

    @Test
    public void chosenTypeAndDescriptionCloseTheEventOnTheServer() {
        signIn("guarda1", "senha123", "Carlos Guarda");
        // Loaded as 1001 in the guard's list; the server keeps the same event as 2001, which is
        // what the asserts below read.
        EquipmentEventProcessed event = event(1001);
        // The driver is on site: the detail stages Closed and its step button opens this screen.
        event.getEquipmentEventProcessedStep().setIdEquipmentEventProcessedStep(EventType.On_site);
        Intent open = new Intent(RuntimeEnvironment.getApplication(), EventDetailActivity.class).putExtra("EVENT", event);
        EventDetailActivity detail = start(EventDetailActivity.class, open);
        detail.findViewById(R.id.EventStep).performClick();
        // The detail starts the close screen instead of closing the event itself; its Intent is
        // replayed through finish(Intent), so the screen gets exactly the extras the detail put
        // in.
        Intent next = shadowOf(detail).getNextStartedActivity();
        assertEquals(FinishEventActivity.class.getName(), next.getComponent().getClassName());
        FinishEventActivity screen = finish(next);

        Spinner spinner = screen.findViewById(R.id.SpinnerFeedbackType);
        // The placeholder row plus four types from the server.
        assertEquals(5, spinner.getCount());
        assertEquals(screen.getString(R.string.selectEquipmentEventProcessedType),
                ((EquipmentEventProcessedType) spinner.getItemAtPosition(0)).getNmEquipmentEventProcessedType());
        EditText description = screen.findViewById(R.id.EditText);
        description.setText("Porta dos fundos aberta");
        // Picking row 1 appends that type's name on a new line after the typed text, and its id,
        // 1, is what the server later records.
        choose(spinner, 1);
        assertEquals("Porta dos fundos aberta\nAlarme falso", description.getText().toString());

        // guarda1 is not bound to close in place: a fix 1 km from the equipment is let through
        // and sent with the close.
        fix(-23.541520, -46.633308);
        screen.findViewById(R.id.finish).performClick();
        waitUntil(() -> screen.isFinishing());
        // Finishing the close also finishes the detail screen that opened it.
        assertTrue(detail.isFinishing());

        assertEquals(StandInServer.CLOSED, server.status(2001));
        JsonObject closed = server.equipmentEvent(2001);
        assertEquals(1, closed.get("idEquipmentEventProcessedType").getAsLong());
        assertEquals("Porta dos fundos aberta\nAlarme falso", closed.get("nmDescription").getAsString());
        // The fix's latitude -23.541520 arrives as -23.54152: the trailing zero is dropped when
        // the double is written out as text.
        assertEquals("-23.54152", closed.get("nmLatitude").getAsString());
    }

    /**
     * The host's media provider: insert hands out a row Uri, and its _data column names the JPEG
     * the camera wrote there.
     */
    public static class Media extends ContentProvider {
        /**
         * Static because Robolectric builds the provider itself; it must be set before the app's
         * first query, since query reads its path.
         */
        static File photo;

        @Override public boolean onCreate() { return true; }
        /**
         * Each insert returns the same row Uri, the given Uri with 1 appended, whatever values are
         * passed.
         */
        @Override public Uri insert(Uri uri, ContentValues values) { return Uri.withAppendedPath(uri, "1"); }
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Answers each query with one row holding only the _data column, ignoring the Uri,
            // projection and selection.
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
            cursor.addRow(new Object[]{photo.getAbsolutePath()});
            return cursor;
        }
        @Override public String getType(Uri uri) { return "image/jpeg"; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    @Test
    public void cameraPhotoIsCompressedAndSent() throws Exception {
        signIn("guarda1", "senha123", "Carlos Guarda");
        FinishEventActivity screen = finish(event(1001));
        // Registered under the authority media, which MediaStore uses, so the app's inserts and
        // queries for the camera output reach Media.
        Robolectric.setupContentProvider(Media.class, "media");
        Media.photo = new File(screen.getCacheDir(), "camera.jpg");
        try (FileOutputStream out = new FileOutputStream(Media.photo)) {
            // Writes a 2000x1400 JPEG at quality 90 where the provider's _data column points,
            // before the screen asks for it.
            Bitmap.createBitmap(2000, 1400, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }

        screen.findViewById(R.id.photoEvent).performClick();
        Intent camera = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // The result comes back with null data, so the photo can reach the screen only through
        // Media's row.
        shadowOf(screen).receiveResult(camera, Activity.RESULT_OK, null);
        waitUntil(() -> !server.photos(2001).isEmpty());

        byte[] sent = server.photos(2001).get(0);
        Bitmap decoded = BitmapFactory.decodeByteArray(sent, 0, sent.length);
        // Halved while both sides stay at least 960x640.
        assertEquals(1000, decoded.getWidth());

        // A camera result for a screen rebuilt while the camera app was open has no photo to send.
        FinishEventActivity rebuilt = finish(event(1001));
        // Called directly on a screen that never launched the camera, so the upload count stays at
        // the single photo from the first screen.
        rebuilt.onActivityResult(0, Activity.RESULT_OK, null);
        waitUntil(() -> true);
        assertEquals(1, server.photos(2001).size());
    }

    private static boolean closeSent() {
        // True if any request so far went to the close path, whatever the server answered.
        return server.requests().stream().anyMatch(r -> r.path().equals("vtr/closeEquipmentEvent"));
    }

    @Test
    public void missingTypeOrDescriptionShowsItsErrorAndSendsNothing() {
        signIn("guarda1", "senha123", "Carlos Guarda");
        FinishEventActivity screen = finish(event(1001));
        Spinner spinner = screen.findViewById(R.id.SpinnerFeedbackType);
        EditText description = screen.findViewById(R.id.EditText);

        // No type: the placeholder row shows the error.
        description.setText("Tudo em ordem");
        screen.findViewById(R.id.finish).performClick();
        // The snackbar shows that validation has run after the click.
        waitUntil(() -> snackbar(screen) != null);
        TextView row = spinner.getSelectedView().findViewById(R.id.dropdown);
        assertEquals(screen.getString(R.string.selectRequired), row.getError().toString());
        assertEquals(screen.getString(R.string.fieldRequired), snackbar(screen));
        assertNull(description.getError());

        // A type but a blank description: the description shows the error.
        choose(spinner, 2);
        // Whitespace alone is treated as a blank description.
        description.setText("  ");
        screen.findViewById(R.id.finish).performClick();
        waitUntil(() -> true);
        assertEquals(screen.getString(R.string.tvDescriptionRequired), description.getError().toString());
        // Neither refused attempt reached the server or closed the screen.
        assertFalse(closeSent());
        assertFalse(screen.isFinishing());
    }

    @Test
    public void driverBoundToCloseInPlaceClosesOnlyWithin200Metres() {
        signIn("guarda2", "senha456", "Ana Vigilante");
        // guarda2's event 1005 is kept on the server as 2005.
        FinishEventActivity screen = finish(event(1005));
        // Row 4, the last of the five rows.
        choose(screen.findViewById(R.id.SpinnerFeedbackType), 4);

        // About 300 m north of the equipment (-22.905560, -47.060830): refused.
        fix(-22.902860, -47.060830);
        screen.findViewById(R.id.finish).performClick();
        // The refusal is a dialog shown straight away, so no wait is needed before reading it.
        assertEquals(screen.getString(R.string.far_away_poi),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertFalse(closeSent());

        // About 100 m away: sent.
        fix(-22.904660, -47.060830);
        screen.findViewById(R.id.finish).performClick();
        waitUntil(() -> screen.isFinishing());
        assertEquals(StandInServer.CLOSED, server.status(2005));
        // The close carries the accepted fix, not the refused one.
        assertEquals("-22.90466", server.equipmentEvent(2005).get("nmLatitude").getAsString());
    }

    @Test
    public void driverBoundToCloseInPlaceWithoutAFixGetsTheLocationError() {
        signIn("guarda2", "senha456", "Ana Vigilante");
        FinishEventActivity screen = finish(event(1005));
        choose(screen.findViewById(R.id.SpinnerFeedbackType), 4);

        // No fix() has been given in this test, so the app has no location when the button is
        // pressed.
        screen.findViewById(R.id.finish).performClick();
        waitUntil(() -> snackbar(screen) != null);
        assertEquals(screen.getString(R.string.Failed_location), snackbar(screen));
        assertFalse(closeSent());
    }

    @Test
    public void withoutTypesFromTheServerFinishingAsksForTheFieldsAndSendsNothing() {
        signIn("guarda1", "senha123", "Carlos Guarda");
        EquipmentEventProcessed event = event(1001);
        // The central changed the guard's password since the list loaded: the types are refused.
        User user = UserDao.getIntance().getUser();
        user.setPassword("senha-antiga");
        user.save();
        // Clears the API object that ElnorelApiServer holds, so requests from here on are not made
        // through the one set up while the list loaded.
        ElnorelApiServer.setElnorelAPI(null);
        // start() is used instead of finish(Intent): with no types the spinner never gets past its
        // placeholder, so finish's wait would never be met.
        FinishEventActivity screen = start(FinishEventActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), FinishEventActivity.class).putExtra("EquipmentEvent", event));
        // The request reaching the server is the only sign the load was tried, since the spinner
        // stays at its placeholder.
        waitUntil(() -> server.requests().stream().anyMatch(r -> r.path().equals("vtr/getEquipmentEventType")));

        ((EditText) screen.findViewById(R.id.EditText)).setText("Tudo em ordem");
        screen.findViewById(R.id.finish).performClick();
        // With only the placeholder row, finishing reports the missing type.
        waitUntil(() -> screen.getString(R.string.fieldRequired).equals(snackbar(screen)));
        assertFalse(closeSent());
        assertFalse(screen.isFinishing());
    }
}
