/*
 * Runs the splash screen in Robolectric: the company screen and its timed hand-off to
 * CocosActivity, how the intent extras choose between showing an ad, showing the company screen
 * and finishing, and that back and home are consumed. Here a placement id passed to
 * PlatformAd.serve leads to a shown ad, and the unserved no_fill id does not.
 */
package com.obvavo.ads.component;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obvavo.cocosplayer.CocosActivity;
import com.obvavo.core.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;

import sdk.base.ads.platform.PlatformAd;

@RunWith(RobolectricTestRunner.class)
public class SplashAdActivityTest {

    /**
     * setup runs onCreate, onStart and onResume before the test looks at the activity.
     */
    private static ActivityController<SplashAdActivity> start(String placementId, String adType, boolean showCompany) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SplashAdActivity.class)
                .putExtra("ad_placement_id", placementId).putExtra("adType", adType)
                .putExtra("show_company", showCompany);
        return Robolectric.buildActivity(SplashAdActivity.class, intent).setup();
    }

    private static boolean splashEventLogged() {
        // A c_splash line in the ReportEvent log marks that a splash ad was shown.
        return ShadowLog.getLogsForTag("ReportEvent").stream().anyMatch(log -> log.msg.equals("c_splash"));
    }

    @Test
    public void launchShowsCompanyLinesThenBringsUpGameScreenOnce() {
        SplashAdActivity splash = Robolectric.buildActivity(SplashAdActivity.class).setup().get();
        LinearLayout lines = splash.findViewById(R.id.other_text_container);
        // The company text is one string resource split on the split_key resource, with one
        // TextView per part, in order.
        String[] expected = splash.getString(R.string.company_info).split(splash.getString(R.string.split_key));
        assertEquals(expected.length, lines.getChildCount());
        for (int i = 0; i < expected.length; i++) {
            assertEquals(expected[i], ((TextView) lines.getChildAt(i)).getText().toString());
        }

        // Nothing has started at 2499 ms; one more millisecond reaches the 2500 ms dismissal.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2499));
        assertNull(shadowOf(splash).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        assertEquals(CocosActivity.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        // A second read gives null, so the game screen is started only once.
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void splashAdFallsBackToCompanyScreenOrFinishesOrIsShown() {
        // no_fill with show_company true falls back to the company screen and keeps the activity
        // open.
        SplashAdActivity noFill = start("no_fill", "SPLASH", true).get();
        assertTrue(noFill.findViewById(R.id.other_text_container) != null);
        assertFalse(noFill.isFinishing());

        // With show_company false, the same failure finishes the activity.
        assertTrue(start("no_fill", "SPLASH", false).get().isFinishing());

        PlatformAd.serve("served");
        // UNKNOWN is not an AdType name, so the company screen shows and no splash event is
        // reported.
        SplashAdActivity unknownType = start("served", "UNKNOWN", true).get();
        assertTrue(unknownType.findViewById(R.id.other_text_container) != null);
        assertFalse(splashEventLogged());

        ActivityController<SplashAdActivity> controller = start("served", "SPLASH", true);
        ViewGroup content = controller.get().findViewById(android.R.id.content);
        assertTrue(splashEventLogged());
        // A shown ad replaces the company screen, and content holds only the ad view.
        assertNull(controller.get().findViewById(R.id.other_text_container));
        assertEquals(1, content.getChildCount());
        controller.pause().stop().destroy();
        // Destroying the activity removes the ad view from content.
        assertEquals(0, content.getChildCount());
    }

    @Test
    public void backAndHomeAreSwallowed() {
        SplashAdActivity splash = Robolectric.buildActivity(SplashAdActivity.class).setup().get();
        // onKeyDown returns true for both back and home, and the activity stays open.
        assertTrue(splash.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertTrue(splash.onKeyDown(KeyEvent.KEYCODE_HOME, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_HOME)));
        assertFalse(splash.isFinishing());
    }
}
