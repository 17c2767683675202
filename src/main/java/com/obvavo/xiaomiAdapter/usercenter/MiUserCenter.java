/*
 * Connects the Obvavo UserCenter calls to the Xiaomi game-center SDK through MiCommplatform.
 * initUserCenter starts the SDK with ids read from the cached platform config. login first queries
 * a remote anti-addiction switch; it then either runs Xiaomi login and stores the uid in the
 * static userId, or reports success at once. The switch value is kept in mMiRealNameControl and
 * decides whether signature and user info come from the Xiaomi account or are fixed "def" values.
 * The user-agreement notice goes out before login and exit, once per instance, and result
 * callbacks are posted to the UI thread.
 */
package com.obvavo.xiaomiAdapter.usercenter;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.obvavo.ads.manager.ObvavoAdConfSyncManager;
import com.obvavo.core.tool.AndroidTool;
import com.obvavo.core.tool.AppTool;
import com.obvavo.core.tool.LogTool;
import com.obvavo.core.tool.ObjEmptySafety;
import com.obvavo.core.tool.ThreadTool;
import com.obvavo.user.UserCenter;
import com.obvavo.user.UserCenterListener;
import com.obvavo.user.result.Data;
import com.obvavo.user.result.Result;
import com.obvavo.user.result.UserInfoData;
import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.OnInitProcessListener;
import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;
import com.xiaomi.gamecenter.sdk.entry.MiAppInfo;
import com.xiaomi.gamecenter.sdk.ui.mifloat.utils.n;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class MiUserCenter implements UserCenter {
    /**
     * Static, so it is shared by every instance; it keeps "def" until a Xiaomi login returns code
     * 0.
     */
    public static String userId = "def"; // 默认值
    private final AtomicBoolean mMiUserAgreed = new AtomicBoolean(false);
    /**
     * Starts true, so signature and info requests made before any login read from the Xiaomi
     * account.
     */
    private final AtomicBoolean mMiRealNameControl = new AtomicBoolean(true);

    /**
     * 使用缓存的平台配置初始化小米用户中心
     */
    @Override
    public void initUserCenter(Application application) {
        ObjEmptySafety.ofNullable(ObvavoAdConfSyncManager.Companion.getS_INSTANCE().readCachePlatformConfMap())
                .ifPresent(i -> {
                    MiAppInfo appInfo = new MiAppInfo();
                    // appLoginId is used when present; when it is null, appAdId is used instead.
                    // For example, a map holding only appAdId initialises with that id.
                    appInfo.setAppId((String) ObjEmptySafety.ofNullable(i.get("appLoginId")).orElse(i.get("appAdId")));
                    appInfo.setAppKey(i.get("xiaomiLoginKey"));
                    // Both init callbacks only log; finishInitProcess logs the returned code
                    // whatever its value.
                    MiCommplatform.Init(application, appInfo, new OnInitProcessListener() {
                        @Override
                        public void finishInitProcess(List<String> list, int code) {
                            LogTool.d("initUserCenter", "init mi userCenter success , code = " + code);
                        }

                        @Override
                        public void onMiSplashEnd() {
                            LogTool.d("initUserCenter", "onMiSplashEnd");
                        }
                    });
                }).ifNotPresent(() ->
                        LogTool.e("initUserCenter", "platformConf is null , init mi userCenter failed")
        );
    }

    // 登录、退出等操作之前需先通知小米SDK用户已同意协议，只通知一次
    private void notifyMiUserAgreed(Activity activity){
        if(!mMiUserAgreed.get()) {
            MiCommplatform.getInstance().onUserAgreed(activity);
            mMiUserAgreed.set(true);
        }
    }

    @Override
    public void login(Activity activity, LoginAdListener loginAdListener) {
        ObvavoAdConfSyncManager.Companion.getSApiService().obtainAntiAddictedSwitch(activity.getPackageName(),
                AndroidTool.getVersionName(activity, ""),
                turnOn -> {
                    // A null switch counts as on, so only an explicit false skips Xiaomi login.
                    // For example, turnOn == null sets the flag to true and miLogin runs.
                    mMiRealNameControl.set(turnOn == null || turnOn);
                    if(mMiRealNameControl.get()) {
                        notifyMiUserAgreed(activity);
                        // The result is moved to the UI thread before userId and the listener are
                        // touched.
                        MiCommplatform.getInstance().miLogin(activity, (code, miAccountInfo) ->
                                ThreadTool.executeOnUiThread(() -> {
                                    // Only code 0 counts as success; every other code reports
                                    // false and leaves userId unchanged.
                                    if (code == 0) {
                                        userId = miAccountInfo.getUid();
                                        // 登录成功
                                        loginAdListener.result(true);
                                    } else {
                                        // 登录失败
                                        loginAdListener.result(false);
                                    }
                                }));
                    }else {
                        // With the switch off, login succeeds without a Xiaomi account and userId
                        // keeps its previous value.
                        loginAdListener.result(true);
                    }
                });
    }

    @Override
    public void getUserSignature(Context context, UserSignatureListener listener) {
        // Uses the flag from the latest login; before any login it is still true.
        if(mMiRealNameControl.get()) {
            // Builds Data from the account's session id and uid; the listener receives null when
            // the SDK has no account info.
            ObjEmptySafety.ofNullable(MiCommplatform.getInstance().getMiAccountInfo())
                    .ifPresent(i -> listener.result(new Data(i.getSessionId(), i.getUid())))
                    .ifNotPresent(() -> listener.result(null));
        }else {
            listener.result(new Data("def", "def"));
        }
    }

    /**
     * 获取小米用户昵称，n.b() 为SDK内部接口，取不到时退回账号信息中的昵称
     */
    @Override
    public void getUserInfo(Context context, UserInfoListener listener) {
        if(mMiRealNameControl.get()) {
            // 获取小米的用户名称
            String userName = n.b().f();
            if(TextUtils.isEmpty(userName)) {
                // 未登录时账号信息可能为空
                MiAccountInfo info = MiCommplatform.getInstance().getMiAccountInfo();
                if(info != null) {
                    userName = info.getNikename();
                }
            }
            // userName can still be null or empty when neither source has a name.
            listener.result(new UserInfoData(userName));
        }else {
            listener.result(new UserInfoData("def"));
        }
    }

    @Override
    public void doGetVerifiedInfo(Activity activity, UserCenterListener listener) {
        // Makes no Xiaomi call; a non-null listener always gets onSuccess with code 1004 and
        // Result("success", 1000).
        ObjEmptySafety.ofNullable(listener)
                .ifPresent(i -> i.onSuccess(1004, new Result("success", 1000)));
    }

    @Override
    public void exitGame(Activity activity, ExitListener exitListener) {
        ObjEmptySafety<ExitListener> safetyListener = ObjEmptySafety.ofNullable(exitListener);
        notifyMiUserAgreed(activity);
        MiCommplatform.getInstance().miAppExit(activity, code ->
                ThreadTool.executeOnUiThread(() -> {
                    // Only 10001 counts as a confirmed exit: the listener gets true before the
                    // process is ended; any other code reports false and the app keeps running.
                    if (code == 10001) {
                        safetyListener.ifPresent(i -> i.result(true));
                        AppTool.exitGameProcess(activity);
                    } else {
                        safetyListener.ifPresent(i -> i.result(false));
                    }
                }));
    }

    /**
     * Has no effect for this platform.
     */
    @Override
    public void jumpLeisureSubject() {

    }
}
