/*
 * Calls FunctionBridgeContainer's static bridge methods with a live CocosActivity and checks each
 * effect on the host: reporter log lines, toasts, vibration, the feedback dialog, the privacy
 * page, and the collection-game switch fetched from a local GameServer. The bridge calls take no
 * activity argument; what is checked is the effect on the activity that this test instance builds
 * in its field.
 */
package com.obvavo.cocosplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.vibrator.StepSegment;
import android.widget.Toast;

import com.obvavo.cocosplayer.bridge.FunctionBridgeContainer;
import com.obvavo.core.R;
import com.obvavo.core.component.WebViewActivity;
import com.obvavo.core.dialog.FeedbackDialog;
import com.obvavo.core.tool.ObvavoPreferences;

import gameserver.GameServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVibrator;

import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class CocosActivityTest {

    /**
     * setup brings the activity to resumed before each test body, because JUnit makes a new test
     * instance for every test method.
     */
    private final ActivityController<CocosActivity> controller = Robolectric.buildActivity(CocosActivity.class).setup();
    private final CocosActivity activity = controller.get();

    private static List<String> logs(String tag) {
        return ShadowLog.getLogsForTag(tag).stream().map(log -> log.msg).collect(Collectors.toList());
    }

    /** Runs the main looper until a log of the tag has been written by the background threads. */
    private static List<String> awaitLogs(String tag) throws InterruptedException {
        // Waits up to 200 × 25 ms = 5 s. Background results reach the main looper only when it is
        // idled, so each pass sleeps and then drains it.
        for (int i = 0; i < 200 && logs(tag).isEmpty(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return logs(tag);
    }

    /** Reads the amplitudes of what the vibrator was last asked to play. */
    private static class VibratorRecord extends ShadowVibrator {
        static float lastAmplitude() {
            // Takes the last segment as a StepSegment, whose amplitude is a 0..1 float; callers
            // scale it by 255 to compare with the int amplitude.
            return ((StepSegment) vibrationEffectSegments.get(vibrationEffectSegments.size() - 1)).getAmplitude();
        }
    }

    @Test
    public void gameEventsReachTheReporter() {
        FunctionBridgeContainer.enterGameEvent("puzzle");
        FunctionBridgeContainer.gameOverEvent("puzzle", 42L);
        FunctionBridgeContainer.gameLevelEvent("level_3", 1, 30L, "7");
        FunctionBridgeContainer.ordinaryEvent("open_shop");
        // Each event is one line: the key, then the params map in put order, with 42L printed as
        // 42. ordinaryEvent sends the key alone.
        assertEquals(List.of(
                "inter_game {game=puzzle}",
                "game_duration {game=puzzle, duration=42}",
                "um_plus_game_level {game_level=level_3, game_status=1, game_duration=30, game_user_level=7}",
                "open_shop"), logs("ReportEvent"));
    }

    @Test
    public void toastIsLongAndNoneWhileFinishing() {
        FunctionBridgeContainer.showToast("saved");
        assertEquals("saved", ShadowToast.getTextOfLatestToast());
        // Toasts from the bridge use the long duration.
        assertEquals(Toast.LENGTH_LONG, ShadowToast.getLatestToast().getDuration());
        activity.finish();
        FunctionBridgeContainer.showToast("late");
        // The toast sent after finish is dropped, so the count stays at 1.
        assertEquals(1, ShadowToast.shownToastCount());
    }

    @Test
    public void shockScalesPercentToAmplitude() {
        FunctionBridgeContainer.shock(100, 80);
        // The duration passes through unchanged as milliseconds.
        assertEquals(80, shadowOf(activity.getSystemService(android.os.Vibrator.class)).getMilliseconds());
        assertEquals(255, Math.round(VibratorRecord.lastAmplitude() * 255));
        FunctionBridgeContainer.shock(50, 80);
        // 50% gives 127, not 128, so 50 × 255 / 100 = 127.5 is rounded down.
        assertEquals(127, Math.round(VibratorRecord.lastAmplitude() * 255));
    }

    @Test
    public void feedbackFollowsThePlatform() {
        // The default ad_platform meta-data gives the first platform's flag, and for that platform
        // showFeedback opens no dialog.
        assertEquals("xiaomi", FunctionBridgeContainer.queryPlatform());
        FunctionBridgeContainer.showFeedback();
        assertNull(ShadowDialog.getLatestDialog());

        // The change takes effect at once, because queryAdPlatform reads the meta-data on every
        // call.
        shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo(activity.getPackageName())
                .applicationInfo.metaData.putString("ad_platform", "OPPO");
        assertEquals("oppo", FunctionBridgeContainer.queryPlatform());
        FunctionBridgeContainer.showFeedback();
        FeedbackDialog dialog = (FeedbackDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.dismiss();
        // A second showFeedback shows the same dialog again instead of building a new one.
        FunctionBridgeContainer.showFeedback();
        assertSame(dialog, ShadowDialog.getLatestDialog());
        assertTrue(dialog.isShowing());
        // Destroying the activity dismisses the dialog.
        controller.pause().stop().destroy();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void privacyPolicyOpensItsPage() {
        FunctionBridgeContainer.showPrivacyPolicy();
        // showPrivacyPolicy starts WebViewActivity with the title and URL from resources, and the
        // page loads it with JavaScript off.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        assertEquals(activity.getString(R.string.privacy_policy_title), page.toolbar.getTitle().toString());
        assertEquals(activity.getString(R.string.privacy_policy_url), shadowOf(page.webView).getLastLoadedUrl());
        assertFalse(page.webView.getSettings().getJavaScriptEnabled());
    }

    @Test
    public void collectionGameSwitchGoesFromServerToScript() throws Exception {
        int port = Uri.parse(activity.getString(R.string.api_base_url)).getPort();
        // The server answers 3 for this package, so both the script call and the stored value
        // carry 3.
        GameServer server = GameServer.start(port, activity.getPackageName(), 3);
        try {
            FunctionBridgeContainer.queryCollectionGameSwitch();
            // The text checked is the CallInfo script for the value, as logged under the bridge
            // tag.
            assertEquals(List.of("window.checkCollectionGameSwitchAction(3);"),
                    awaitLogs("Cocos2dxJavascriptJavaBridge"));
            // The fetched value is also saved to preferences.
            assertEquals(3, ObvavoPreferences.readCollectionGameSwitch());
        } finally {
            server.stop();
        }
    }

    @Test
    public void collectionGameSwitchWithoutServerChangesNothing() throws Exception {
        FunctionBridgeContainer.queryCollectionGameSwitch();
        // With no server the request fails, logs once under RequestApiService and never calls
        // back.
        assertEquals(1, awaitLogs("RequestApiService").size());
        shadowOf(Looper.getMainLooper()).idle();
        // So the stored switch keeps its default 0 and no script call is made.
        assertEquals(0, ObvavoPreferences.readCollectionGameSwitch());
        assertTrue(logs("Cocos2dxJavascriptJavaBridge").isEmpty());
    }
}
