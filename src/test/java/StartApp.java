/*
 * Runs one full app start in Robolectric against a local GameServer and prints the company lines,
 * the screen that follows the splash, and the script call for the collection switch.
 */
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obvavo.cocosplayer.bridge.FunctionBridgeContainer;
import com.obvavo.core.R;

import gameserver.GameServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;

/**
 * Starts the app in its host (not a test): run with mvn -q test -Dtest=StartApp. Starts the game's
 * server stand-in, launches the manifest's launcher activity, lets the clock run past the splash and
 * prints what each screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // The server listens on the port of api_base_url and answers switch value 1 only for this
        // app's package, so the app's request gets a 200.
        GameServer server = GameServer.start(Uri.parse(app.getString(R.string.api_base_url)).getPort(),
                app.getPackageName(), 1);
        try {
            // The launcher is resolved from the manifest, so the run always starts at the activity
            // declared as the entry point.
            Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                    .setPackage(app.getPackageName());
            ResolveInfo launcher = app.getPackageManager().resolveActivity(launch, 0);
            // Setting the class name makes the built activity receive the same intent a real
            // launch would give it.
            launch.setClassName(app, launcher.activityInfo.name);
            Activity splash = Robolectric.buildActivity(
                    Class.forName(launcher.activityInfo.name).asSubclass(Activity.class), launch).setup().get();
            System.out.println("Launched " + splash.getClass().getSimpleName() + "; company screen:");
            // Each child is one TextView line of the company screen; a child of any other type
            // fails the cast.
            LinearLayout lines = splash.findViewById(R.id.other_text_container);
            for (int i = 0; i < lines.getChildCount(); i++) {
                System.out.println("  " + ((TextView) lines.getChildAt(i)).getText());
            }
            // At 2500 ms the splash starts the game screen, the same point SplashAdActivityTest
            // checks; with a shorter idle, next stays null.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
            Intent next = shadowOf(splash).getNextStartedActivity();
            Activity game = Robolectric.buildActivity(
                    Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
            System.out.println("Splash finished: " + splash.isFinishing() + "; came up: "
                    + game.getClass().getSimpleName());

            // From here on, log lines, including the bridge's script call, are also printed to
            // stdout.
            ShadowLog.stream = System.out;
            FunctionBridgeContainer.queryCollectionGameSwitch();
            // The request runs on a background executor and its result is posted to the main
            // looper, so the loop sleeps and drains the looper for up to 5 s (100 × 50 ms) until
            // the bridge logs the call.
            for (int i = 0; i < 100 && ShadowLog.getLogsForTag("Cocos2dxJavascriptJavaBridge").isEmpty(); i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
            }
        } finally {
            // Stopped in finally, so the port is freed even when a step throws.
            server.stop();
        }
    }
}
