/*
 * Walks a signed-in driver from the event list through the event detail to the give-back screen.
 * The event in progress is reached by clicking the pinned view. Each activity a screen starts is
 * read from that screen's shadow and then started explicitly by the test. An empty description is
 * refused on the screen and a filled one is sent to the server exactly once. Afterwards both the
 * give-back screen and the detail are finishing, and the server holds the turned-back status and
 * the description for event 2001.
 */
package br.com.elnorel.vtr.view.activity.EventGiveBack;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;

import br.com.elnorel.vtr.AppTestBase;
import br.com.elnorel.vtr.R;
import br.com.elnorel.vtr.model.enumType.EventType;
import br.com.elnorel.vtr.view.activity.event.EventActivity;
import br.com.elnorel.vtr.view.activity.eventDetail.EventDetailActivity;

import com.google.gson.JsonObject;

import org.junit.Test;

import stubs.server.StandInServer;

public class GiveBackEventActivityTest extends AppTestBase {

    @Test
    public void describedEventGoesBackToTheServerAndTheScreensClose() {
        signIn("guarda1", "senha123", "Carlos Guarda");
        // The list pins the event in progress; tapping it opens the detail, whose give-back
        // button opens this screen.
        EventActivity list = start(EventActivity.class);
        ViewGroup pinned = list.findViewById(R.id.event_view);
        // The pinned view fills only once the list's load has been answered, so the click waits
        // until it has a child.
        waitUntil(() -> pinned.getChildCount() > 0);
        pinned.getChildAt(0).performClick();
        EventDetailActivity detail = start(EventDetailActivity.class, shadowOf(list).getNextStartedActivity());
        detail.findViewById(R.id.giveBack).performClick();
        Intent next = shadowOf(detail).getNextStartedActivity();
        assertEquals(GiveBackEventActivity.class.getName(), next.getComponent().getClassName());
        GiveBackEventActivity screen = start(GiveBackEventActivity.class, next);

        // No description: its error and the snackbar show, and nothing is sent.
        EditText description = screen.findViewById(R.id.EditText);
        screen.findViewById(R.id.finish).performClick();
        waitUntil(() -> snackbar(screen) != null);
        assertEquals(screen.getString(R.string.tvDescriptionRequired), description.getError().toString());
        assertEquals(screen.getString(R.string.fieldRequired), snackbar(screen));

        description.setText("Cliente no local, cancelou o atendimento");
        screen.findViewById(R.id.finish).performClick();
        // Finishing happens after the send completes, so the test polls instead of asserting right
        // after the click.
        waitUntil(() -> screen.isFinishing());
        assertTrue(detail.isFinishing());

        assertEquals(StandInServer.TURNED_BACK, server.status(2001));
        JsonObject sent = server.equipmentEvent(2001);
        assertEquals(EventType.On_TurnBack.longValue(), sent.get("idEquipmentEventProcessedType").getAsLong());
        assertEquals("Cliente no local, cancelou o atendimento", sent.get("nmDescription").getAsString());
        // A count of one shows that the refused first click sent nothing and the second click sent
        // once.
        assertEquals(1, server.requests().stream().filter(r -> r.path().equals("vtr/turnBackEquipmentEvent")).count());
    }
}
