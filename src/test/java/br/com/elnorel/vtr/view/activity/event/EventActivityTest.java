/*
 * Exercises the event list screen against the test server. Opening the list loads the driver's
 * events and stores all four locally. The queued ones are shown as recycler rows and the one in
 * progress is pinned in a separate view, after which the event types are fetched. A click on
 * either starts the detail with the event in the EVENT extra. Further checks cover rebinding a row
 * without a zone, location fixes that reach the server, a replaced locator listener, and a
 * travel-cancelled flag that raises a dialog after a pushed reload and is cleared by OK.
 */
package br.com.elnorel.vtr.view.activity.event;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import br.com.elnorel.vtr.AppTestBase;
import br.com.elnorel.vtr.R;
import br.com.elnorel.vtr.dao.EquipmentEventProcessedDao;
import br.com.elnorel.vtr.dao.EquipmentEventProcessedTypeDao;
import br.com.elnorel.vtr.event.UpdateEquipmentEvent;
import br.com.elnorel.vtr.model.EquipmentEventProcessed;
import br.com.elnorel.vtr.model.Position;
import br.com.elnorel.vtr.view.activity.clockPoint.TimeAttendanceActivity;
import br.com.elnorel.vtr.view.activity.eventDetail.EventDetailActivity;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.annotation.Config;

/** The event list. Tall screen so every row is laid out. */
@Config(qualifiers = "h1200dp")
public class EventActivityTest extends AppTestBase {

    @Test
    public void listStoresTheServerEventsShowsTheQueuedOnesAndPinsTheOneInProgress() throws Exception {
        signIn("guarda1", "senha123", "Carlos Guarda");
        // Started first so the test can check that opening the list finishes the time attendance
        // screen.
        TimeAttendanceActivity earlier = start(TimeAttendanceActivity.class);
        EventActivity list = start(EventActivity.class);
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        LinearLayout pinned = list.findViewById(R.id.event_view);
        // Three queued rows plus the one pinned view account for the four events stored below.
        waitUntil(() -> rows.getChildCount() == 3 && pinned.getChildCount() == 1);

        assertTrue(earlier.isFinishing());
        assertEquals(4, EquipmentEventProcessedDao.getIntance().getEquipmentEventProcessed().size());
        // row() joins account, sensor type and zone with a bar; the zone text pairs the zone
        // number with its name.
        assertEquals("Cliente: 1002[Casa] Residência Almeida|Evento: Pânico|Zona: 2 - Botão de pânico", row(rows, 0));
        assertEquals("Cliente: 1003 Depósito Ferragens Lima|Evento: Falha de energia|Zona: 1 - Galpão", row(rows, 1));
        assertEquals("Cliente: 1002[Casa] Residência Almeida|Evento: Disparo de alarme|Zona: 1 - Portão", row(rows, 2));
        assertEquals("Disparo de alarme\n1001[Loja] Padaria Trigo Dourado",
                ((TextView) pinned.findViewById(R.id.tvSensorType)).getText().toString());
        // The types are fetched after the list is shown, so their count is polled rather than
        // asserted at once.
        waitUntil(() -> EquipmentEventProcessedTypeDao.getIntance().getEquipmentEventProcessedType().size() == 4);

        // The pinned view and the second row each start the detail carrying their own event, 1001
        // and 1003.
        pinned.getChildAt(0).performClick();
        assertEquals(1001L, (long) openedEvent(list).getIdEquipmentEventProcessed());
        rows.getChildAt(1).performClick();
        assertEquals(1003L, (long) openedEvent(list).getIdEquipmentEventProcessed());

        // A row bound again to an event without a zone shows no zone.
        ((EquipmentEventProcessed) rows.getChildAt(0).getTag()).getEquipmentEvent().setEquipmentZone(null);
        // Binding position 0 again runs the adapter's bind; the empty zone text shows that the
        // change made to the tagged event reached the bind.
        rows.getAdapter().onBindViewHolder(rows.getChildViewHolder(rows.getChildAt(0)), 0);
        assertEquals("", ((TextView) rows.getChildAt(0).findViewById(R.id.tvZone)).getText().toString());

        // A location fix goes through LocatorService to vtr/setCoordinates as the driver's position.
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(-23.5);
        fix.setLongitude(-46.6);
        LocationManager locationManager = (LocationManager) list.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locationManager).simulateLocation(fix);
        // The fix reaches the server asynchronously, so the test polls until a position exists for
        // the user.
        waitUntil(() -> server.position("guarda1") != null);
        JsonObject position = server.position("guarda1");
        assertEquals(-23.5, position.get("nrLatitude").getAsDouble(), 0);
        assertEquals(-46.6, position.get("nrLongitude").getAsDouble(), 0);
    }

    @Test
    public void reloadWithTravelCancelledShowsTheDialogAndOkTellsTheServer() throws Exception {
        signIn("guarda2", "senha456", "Ana Vigilante");
        EventActivity list = start(EventActivity.class);
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        // The list's own setDriverTravelCanceled at opening races the first getEvents; wait both out.
        waitUntil(() -> rows.getChildCount() == 1 && server.requests().size() >= 3);
        assertEquals(1, server.await("vtr/setDriverTravelCanceled", 1, 5000).size());

        // The central flags the travel again (the data file's state), and a push asks to reload.
        server.reset();
        EventBus.getDefault().post(new UpdateEquipmentEvent());
        // The types are fetched once the reloaded answer was handled.
        waitUntil(() -> server.requests().stream().anyMatch(r -> r.path().equals("vtr/getEquipmentEventType")));
        assertEquals("vtr/getEvents", server.requests().get(0).path());
        // The test reads travelDialog straight from the activity, so that field must stay visible
        // to this package.
        assertTrue(list.travelDialog.isShowing());
        AlertDialog dialog = list.travelDialog;
        assertEquals(list.getString(R.string.travelCanceled), shadowOf(dialog).getMessage().toString());

        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // OK clears the flag on the server, and the request it sends carries the driver as its
        // user.
        waitUntil(() -> !server.travelCanceled("guarda2"));
        assertEquals("guarda2", server.await("vtr/setDriverTravelCanceled", 1, 5000).get(0).user());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void aNewListenerOnTheLocatorKeepsGettingFixes() {
        signIn("guarda1", "senha123", "Carlos Guarda");
        EventActivity list = start(EventActivity.class);
        LocationManager locationManager = (LocationManager) list.getSystemService(Context.LOCATION_SERVICE);

        List<Position> received = new ArrayList<>();
        list.locatorService.setCurrentPositionListener(received::add);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(-23.5);
        fix.setLongitude(-46.6);
        shadowOf(locationManager).simulateLocation(fix);
        waitUntil(() -> !received.isEmpty());
        assertEquals(-23.5, received.get(0).getCoordinate().getLatitude(), 0);
    }

    /**
     * Joins the account, sensor type and zone texts of the i-th laid-out child with a bar, so a
     * whole row is compared in one assertion. The index i counts laid-out children, not adapter
     * positions.
     */
    private static String row(RecyclerView rows, int i) {
        View row = rows.getChildAt(i);
        return ((TextView) row.findViewById(R.id.tvAccount)).getText() + "|"
                + ((TextView) row.findViewById(R.id.tvSensorType)).getText() + "|"
                + ((TextView) row.findViewById(R.id.tvZone)).getText();
    }

    /**
     * Takes the intent the list last started, checks that it targets the detail and returns the
     * event in its EVENT extra. Reading the intent this way consumes it, so each click can be
     * checked only once.
     */
    private static EquipmentEventProcessed openedEvent(EventActivity list) {
        Intent intent = shadowOf(list).getNextStartedActivity();
        assertEquals(EventDetailActivity.class.getName(), intent.getComponent().getClassName());
        return (EquipmentEventProcessed) intent.getSerializableExtra("EVENT");
    }
}
