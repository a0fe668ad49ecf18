/*
 * Tests the vehicle list and holds list helpers that the route tests reuse: waiting for rows,
 * forcing a refresh and catching the next screen. The list test reads each row's model, type and
 * icon, then refreshes and taps a row. It checks the car the server recorded for the guard and the
 * screen that opens. The other tests cover a list that fails to load and leaving the event bus.
 */
package br.com.elnorel.vtr.view.activity.vehicle;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import br.com.elnorel.vtr.AppTestBase;
import br.com.elnorel.vtr.R;
import br.com.elnorel.vtr.view.activity.routes.RoutesActivity;

import java.lang.reflect.Field;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class VehicleActivityTest extends AppTestBase {

    /** Waits until the screen's list shows count rows, and returns it. */
    public static RecyclerView listOf(Activity screen, int count) {
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        // Both counts must match: the adapter's count shows the data arrived, and the child count
        // shows the rows are laid out, which findViewHolderForAdapterPosition needs to return a
        // holder.
        waitUntil(() -> list.getAdapter().getItemCount() == count && list.getChildCount() == count);
        return list;
    }

    /**
     * Pulls to refresh. Robolectric draws no frames, so the spinner's animation, at whose end
     * SwipeRefreshLayout calls the listener the screen set, never ends: the listener is called here.
     */
    public static void pullToRefresh(Activity screen) throws Exception {
        // Reads SwipeRefreshLayout's private mListener by reflection; getDeclaredField throws if
        // the library has no field by that name.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(screen.findViewById(R.id.swipe_container))).onRefresh();
    }

    /** Waits until the screen starts another one and returns its class name. */
    public static String awaitNextScreen() {
        // Peeks, which leaves the started Intent in place for nextScreen to read.
        waitUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        return nextScreen();
    }

    private static int iconOf(View row) {
        // Returns the resource id the shown drawable was created from, for comparison with
        // R.drawable ids.
        return shadowOf(((ImageView) row.findViewById(R.id.icon_vehicle)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void listsTheCarsAndTheTappedOneIsSentAndRoutesOpen() throws Exception {
        signIn("guarda1", "senha123", "Carlos Guarda");
        VehicleActivity screen = start(VehicleActivity.class);
        RecyclerView list = listOf(screen, 3);
        View car = list.findViewHolderForAdapterPosition(0).itemView;
        View motorcycle = list.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("Fiat Uno", text(car, R.id.vehicleModel));
        assertEquals("Carro", text(car, R.id.vehicleType));
        assertEquals(R.drawable.ic_directions_car, iconOf(car));
        assertEquals("Honda CG 160", text(motorcycle, R.id.vehicleModel));
        assertEquals("Moto", text(motorcycle, R.id.vehicleType));
        assertEquals(R.drawable.ic_motorcycle, iconOf(motorcycle));

        pullToRefresh(screen);
        // One getCars request from opening the screen and one from the refresh.
        assertEquals(2, server.await("vtr/getCars", 2, 5000).size());

        motorcycle.performClick();
        assertEquals(RoutesActivity.class.getName(), awaitNextScreen());
        // The tapped motorcycle's id is what the server records as the guard's car.
        assertEquals(Long.valueOf(302), server.car("guarda1"));
    }

    @Test
    public void aListThatDoesNotLoadShowsTheEmptyView() {
        // A wrong password makes the server refuse the list load.
        signIn("guarda1", "wrong password", "Carlos Guarda");
        VehicleActivity screen = start(VehicleActivity.class);
        waitUntil(() -> screen.findViewById(R.id.empty_view).getVisibility() == View.VISIBLE);
        // The list itself is hidden while the empty view shows.
        assertEquals(View.GONE, screen.findViewById(R.id.recyclerView).getVisibility());
    }

    @Test
    public void closedScreenLeavesTheEventBus() {
        signIn("guarda1", "senha123", "Carlos Guarda");
        assertLeavesTheEventBusWhenClosed(VehicleActivity.class);
    }
}
