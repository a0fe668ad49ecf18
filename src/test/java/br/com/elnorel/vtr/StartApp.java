package br.com.elnorel.vtr;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import br.com.elnorel.vtr.view.activity.splash.SplashScreenActivity;

import java.time.Duration;

import org.junit.Test;

/**
 * The README's start command, not a test: Robolectric hosts the app as Android would (the
 * application from the manifest, then Firebase's init provider in AppTestBase), against the
 * stand-in server; the launcher activity starts, its permission request is granted, and the screen
 * it opens is started and printed. Run with: mvn -q test -Dtest=StartApp
 */
public class StartApp extends AppTestBase {

    @Test
    public void start() throws Exception {
        System.out.println("Stand-in server: " + server.url());
        SplashScreenActivity splash = start(SplashScreenActivity.class);
        if (shadowOf(splash).getLastRequestedPermission() != null) {
            grantRequestedPermissions(splash);
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Class<? extends Activity> next = Class.forName(nextScreen()).asSubclass(Activity.class);
        Activity screen = start(next);
        System.out.println("Screen: " + screen.getClass().getName());
        print(screen.getWindow().getDecorView());
    }

    private static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            CharSequence shown = text.getText().length() > 0 ? text.getText() : text.getHint();
            if (shown != null) {
                System.out.println("  " + view.getClass().getSimpleName() + ": " + shown);
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
