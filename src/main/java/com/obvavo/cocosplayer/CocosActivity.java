/*
 * Hosts the Cocos game and answers the script's calls into Java. onCreate registers this activity
 * with FunctionBridgeContainer, whose static methods then forward here. The event methods send
 * analytics through ReportEventFactory. queryCollectionGameSwitch fetches a flag over the network,
 * stores it in preferences and pushes it back to JavaScript through callCocosJS. The feedback
 * dialog is created on first use, reused after that and dismissed in onDestroy.
 */
package com.obvavo.cocosplayer;

import android.os.Bundle;
import android.widget.Toast;

import com.obvavo.ad.AdPlatformType;
import com.obvavo.cocosplayer.bridge.CallInfo;
import com.obvavo.cocosplayer.bridge.FunctionBridgeContainer;
import com.obvavo.cocosplayer.bridge.ObvavoBridge;
import com.obvavo.cocosplayer.bridge.PrimitiveBridge;
import com.obvavo.core.AndroidApplication;
import com.obvavo.core.dialog.FeedbackDialog;
import com.obvavo.core.net.RequestApiService;
import com.obvavo.core.statistics.ReportEventFactory;
import com.obvavo.core.tool.AndroidTool;
import com.obvavo.core.tool.ObvavoPreferences;
import com.obvavo.core.tool.LogTool;
import com.obvavo.core.tool.MapWrapper;

import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

public class CocosActivity extends AppActivity implements ObvavoBridge, PrimitiveBridge {

    private FeedbackDialog mFeedbackDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) { super.onCreate(savedInstanceState);
        // Until this runs, FunctionBridgeContainer has no activity to forward to, so script calls
        // that arrive earlier have no target.
        FunctionBridgeContainer.init(this);
    }

    @Override
    public void showPrivacyPolicy() {
        showPrivacyPolicyPage();
    }

    @Override
    public void showUserAgreement() {
        showUserAgreementPage();
    }

    @Override
    public void enterGameEvent(String gameName) {
        ReportEventFactory.make().onEventObject("inter_game", MapWrapper.create()
                .put("game", gameName)
        );
    }

    @Override
    public void gameOverEvent(String gameName, long gameDuration) {
        ReportEventFactory.make().onEventObject("game_duration", MapWrapper.create()
                .put("game", gameName)
                .put("duration", gameDuration)
        );
    }

    @Override
    public void ordinaryEvent(String eventKey) {
        ReportEventFactory.make().onEvent(eventKey);
    }

    @Override
    public void gameLevelEvent(String gameLevelKey, int gameStatus,
                               long gameDuration, String userLevel) {
        LogTool.d("gameLevelEvent", "gameLevelKey = " + gameLevelKey + "\t" +
                        "gameStatus = " + gameStatus + "\t" +
                        "gameDuration = " + gameDuration + "\t" +
                        "userLevel = " + userLevel);
        ReportEventFactory.make().onEventObject("um_plus_game_level", MapWrapper.create()
                .put("game_level", gameLevelKey)
                .put("game_status", gameStatus)
                .put("game_duration", gameDuration)
                .put("game_user_level", userLevel)
        );
    }

    @Override
    public String queryPlatform() {
        return AndroidApplication.queryAdPlatform().getFlag();
    }

    @Override
    public void queryCollectionGameSwitch() {
        // The reply comes back later through the callback. The value sent to JavaScript is read
        // back from preferences after the update, so the script sees what was stored.
        RequestApiService.getInstance().obtainCollectionGameSwitch(
                getPackageName(), getVersionName(), collectionGameSwitch -> {
                    ObvavoPreferences.updateCollectionGameSwitch(collectionGameSwitch);
                    callCocosJS(CallInfo.checkCollectionGameSwitchAction(
                            ObvavoPreferences.readCollectionGameSwitch())
                    );
                }
        );
    }

    /**
     * Left empty; the interface marks this call deprecated.
     */
    @Override
    public void gameContentShow() {
    }

    @Override
    public void showToast(String msg) {
        // Drops the message when the activity is finishing or destroyed, so no toast is shown for
        // a window that is going away.
        if(!isFinishing() && !isDestroyed()) {
            Toast.makeText(this, msg, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void shock(int percent, int duration) {
        // Scales a percent onto a 0–255 range and truncates. For example, 50 gives 127 (127.5 cut
        // down) and 100 gives 255.
        AndroidTool.vibration(this, (int) (percent * 2.55f), duration);
    }

    @Override
    public void showFeedback() {
        // On the XIAOMI ad platform the feedback request is ignored and no dialog is built.
        if(AndroidApplication.queryAdPlatform() == AdPlatformType.XIAOMI) {
            return ;
        }
        // Built once and reused, so repeated requests show the same dialog instead of stacking new
        // ones.
        if(mFeedbackDialog == null) {
            mFeedbackDialog = new FeedbackDialog(this);
        }
        mFeedbackDialog.show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissed here so the dialog does not outlive its activity's window.
        if(mFeedbackDialog != null) {
            mFeedbackDialog.dismiss();
        }
    }

    /**
     * evalString must run on the Cocos GL thread. info.toCall() is evaluated only when the
     * runnable runs. The catch covers only posting the task; errors thrown later inside run are
     * not caught here.
     */
    public void callCocosJS(final CallInfo<?> info) {
        try {
            runOnGLThread(new Runnable() {
                @Override
                public void run() {
                    Cocos2dxJavascriptJavaBridge.evalString(info.toCall());
                }
            });
        } catch (Throwable e) {
            ReportEventFactory.make().onCatchEvent("callCocosJS", e);
        }
    }
}
