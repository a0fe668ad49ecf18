/*
 * The tests share pickRoute, which signs in, checks that the three route rows appear in order,
 * refreshes the list and taps one row. Each test then checks which screen opens and which of the
 * server's two route slots got the tapped row's id. The helpers that wait on the list, refresh it
 * and catch the next screen come from VehicleActivityTest.
 */
package br.com.elnorel.vtr.view.activity.routes;

import static br.com.elnorel.vtr.view.activity.vehicle.VehicleActivityTest.awaitNextScreen;
import static br.com.elnorel.vtr.view.activity.vehicle.VehicleActivityTest.listOf;
import static br.com.elnorel.vtr.view.activity.vehicle.VehicleActivityTest.pullToRefresh;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import androidx.recyclerview.widget.RecyclerView;

import br.com.elnorel.vtr.AppTestBase;
import br.com.elnorel.vtr.R;
import br.com.elnorel.vtr.view.activity.base.BaseListActivity;
import br.com.elnorel.vtr.view.activity.event.EventActivity;

import org.junit.Test;

/** The first and the second route: the same list, each choice sent to its own path. */
public class RoutesActivityTest extends AppTestBase {

    /** Shows the routes, pulls to refresh, then taps the row at position. */
    private void pickRoute(Class<? extends BaseListActivity> type, int position) throws Exception {
        signIn("guarda1", "senha123", "Carlos Guarda");
        BaseListActivity screen = start(type);
        // Waits for three rows to be laid out, so each view holder read below exists.
        RecyclerView list = listOf(screen, 3);
        String[] names = {"Rota Centro", "Rota Norte", "Rota Sul"};
        for (int i = 0; i < names.length; i++) {
            assertEquals(names[i], text(list.findViewHolderForAdapterPosition(i).itemView, R.id.routeTitle));
        }
        pullToRefresh(screen);
        // Two getRoutes requests: one from opening the list and one from the refresh.
        assertEquals(2, server.await("vtr/getRoutes", 2, 5000).size());
        // The tap must come after the refresh, so the choice is made on the reloaded list.
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    @Test
    public void firstRouteIsSentToSetRouteAndTheSecondListOpens() throws Exception {
        pickRoute(RoutesActivity.class, 1);
        assertEquals(RoutesSecActivity.class.getName(), awaitNextScreen());
        assertEquals(Long.valueOf(402), server.route("guarda1"));
        assertNull(server.routeSec("guarda1"));
    }

    @Test
    public void secondRouteIsSentToSetRouteSecAndTheEventsOpen() throws Exception {
        pickRoute(RoutesSecActivity.class, 2);
        assertEquals(EventActivity.class.getName(), awaitNextScreen());
        assertEquals(Long.valueOf(403), server.routeSec("guarda1"));
        assertNull(server.route("guarda1"));
    }

    @Test
    public void closedRouteListsLeaveTheEventBus() {
        signIn("guarda1", "senha123", "Carlos Guarda");
        // Both list screens are checked after signing in.
        assertLeavesTheEventBusWhenClosed(RoutesActivity.class);
        assertLeavesTheEventBusWhenClosed(RoutesSecActivity.class);
    }
}
