package br.com.elnorel.vtr;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import br.com.elnorel.vtr.api.ElnorelApiServer;
import br.com.elnorel.vtr.model.User;
import br.com.elnorel.vtr.service.location.CurrentPositionProvider;
import br.com.elnorel.vtr.view.activity.event.EventActivity;

import com.google.firebase.FirebaseApp;
import com.google.firebase.provider.FirebaseInitProvider;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import stubs.server.StandInServer;

/**
 * Base of the app's tests: the app runs in Robolectric against the stand-in server, which starts
 * once per JVM (ConfigAPI reads its address once) and is reset before each test. Each test starts
 * as a fresh process would: Firebase's manifest provider is created, and the app's static state
 * that outlives a Robolectric test is cleared.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    protected static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        if (server == null) {
            server = StandInServer.start();
            System.setProperty("elnorel.api.baseUrl", server.url());
        }
    }

    @Before
    public void startProcess() throws Exception {
        server.reset();
        setStatic(EventBus.class, "defaultInstance", null);
        setStatic(ElnorelApplication.class, "sCurrentPositionProvider", null);
        setStatic(CurrentPositionProvider.class, "location", null);
        ElnorelApiServer.setElnorelAPI(null);
        EventActivity.idEquipmentEventProcessedOnMove = 0L;
        EventActivity.flHasTravelCanceled = false;
        FirebaseApp.clearInstancesForTest();
        Robolectric.setupContentProvider(FirebaseInitProvider.class, BuildConfig.APPLICATION_ID + ".firebaseinitprovider");
    }

    protected static void setStatic(Class<?> type, String name, Object value) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }

    /**
     * Runs the main looper until the condition holds, while the app's worker threads and the
     * stand-in server answer.
     */
    protected static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Stores the signed-in user as LoginActivity does, so later calls carry its credentials. */
    protected static User signIn(String username, String password, String name) {
        User user = new User();
        user.setUsername(username);
        user.setPassword(password);
        user.setNmUserMobile(name);
        user.save();
        return user;
    }

    protected static <T extends Activity> T start(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    protected static <T extends Activity> T start(Class<T> type) {
        return start(type, new Intent(RuntimeEnvironment.getApplication(), type));
    }

    /** Opens the screen as Android does, then closes it: it must have left the EventBus. */
    protected static void assertLeavesTheEventBusWhenClosed(Class<? extends Activity> type) {
        ActivityController<? extends Activity> screen = Robolectric.buildActivity(type).setup();
        assertTrue(EventBus.getDefault().isRegistered(screen.get()));
        screen.pause().stop().destroy();
        assertFalse(EventBus.getDefault().isRegistered(screen.get()));
    }

    protected static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** The text of the snackbar the screen shows, or null. */
    protected static String snackbar(Activity screen) {
        TextView text = screen.findViewById(com.google.android.material.R.id.snackbar_text);
        return text == null ? null : text.getText().toString();
    }

    /** Answers the activity's last permission request as a user who grants everything. */
    protected static void grantRequestedPermissions(Activity activity) {
        answerRequestedPermissions(activity, PackageManager.PERMISSION_GRANTED);
    }

    /** Answers the activity's last permission request with the same result for each one. */
    protected static void answerRequestedPermissions(Activity activity, int result) {
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        if (result == PackageManager.PERMISSION_GRANTED) {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
        }
        int[] results = new int[request.requestedPermissions.length];
        java.util.Arrays.fill(results, result);
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
    }

    /** The class name of the next screen of the app that was started, or null. */
    protected static String nextScreen() {
        Intent intent;
        do {
            intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        } while (intent != null && intent.getComponent() == null);
        return intent == null ? null : intent.getComponent().getClassName();
    }
}
