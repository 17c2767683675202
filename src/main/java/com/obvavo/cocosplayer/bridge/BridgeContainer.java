/*
 * Static entry points the Cocos script calls for ads, account actions and events, all forwarded to
 * the GameV2Activity stored by init. Most actions are queued into the activity's mWaitRunHost, and
 * when the queue runs them they post again onto the UI thread. Queries such as the ready and
 * is-shown checks call the activity directly on the caller's thread and return its answer. Only
 * the three banner methods check checkInit first and give up with a warning. init must run before
 * any other method, because every method reads sGameActivity without a null check.
 */
package com.obvavo.cocosplayer.bridge;

import com.obvavo.cocosplayer.component.GameV2Activity;
import com.obvavo.core.tool.DeDuplicateRunnable;
import com.obvavo.core.tool.LogTool;

public class BridgeContainer {

    /**
     * Every showBannerAd task is built around this one shared object, so all banner requests have
     * the same identity for whatever de-duplication DeDuplicateRunnable performs.
     */
    private static final Object showBannerApiTarget = new Object();

    /**
     * Set by init and replaced on each call to it; every method here reads it.
     */
    private static GameV2Activity sGameActivity;

    public static void init(GameV2Activity activity) {
        sGameActivity = activity;
    }

    public static void closeBannerAd() {
        // The request is dropped, not deferred, when initialization has not finished; nothing is
        // queued for later.
        if(!sGameActivity.checkInit()) {
            LogTool.w("cocosContainer","Please wait for the initialization ad to end " +
                    "currentAction [ closeBannerAd ]");
            return ;
        }
        LogTool.d("cocosContainer","cocos call closeBannerAd");
        // Two hops: the wait queue decides when the task runs, and runOnUiThread makes the view
        // work happen on the main thread.
        sGameActivity.mWaitRunHost.addWaitRunTask((Runnable) () -> sGameActivity.runOnUiThread(()
                -> sGameActivity.closeBannerAd()));
    }

    public static boolean bannerAdIsShow() {
        if(!sGameActivity.checkInit()) {
            LogTool.w("cocosContainer","Please wait for the initialization ad to end " +
                    "currentAction [ bannerAdIsShow ]");
            // Before initialization the answer is false, the same as a banner that is not shown.
            return false;
        }
        // A direct call on the script's thread, not queued, so the answer reflects the current
        // state.
        boolean result = sGameActivity.bannerAdIsShow();
        LogTool.d("cocosContainer","cocos call bannerAdIsShow , " +
                "result = " + result);
        return result;
    }

    public static void showBannerAd(int percentHeight) {
        if(!sGameActivity.checkInit()) {
            LogTool.w("cocosContainer","Please wait for the initialization ad to end " +
                    "currentAction [ showBannerAd ]");
            return ;
        }
        LogTool.d("cocosContainer","cocos call showBannerAd");
        // Unlike the other queued calls, this one wraps the task in a DeDuplicateRunnable keyed on
        // showBannerApiTarget. percentHeight is captured when the task is created.
        sGameActivity.mWaitRunHost.addWaitRunTask(
                new DeDuplicateRunnable<Object>(showBannerApiTarget) {
                    @Override
                    public void run() {
                        sGameActivity.runOnUiThread(() -> sGameActivity
                                .showBannerAd(percentHeight));
                    }
                });
    }

    /**
     * No checkInit guard here, so interstitial requests are queued even during initialization.
     */
    public static void showInterstitialAd(int adType) {
        LogTool.d("cocosContainer", "cocos call showInterstitialAd , " +
                "adType = " + adType);
        sGameActivity.mWaitRunHost.addWaitRunTask((Runnable) () -> sGameActivity.runOnUiThread(()
                -> sGameActivity.showInterstitialAd(adType)));
    }

    public static void showInterstitialAd() {
        // Passes -1 as the ad type; what -1 selects is decided inside GameV2Activity.
        showInterstitialAd(-1);
    }

    public static boolean interstitialIsReady(int adType) {
        // A synchronous query on the caller's thread; the result is logged together with the ad
        // type.
        boolean result = sGameActivity.interstitialIsReady(adType);
        LogTool.d("cocosContainer","cocos call interstitialIsReady , " +
                "result = " +result + "\t" + "adType = " + adType);
        return result;
    }

    public static boolean interstitialIsReady() {
        return interstitialIsReady(-1);
    }

    /**
     * Queued like the show calls, but this one writes no log line.
     */
    public static void loadNativeAd(int percentTop, int percentLeft, int percentWidth,
                                    int percentHeight) {
        sGameActivity.mWaitRunHost.addWaitRunTask((Runnable) () -> sGameActivity.runOnUiThread(()
                -> sGameActivity.loadNativeAd(percentTop, percentLeft, percentWidth, percentHeight)));
    }

    public static void closeNativeAd() {
        LogTool.d("cocosContainer", "cocos call closeNativeAd");
        sGameActivity.mWaitRunHost.addWaitRunTask((Runnable) () -> sGameActivity.runOnUiThread(()
                -> sGameActivity.closeNativeAd()));
    }

    public static void showNativeAd(int percentTop, int percentLeft, int percentWidth,
                                    int percentHeight) {
        LogTool.d("cocosContainer", "cocos call showNativeAd , " +
                "percentTop = " + percentTop + "\t" +
                "percentLeft = " + percentLeft + "\t" +
                "percentWidth = " + percentWidth + "\t" +
                "percentHeight = " + percentHeight);
        sGameActivity.mWaitRunHost.addWaitRunTask((Runnable) () -> sGameActivity.runOnUiThread(()
                -> sGameActivity.showNativeAd(percentTop, percentLeft, percentWidth,
                percentHeight)));
    }

    /**
     * This overload also forwards adIndex, although the log line leaves it out.
     */
    public static void showNativeAd(int percentTop, int percentLeft, int percentWidth,
                                    int percentHeight, int adIndex) {
        LogTool.d("cocosContainer", "cocos call showNativeAd , " +
                "percentTop = " + percentTop + "\t" +
                "percentLeft = " + percentLeft + "\t" +
                "percentWidth = " + percentWidth + "\t" +
                "percentHeight = " + percentHeight);
        sGameActivity.mWaitRunHost.addWaitRunTask((Runnable) () -> sGameActivity.runOnUiThread(()
                -> sGameActivity.showNativeAd(percentTop, percentLeft, percentWidth,
                percentHeight, adIndex)));
    }

    public static void showNative(int adType) {
        LogTool.d("cocosContainer", "cocos call showNative");
        sGameActivity.mWaitRunHost.addWaitRunTask((Runnable) () -> sGameActivity.runOnUiThread(()
                -> sGameActivity.showNative(adType)));
    }

    public static boolean nativeAdIsShow() {
        // Read directly without queuing, so a show that is still waiting in the queue does not
        // count yet.
        boolean result = sGameActivity.nativeAdIsShow();
        LogTool.d("cocosContainer", "cocos call nativeAdIsShow , " +
                "result = " + result);
        return result;
    }

    public static boolean nativeInterstitialAdIsShow() {
        // Reads the activity's interstitialAdIsShow, which is a different name from this method's.
        boolean result = sGameActivity.interstitialAdIsShow();
        LogTool.d("cocosContainer", "cocos call nativeInterstitialAdIsShow , " +
                "result = " + result);
        return result;
    }

    public static void showRewardVideoAd() {
        LogTool.d("cocosContainer", "cocos call showRewardVideoAd");
        // Queued, so the video starts only when the wait queue releases the task.
        sGameActivity.mWaitRunHost.addWaitRunTask((Runnable)
                () -> sGameActivity.runOnUiThread(() -> sGameActivity.showRewardVideoAd()));
    }

    public static boolean rewardVideoIsReady() {
        boolean result = sGameActivity.rewardVideoIsReady();
        LogTool.d("cocosContainer", "cocos call rewardVideoIsReady, " +
                "result = " + result);
        return result;
    }


    public static void showSplashAd() {
        LogTool.d("cocosContainer", "cocos call showSplashAd");
        sGameActivity.mWaitRunHost.addWaitRunTask((Runnable) () -> sGameActivity.runOnUiThread(()
                -> sGameActivity.showSplashAd()));
    }

    /**
     * Logs before and after the query, so the log shows whether the call returned.
     */
    public static boolean checkSwitchOfSplashAdDisplay() {
        LogTool.d("cocosContainer", "cocos call checkSwitchOfSplashAdDisplay");
        boolean result = sGameActivity.checkSwitchOfSplashAdDisplay();
        LogTool.d("cocosContainer", "cocos call checkSwitchOfSplashAdDisplay, " +
                    "result = " + result);
        return result;
    }

    public static void doLogin() {
        LogTool.d("cocosContainer", "cocos call doLogin");
        // The account actions below follow the same pattern: queue the task, then run it on the UI
        // thread.
        sGameActivity.mWaitRunHost.addWaitRunTask((Runnable) () -> sGameActivity.runOnUiThread(()
                -> sGameActivity.doLogin()));
    }

    public static void doGetTokenAndSsoid() {
        LogTool.d("cocosContainer", "cocos call doGetTokenAndSsoid");
        sGameActivity.mWaitRunHost.addWaitRunTask((Runnable) () -> sGameActivity.runOnUiThread(()
                -> sGameActivity.doGetTokenAndSsoid()));
    }

    public static void doGetUserInfo() {
        LogTool.d("cocosContainer", "cocos call doGetUserInfo");
        sGameActivity.mWaitRunHost.addWaitRunTask((Runnable) () -> sGameActivity.runOnUiThread(()
                -> sGameActivity.doGetUserInfo()));
    }

    public static void doExit() {
        LogTool.d("cocosContainer", "cocos call doExit");
        sGameActivity.mWaitRunHost.addWaitRunTask((Runnable) () ->
                sGameActivity.runOnUiThread(() -> sGameActivity.doExit()));
    }

    public static void jumpLeisureSubject() {
        LogTool.d("cocosContainer", "cocos call jumpLeisureSubject");
        sGameActivity.mWaitRunHost.addWaitRunTask((Runnable) () -> sGameActivity.runOnUiThread(()
                -> sGameActivity.jumpLeisureSubject()));
    }

    public static void doGetVerifiedInfo() {
        LogTool.d("cocosContainer", "cocos call doGetVerifiedInfo");
        sGameActivity.mWaitRunHost.addWaitRunTask((Runnable) () -> sGameActivity.runOnUiThread(()
                -> sGameActivity.doGetVerifiedInfo()));
    }

    public static void showPrivacyPolicy() {
        LogTool.d("cocosContainer", "cocos call showPrivacyPolicy");
        sGameActivity.mWaitRunHost.addWaitRunTask((Runnable) () -> sGameActivity.runOnUiThread(()
                -> sGameActivity.showPrivacyPolicy()));
    }

    public static void showUserAgreement() {
        LogTool.d("cocosContainer", "cocos call showUserAgreement");
        sGameActivity.mWaitRunHost.addWaitRunTask((Runnable) () -> sGameActivity.runOnUiThread(()
                -> sGameActivity.showUserAgreement()));
    }

    public static void showToast(String msg) {
        LogTool.d("cocosContainer", "cocos call showToast , msg = " + msg);
        sGameActivity.mWaitRunHost.addWaitRunTask((Runnable) () -> sGameActivity.runOnUiThread(()
                -> sGameActivity.showToast(msg)));
    }

    public static void shock(int percent, int duration) {
        LogTool.d("cocosContainer", "cocos call shock");
        sGameActivity.mWaitRunHost.addWaitRunTask((Runnable) () -> sGameActivity.runOnUiThread(()
                -> sGameActivity.shock(percent, duration)));
    }

    /**
     * Events are not queued; they go to the activity at once on the caller's thread.
     */
    public static void enterGameEvent(String gameName) {
        LogTool.d("cocosContainer", "cocos call enterGameEvent , " +
                "gameName = " + gameName);
        sGameActivity.enterGameEvent(gameName);
    }

    public static void gameOverEvent(String gameName, long gameDuration) {
        LogTool.d("cocosContainer", "cocos call gameOverEvent , " +
                "gameName = " + gameName + "\t" +
                "gameDuration = " + gameDuration);
        sGameActivity.gameOverEvent(gameName , gameDuration);
    }

    public static String queryPlatform() {
        LogTool.d("cocosContainer", "cocos call queryPlatform");
        // Returned directly from the activity, with no initialization check.
        return sGameActivity.queryPlatform();
    }

    public static int useRewardAdType() {
        LogTool.d("cocosContainer", "cocos call useRewardAdType");
        return sGameActivity.useRewardAdType();
    }

    public static String obtainGameControlConf(String key, String defValue) {
        // The log records key, result and default together, which shows whether the default was
        // used.
        String result = sGameActivity.obtainGameControlConf(key, defValue);
        LogTool.d("cocosContainer", "cocos call obtainGameControlConf , " +
                "key = " + key + "\t" +
                "result = " + result + "\t" +
                "defValue = " + defValue);
        return result;
    }

    public static boolean allowShowAdWhenSettlement() {
        // A synchronous pass-through with no log line.
        return sGameActivity.allowShowAdWhenSettlement();
    }

    public static void clickNativeAd() {
        // Queued without a log line, unlike closeNativeAdMisTouch.
        sGameActivity.mWaitRunHost.addWaitRunTask((Runnable) () ->
                sGameActivity.runOnUiThread(() -> sGameActivity.clickNativeAd()));
    }

    public static void closeNativeAdMisTouch() {
        LogTool.d("cocosContainer", "cocos call closeNativeAdMisTouch");
        sGameActivity.mWaitRunHost.addWaitRunTask((Runnable) () ->
                sGameActivity.runOnUiThread(() -> sGameActivity.closeNativeAdMisTouch()));
    }

    public static boolean closeNativeAdMisTouch2() {
        // A synchronous call whose boolean result is logged as misTouch before it is returned.
        boolean result = sGameActivity.closeNativeAdMisTouch2();
        LogTool.d("cocosContainer", "cocos call closeNativeAdMisTouch2 , " +
                "misTouch = " + result);
        return result;
    }

}
