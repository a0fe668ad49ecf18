/*
 * Drives the coordinates button on the first page of the detail opened from the pinned event. With
 * a simulated fix, confirming the prompt sends vtr/setCoordinates with the equipment id. The
 * server's equipment locale then takes the new latitude and longitude, and a success dialog
 * appears. Without a fix a failure snackbar shows, no request is sent and the stored latitude
 * stays as seeded.
 */
package br.com.elnorel.vtr.view.activity.eventDetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.widget.LinearLayout;

import br.com.elnorel.vtr.AppTestBase;
import br.com.elnorel.vtr.R;
import br.com.elnorel.vtr.view.activity.event.EventActivity;

import com.google.gson.JsonObject;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;

import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

/** The detail's coordinates button moves the equipment to the current fix. */
public class EquipmentCoordinatesTest extends AppTestBase {

    @Test
    public void confirmedCurrentFixBecomesTheEquipmentCoordinates() {
        EventDetailActivity detail = openDetailOfTheEventInProgress(true);
        tapCoordinatesAndConfirm(detail);

        // The locale keeps coordinates as strings, so -23.5 is compared as text, and polling waits
        // for the update to arrive.
        waitUntil(() -> "-23.5".equals(locale(server.equipment(501)).get("nmLatitude").getAsString()));
        assertEquals("-46.6", locale(server.equipment(501)).get("nmLongitude").getAsString());
        // Only the equipment update carries idEquipment, which tells it apart from driver position
        // updates sent to the same path.
        JsonObject sent = server.requests().stream().filter(r -> r.path().equals("vtr/setCoordinates")
                && r.body().getAsJsonObject().has("idEquipment")).findFirst().get().body().getAsJsonObject();
        assertEquals(501, sent.get("idEquipment").getAsLong());
        waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog().isShowing()
                && detail.getString(R.string.location_successfully).equals(
                        String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage())));
    }

    @Test
    public void withoutAFixTheErrorShowsAndNothingIsSent() {
        EventDetailActivity detail = openDetailOfTheEventInProgress(false);
        tapCoordinatesAndConfirm(detail);

        waitUntil(() -> detail.getString(R.string.Failed_location).equals(snackbar(detail)));
        assertTrue(server.requests().stream().noneMatch(r -> r.path().equals("vtr/setCoordinates")));
        // The seeded latitude is still in place, so no update reached the equipment.
        assertEquals("-23.550520", locale(server.equipment(501)).get("nmLatitude").getAsString());
    }

    /**
     * Signs in, opens the list and waits for the pinned event. When withFix is true, a fix is
     * delivered before the pinned view is clicked and the detail is started.
     */
    private EventDetailActivity openDetailOfTheEventInProgress(boolean withFix) {
        signIn("guarda1", "senha123", "Carlos Guarda");
        EventActivity list = start(EventActivity.class);
        LinearLayout pinned = list.findViewById(R.id.event_view);
        waitUntil(() -> pinned.getChildCount() == 1);
        if (withFix) {
            Location fix = new Location(LocationManager.GPS_PROVIDER);
            fix.setLatitude(-23.5);
            fix.setLongitude(-46.6);
            shadowOf((LocationManager) list.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
        }
        pinned.getChildAt(0).performClick();
        return start(EventDetailActivity.class, shadowOf(list).getNextStartedActivity());
    }

    /**
     * Waits for page 0 and its view to exist, taps the coordinates button, checks that the prompt
     * shows the change-location message with a visible cancel button, and confirms.
     */
    private static void tapCoordinatesAndConfirm(EventDetailActivity detail) {
        FragmentPagerItemAdapter pages = (FragmentPagerItemAdapter) ((ViewPager) detail.findViewById(R.id.viewpager)).getAdapter();
        waitUntil(() -> pages.getPage(0) != null && pages.getPage(0).getView() != null);
        pages.getPage(0).getView().findViewById(R.id.buttonCoordinates).performClick();
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(detail.getString(R.string.wantChangeLocation), String.valueOf(shadowOf(ask).getMessage()));
        assertEquals(View.VISIBLE, ask.getButton(DialogInterface.BUTTON_NEGATIVE).getVisibility());
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /**
     * Returns the nested locale object where the server keeps an equipment's coordinates.
     */
    private static JsonObject locale(JsonObject equipment) {
        return equipment.getAsJsonObject("locale");
    }
}
