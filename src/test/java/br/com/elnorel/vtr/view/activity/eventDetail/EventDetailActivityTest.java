/*
 * Tests the event detail as the list opens it, with one list activity kept in the list field
 * across detail visits. openList signs in and sets up the list. tapPinned and tapRow click an
 * entry, stop the list and start the detail from a parcelled copy of the intent the list started.
 * backToList restarts the list and waits for its reload. The tests check the four tabs, the step
 * button that moves an event through start, on site and finish, pausing, giving back, and how an
 * event other than the one in progress is shown.
 */
package br.com.elnorel.vtr.view.activity.eventDetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Parcel;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import br.com.elnorel.vtr.AppTestBase;
import br.com.elnorel.vtr.R;
import br.com.elnorel.vtr.model.EquipmentEventProcessed;
import br.com.elnorel.vtr.model.enumType.EventType;
import br.com.elnorel.vtr.view.activity.EventGiveBack.GiveBackEventActivity;
import br.com.elnorel.vtr.view.activity.event.EventActivity;
import br.com.elnorel.vtr.view.activity.finish.FinishEventActivity;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * The event detail, opened as the list opens it. Tall screen so every list row is laid out.
 */
@Config(qualifiers = "h1200dp")
public class EventDetailActivityTest extends AppTestBase {

    /**
     * The list's controller, kept so its lifecycle can be stopped and restarted around each detail
     * visit.
     */
    private ActivityController<EventActivity> list;
    /**
     * True while the list is resumed; openDetail pauses and stops the list only when this is set,
     * so those steps never run twice.
     */
    private boolean listInFront;

    @Test
    public void detailOfTheEventInProgressShowsItsFourTabsAndSendsOnSite() throws Exception {
        openList("guarda1", "senha123", 3);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(-23.5);
        fix.setLongitude(-46.6);
        // The fix arrives before the detail opens, and it becomes the start address of the map
        // intent checked below.
        shadowOf((LocationManager) list.get().getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
        EventDetailActivity detail = tapPinned();

        View info = tab(detail, 0);
        assertEquals("1001[Loja] Padaria Trigo Dourado", text(info, R.id.tv_client_name));
        assertEquals("Marta Souza", text(info, R.id.tv_responsible_name));
        assertEquals("2 - Salão", text(info, R.id.tv_sensor_zone_name));
        assertEquals("Rua das Flores 120 Centro São Paulo 01001-000", text(info, R.id.tv_Address_name) + " "
                + text(info, R.id.tv_Number_name) + " " + text(info, R.id.tv_District_name) + " "
                + text(info, R.id.tv_City_name) + " " + text(info, R.id.tv_PostalCode_name));
        // For this event in progress, only the place icon carries a colour filter.
        assertNull(((ImageView) info.findViewById(R.id.IVcar)).getColorFilter());
        assertNotNull(((ImageView) info.findViewById(R.id.IVpacle)).getColorFilter());
        assertEquals(View.VISIBLE, info.findViewById(R.id.buttonCoordinates).getVisibility());
        info.findViewById(R.id.mapEvent).performClick();
        Intent map = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, map.getAction());
        // saddr is the simulated fix and daddr is the equipment's stored coordinates.
        assertEquals("http://maps.google.com/maps?saddr=-23.5,-46.6&daddr=-23.55052,-46.633308", map.getDataString());

        View notes = tab(detail, 1);
        assertEquals("Sim Não Sim Inativo", text(notes, R.id.tvDogValue) + " " + text(notes, R.id.tvGunValue) + " "
                + text(notes, R.id.tvKeyValue) + " " + text(notes, R.id.tvVacationModeValue));
        assertEquals("Cão no quintal dos fundos. Chave com o vizinho do 122.", text(notes, R.id.tvTaticalNoteValue));
        assertEquals("Cliente pediu verificação do salão.", text(notes, R.id.tvNmDescriptionValue));
        assertEquals("Marta Souza", text(notes, R.id.tvNmClientLoginValue));
        View phone = notes.findViewById(R.id.tvNmPhoneExternalValue);
        assertEquals("(11) 95555-0601", ((TextView) phone).getText().toString());
        phone.performClick();
        // The first tap only requests CALL_PHONE; the call intent comes from a second tap made
        // after the permission is granted.
        assertEquals(Manifest.permission.CALL_PHONE, shadowOf(detail).getLastRequestedPermission().requestedPermissions[0]);
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getAction());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        phone.performClick();
        Intent call = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        // The dialled number keeps only digits and adds a leading 0, unlike the formatted text
        // shown on screen.
        assertEquals("tel:011955550601", call.getDataString());

        RecyclerView zones = tab(detail, 2).findViewById(R.id.equipmentZones);
        waitUntil(() -> zones.getChildCount() == 3);
        assertEquals("Porta da frente", text(zones.getChildAt(0), R.id.tvSensorType));
        // Zones are requested by the equipment event id 2001, not by the processed id 1001 the
        // list shows.
        assertEquals(2001, server.await("vtr/getEquipmentZones", 1, 0).get(0).body().getAsJsonObject().get("idEquipmentEvent").getAsLong());

        RecyclerView history = tab(detail, 3).findViewById(R.id.equipmentEvents);
        // The adapter can be set after the page appears, so the test waits for it and for its four
        // items.
        waitUntil(() -> history.getAdapter() != null && history.getAdapter().getItemCount() == 4);
        assertEquals("Data: 05/03/2024 19:02:55", text(history.getChildAt(1), R.id.tvTimeEvent));
        assertEquals(501, server.await("vtr/getNotifications", 1, 0).get(0).body().getAsJsonObject().get("idEquipment").getAsLong());

        assertEquals(View.VISIBLE, detail.findViewById(R.id.pauseTravel).getVisibility());
        stepButton(detail, R.string.on_site).performClick();
        waitUntil(detail::isFinishing);
        // server.step reads the step the server now holds for equipment event 2001.
        assertEquals(EventType.On_site, server.step(2001));
    }

    @Test
    public void stepButtonTakesAPausedEventThroughStartOnSiteAndFinish() throws Exception {
        openList("guarda2", "senha456", 1);
        EventDetailActivity detail = tapRow(1005);
        // Pause_travel stages On_move; this driver may not give events back.
        assertEquals(View.GONE, detail.findViewById(R.id.giveBack).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.pauseTravel).getVisibility());
        assertEquals(View.GONE, tab(detail, 0).findViewById(R.id.buttonCoordinates).getVisibility());
        stepButton(detail, R.string.start).performClick();
        waitUntil(detail::isFinishing);
        assertEquals(EventType.On_move, server.step(2005));

        // Each step closes the detail. With the event now in progress, the reloaded list shows no
        // queued rows, only the pinned view.
        backToList(0);
        detail = tapPinned();
        stepButton(detail, R.string.on_site).performClick();
        waitUntil(detail::isFinishing);
        assertEquals(EventType.On_site, server.step(2005));

        backToList(0);
        detail = tapPinned();
        stepButton(detail, R.string.finish).performClick();
        Intent finish = shadowOf(detail).getNextStartedActivity();
        assertEquals(FinishEventActivity.class.getName(), finish.getComponent().getClassName());
        EquipmentEventProcessed staged = (EquipmentEventProcessed) finish.getSerializableExtra("EquipmentEvent");
        assertEquals(EventType.Closed, staged.getEquipmentEventProcessedStep().getIdEquipmentEventProcessedStep());
        // Only the finish screen closes the event.
        assertEquals(EventType.On_site, server.step(2005));
    }

    @Test
    public void pausingFreesTheListAndAReceivedEventOpenedIsSentAsViewed() throws Exception {
        openList("guarda1", "senha123", 3);
        EventDetailActivity detail = tapPinned();
        detail.findViewById(R.id.pauseTravel).performClick();
        waitUntil(detail::isFinishing);
        assertEquals(EventType.Pause_travel, server.step(2001));

        // After the pause, all four events come back as rows and the id of the event on the move
        // is reset to 0.
        backToList(4);
        assertEquals(0L, (long) EventActivity.idEquipmentEventProcessedOnMove);
        detail = tapRow(1004);
        // Opening a received event reports it as Viewed asynchronously, so the server's step is
        // polled.
        waitUntil(() -> EventType.Viewed.equals(server.step(2004)));
        stepButton(detail, R.string.start).performClick();
        waitUntil(detail::isFinishing);
        assertEquals(EventType.On_move, server.step(2004));
    }

    @Test
    public void onlyTheEventInProgressIsWorkedAndGiveBackOpensItsScreen() throws Exception {
        openList("guarda1", "senha123", 3);
        EventDetailActivity other = tapRow(1002);
        // Another event is open while one is in progress: the alert shows, and the step button is
        // hidden but still takes up its space.
        assertEquals(View.VISIBLE, other.findViewById(R.id.tvAlertEventInService).getVisibility());
        assertEquals(View.INVISIBLE, other.findViewById(R.id.EventStep).getVisibility());
        assertEquals(View.GONE, other.findViewById(R.id.pauseTravel).getVisibility());
        // Equipment without coordinates on file offers no directions.
        View noCoordinates = tab(tapRow(1003), 0);
        assertEquals(View.GONE, noCoordinates.findViewById(R.id.mapEvent).getVisibility());
        assertEquals("1 - Galpão", text(noCoordinates, R.id.tv_sensor_zone_name));

        EventDetailActivity current = tapPinned();
        assertEquals(View.GONE, current.findViewById(R.id.tvAlertEventInService).getVisibility());
        current.findViewById(R.id.giveBack).performClick();
        Intent giveBack = shadowOf(current).getNextStartedActivity();
        assertEquals(GiveBackEventActivity.class.getName(), giveBack.getComponent().getClassName());
        assertEquals(1001L, (long) ((EquipmentEventProcessed) giveBack.getSerializableExtra("EquipmentEvent")).getIdEquipmentEventProcessed());
        // The received event behind the alert was not marked Viewed.
        assertEquals(EventType.Received_by_car, server.step(2002));
    }

    /**
     * Uses the user id as the display name, sets up a fresh list and waits for its first load with
     * the expected number of rows.
     */
    private void openList(String user, String password, int rows) {
        signIn(user, password, user);
        list = Robolectric.buildActivity(EventActivity.class).setup();
        listInFront = true;
        waitForList(1, rows);
    }

    /** The detail closed: the list comes back to the front and reloads in onStart. */
    private void backToList(int rows) {
        // Restarting the list triggers one more getEvents, so the target is the current count plus
        // one.
        long loads = count("vtr/getEvents") + 1;
        list.restart().resume();
        listInFront = true;
        waitForList(loads, rows);
    }

    /** The list handled its loads: the types are fetched once each answer was shown. */
    private void waitForList(long loads, int rows) {
        RecyclerView recycler = list.get().findViewById(R.id.recyclerView);
        // Both counts must reach loads. The types request follows each handled getEvents answer,
        // so matching counts mean the latest answer was shown before the rows are counted.
        waitUntil(() -> count("vtr/getEquipmentEventType") == loads && count("vtr/getEvents") == loads);
        assertEquals(rows, recycler.getChildCount());
    }

    /**
     * Counts the recorded requests sent to the given path.
     */
    private static long count(String path) {
        return server.requests().stream().filter(r -> r.path().equals(path)).count();
    }

    private EventDetailActivity tapPinned() {
        LinearLayout pinned = list.get().findViewById(R.id.event_view);
        pinned.getChildAt(0).performClick();
        return openDetail();
    }

    /**
     * Clicks each laid-out row whose tagged event has the given id. If no row matches, openDetail
     * fails because no intent was started.
     */
    private EventDetailActivity tapRow(long idEquipmentEventProcessed) {
        RecyclerView rows = list.get().findViewById(R.id.recyclerView);
        for (int i = 0; i < rows.getChildCount(); i++) {
            View row = rows.getChildAt(i);
            if (((EquipmentEventProcessed) row.getTag()).getIdEquipmentEventProcessed() == idEquipmentEventProcessed) {
                row.performClick();
            }
        }
        return openDetail();
    }

    /**
     * Checks that the list started the detail, stops the list if it is still in front, then starts
     * the detail from the intent.
     */
    private EventDetailActivity openDetail() {
        Intent intent = shadowOf(list.get()).getNextStartedActivity();
        assertEquals(EventDetailActivity.class.getName(), intent.getComponent().getClassName());
        if (listInFront) {
            // Stopping the list here matches Android stopping it when the detail covers it;
            // backToList restarts it later.
            list.pause().stop();
            listInFront = false;
        }
        // Android hands the extras over parcelled: the detail gets its own copy of the event.
        Parcel parcel = Parcel.obtain();
        intent.writeToParcel(parcel, 0);
        // Rewinding to position 0 lets createFromParcel read back what writeToParcel wrote.
        parcel.setDataPosition(0);
        return start(EventDetailActivity.class, Intent.CREATOR.createFromParcel(parcel));
    }

    /** Taps the tab and returns its page once created. */
    private static View tab(EventDetailActivity detail, int i) {
        ((SmartTabLayout) detail.findViewById(R.id.viewpagertab)).getTabAt(i).performClick();
        FragmentPagerItemAdapter pages = (FragmentPagerItemAdapter) ((ViewPager) detail.findViewById(R.id.viewpager)).getAdapter();
        // A page's fragment exists only once the tab switch has been handled, so the test waits
        // for it and for its view.
        waitUntil(() -> pages.getPage(i) != null && pages.getPage(i).getView() != null);
        return pages.getPage(i).getView();
    }

    /**
     * Returns the step button after checking that it is visible and labelled with the given string
     * resource, so a wrong step fails the test before any click.
     */
    private static View stepButton(EventDetailActivity detail, int label) {
        TextView button = detail.findViewById(R.id.EventStep);
        assertEquals(View.VISIBLE, button.getVisibility());
        assertEquals(detail.getString(label), button.getText().toString());
        return button;
    }
}
