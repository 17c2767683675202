/*
 * Static entry points the Cocos script calls for analytics, legal pages, toasts, vibration,
 * feedback and platform queries, forwarded to the CocosActivity stored by init. Event and query
 * methods call straight through on the caller's thread. UI actions are posted with runOnUiThread
 * directly; there is no wait queue and no initialization check, unlike BridgeContainer. init is
 * called from CocosActivity.onCreate, and every method reads the stored activity without a null
 * check.
 */
package com.obvavo.cocosplayer.bridge;

import com.obvavo.cocosplayer.CocosActivity;
import com.obvavo.core.tool.LogTool;

public class FunctionBridgeContainer {

    /**
     * Null until CocosActivity.onCreate calls init; each later onCreate replaces it with the newer
     * activity.
     */
    private static CocosActivity sCocosActivity;
    public static void init(CocosActivity activity) {
        sCocosActivity = activity;
    }

    public static void enterGameEvent(String gameName) {
        LogTool.d("cocosContainer", "cocos call enterGameEvent , " +
                "gameName = " + gameName);
        sCocosActivity.enterGameEvent(gameName);
    }

    public static void gameOverEvent(String gameName, long gameDuration) {
        LogTool.d("cocosContainer", "cocos call gameOverEvent , " +
                "gameName = " + gameName + "\t" +
                "gameDuration = " + gameDuration);
        sCocosActivity.gameOverEvent(gameName , gameDuration);
    }

    public static void gameLevelEvent(String gameLevelKey, int gameStatus, long gameDuration,
                                      String userLevel) {
        // The log labels this call onReportGameLevelEvent, not gameLevelEvent.
        LogTool.d("cocosContainer", "cocos call onReportGameLevelEvent , " +
                "gameLevelKey = " + gameLevelKey + "\t" +
                "gameStatus = " + gameStatus + "\t" +
                "gameDuration = " + gameDuration + "\t" +
                "userLevel = " + userLevel);
        sCocosActivity.gameLevelEvent(gameLevelKey, gameStatus, gameDuration, userLevel);
    }

    public static void ordinaryEvent(String eventKey) {
        LogTool.d("cocosContainer", "cocos call ordinaryEvent , " +
                "eventKey = " + eventKey);
        sCocosActivity.ordinaryEvent(eventKey);
    }

    public static void showPrivacyPolicy() {
        LogTool.d("cocosContainer", "cocos call showPrivacyPolicy");
        // Pages, toasts, vibration and feedback are posted to the UI thread because they touch
        // views or system services from the script's thread.
        sCocosActivity.runOnUiThread(()
                -> sCocosActivity.showPrivacyPolicy());
    }

    public static void showUserAgreement() {
        LogTool.d("cocosContainer", "cocos call showUserAgreement");
        sCocosActivity.runOnUiThread(()
                -> sCocosActivity.showUserAgreement());
    }

    public static void showToast(String msg) {
        LogTool.d("cocosContainer", "cocos call showToast , msg = " + msg);
        sCocosActivity.runOnUiThread(()
                -> sCocosActivity.showToast(msg));
    }

    public static void shock(int percent, int duration) {
        LogTool.d("cocosContainer", "cocos call shock");
        sCocosActivity.runOnUiThread(()
                -> sCocosActivity.shock(percent, duration));
    }

    public static void showFeedback() {
        LogTool.d("cocosContainer", "cocos call showFeedback");
        // Whether a dialog actually appears is decided by CocosActivity, which skips it on the
        // XIAOMI platform.
        sCocosActivity.runOnUiThread(() -> sCocosActivity.showFeedback());
    }

    public static String queryPlatform() {
        LogTool.d("cocosContainer", "cocos call queryPlatform");
        return sCocosActivity.queryPlatform();
    }

    public static void queryCollectionGameSwitch() {
        LogTool.d("cocosContainer", "cocos call queryCollectionGameSwitch");
        // Returns right away; the switch value reaches the script later, through
        // CocosActivity.callCocosJS.
        sCocosActivity.queryCollectionGameSwitch();
    }

    public static void gameContentShow() {
        LogTool.d("cocosContainer", "cocos call gameContentShow");
        sCocosActivity.gameContentShow();
    }

}
