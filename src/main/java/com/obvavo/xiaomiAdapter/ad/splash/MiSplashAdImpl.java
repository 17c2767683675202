/*
 * Adapts the Xiaomi mediation splash ad to the SplashAdApi. The constructor inflates a detached
 * splash layout and fills in its icon and title. Each loadAd stores the caller's config, then
 * builds a new listener, MMAdSplash and MMAdConfig, attaches the layout to the activity content
 * frame and starts the load. The nested listener relays platform callbacks to the SplashAdListener
 * held by that config, and on skip or dismiss it detaches the layout again. Order matters: the
 * config must be stored before the listener is built, because the listener reads its
 * SplashAdListener from that config.
 */
package com.obvavo.xiaomiAdapter.ad.splash;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.obvavo.ads.Ad;
import com.obvavo.ads.AdType;
import com.obvavo.ads.SplashAd;
import com.obvavo.ads.api.SplashAdApi;
import com.obvavo.ads.core.AdError;
import com.obvavo.ads.core.AdLoaderFactory;
import com.obvavo.ads.core.AdProcess;
import com.obvavo.ads.impl.SplashAdConfigBuilderImpl;
import com.obvavo.ads.listen.AdObjEmptySafetyListener;
import com.obvavo.ads.listen.SplashAdListener;
import com.obvavo.core.tool.MapWrapper;
import com.obvavo.xiaomiAdapter.R;
import com.obvavo.xiaomiAdapter.ad.MiAdBase;
import com.obvavo.xiaomiAdapter.ad.MiAdLoader;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.splashad.MMAdSplash;

/**
 * Bridges the Xiaomi mediation splash ad into the Obvavo SplashAd API; the splash layout is
 * inflated once per instance and attached over the activity content while an ad loads.
 */
public class MiSplashAdImpl extends MiAdBase<SplashAd, SplashAdConfigBuilderImpl, MMAdSplash,
        MiSplashAdImpl.MiSplashAdListener> implements SplashAdApi {

    /**
     * The activity's android.R.id.content frame; the splash container is added to it and removed
     * from it.
     */
    private FrameLayout mAndroidContent;
    private ViewGroup mSplashAdContainer;       // 闪屏页广告容器
    private boolean isReady = false;

    public MiSplashAdImpl(Activity activityContext, String placementId, SplashAd mObvavoAd) {
        // Wraps the id under "ad_placement_id", the same key getPlacementId reads back.
        this(activityContext, MapWrapper.create().put("ad_placement_id", placementId), mObvavoAd);
    }

    public MiSplashAdImpl(Activity activityContext, MapWrapper mapWrapper, SplashAd mObvavoAd) {
        super(activityContext, mapWrapper, mObvavoAd, new SplashAdConfigBuilderImpl());
        mAndroidContent = activityContext.findViewById(android.R.id.content);
        // Inflated with a null parent, so it stays detached until loadAd adds it to
        // mAndroidContent.
        mSplashAdContainer = (ViewGroup) activityContext.getLayoutInflater().inflate(R.layout.xiaomi_splash, null);
        // Catching Throwable means a missing view, a failed cast or a Glide failure leaves the
        // icon or title unset instead of failing construction; when no mipmap named ic_launcher
        // exists, getIdentifier returns 0.
        try {
            // 使用ic_launcher作为开屏页应用icon
            int icon = activityContext.getResources().getIdentifier("ic_launcher", "mipmap", activityContext.getPackageName());
            Glide.with(activityContext).load(icon).into((ImageView) mSplashAdContainer.findViewById(R.id.iv_splash_icon));
            ((TextView) mSplashAdContainer.findViewById(R.id.tv_splash_title)).setText(mapWrapper.opt("splash_ad_title_key", activityContext.getString(com.obvavo.core.R.string.sdk_name)));
        } catch (Throwable r) {
            //ignore
        }
    }

    /**
     * Replaces the listener, platform ad and config on every call, so each load gets new objects;
     * onCreate runs right after the MMAdSplash is constructed.
     */
    private void createXiaomiSplashAd(){
        this.mPlatformAdListenerSafety.set(new MiSplashAdListener(this));
        mPlatformAdSafety.set(new MMAdSplash(mActivityContext, getPlacementId())).get().onCreate();
        mmAdConfig = new MMAdConfig();
        // 支持deeplink
        mmAdConfig.supportDeeplink = true;
        // Image and view sizes are fixed at 1080 by 1920 portrait and do not depend on the device
        // screen.
        mmAdConfig.imageHeight = 1920;
        mmAdConfig.imageWidth = 1080;
        mmAdConfig.viewWidth = 1080;
        mmAdConfig.viewHeight = 1920;
        // 设置开屏的超时时间
        mmAdConfig.splashAdTimeOut = mapWrapper.opt("ad_time_out_key", 3000);
        mmAdConfig.setSplashActivity(mActivityContext);
        // The ad renders into the inner splash_container view, not into the inflated root.
        mmAdConfig.setSplashContainer((ViewGroup) mSplashAdContainer.findViewById(R.id.splash_container));
        // 底部标语颜色取自布局中的背景色
        mmAdConfig.sloganColor = ((ColorDrawable)mSplashAdContainer.findViewById(R.id.slogan_view_group)
                .getBackground()).getColor();
    }

    @Override
    public void loadAd() {
        // Reuses whatever config is currently held, so a no-argument load reports to the listener
        // of the last config passed in.
        loadAd(this.mObvavoLoadAdConf);
    }

    @Override
    public void loadAd(Ad.LoadAdConf obvavoLoadAdConf) {
        // The caller's configuration, with its listener, is the one this load reports to.
        this.mObvavoLoadAdConf = (SplashAdConfigBuilderImpl) obvavoLoadAdConf;
        // Runs after the assignment above because the MiSplashAdListener constructor reads the
        // SplashAdListener from mObvavoLoadAdConf.
        createXiaomiSplashAd();
        // addView throws IllegalStateException for a child that already has a parent, so a
        // repeated load adds the container only once.
        if(mSplashAdContainer.getParent() == null) {
            mAndroidContent.addView(mSplashAdContainer);   // 添加广告view
        }
        // The ad and listener were set just above; load receives this call's mmAdConfig.
        this.mPlatformAdSafety.ifPresent(i -> i.load(this.mmAdConfig, mPlatformAdListenerSafety.get()));
    }

    @Override
    public boolean isReady() {
        return this.isReady;
    }

    @Override
    public void destroyAd() {
        // Detaches only the container; the platform ad and the listener objects stay held.
        mAndroidContent.removeView(mSplashAdContainer);    // 关闭或销毁splash广告时，将广告view移除
    }

    @Override
    public String getPlacementId() {
        // Returns an empty string when no placement id was supplied.
        return mapWrapper.opt("ad_placement_id", "");
    }

    @Override
    public AdType getAdType() {
        // Returns null when the map has no "adType" entry.
        return mapWrapper.opt("adType", null);
    }

    @Override
    public SplashAd.SplashAdConfigBuilder buildLoadAdConf() {
        return mObvavoLoadAdConf;
    }

    /**
     *  将小米开屏广告回调转发给乐云开屏监听器
     */
    protected static class MiSplashAdListener extends AdObjEmptySafetyListener<MiSplashAdImpl, SplashAdListener>
            implements MMAdSplash.SplashAdInteractionListener {
        /**
         * Requires mObvavoLoadAdConf to be a SplashAdConfigBuilderImpl, as the constructor
         * supplies.
         */
        public MiSplashAdListener(MiSplashAdImpl adImpl) {
            // The listener is fixed here; a later loadAd builds a new MiSplashAdListener that
            // picks up the listener from the new config.
            super(adImpl, ((SplashAdConfigBuilderImpl)adImpl.mObvavoLoadAdConf).getSplashAdListenerSafety());
        }

        @Override
        public void onAdSkip() {
            // Skip and dismiss follow the same steps: detach the container, report onDismissed,
            // then log close_ad.
            this.adImplReference.get().mAndroidContent.removeView(this.adImplReference.get().mSplashAdContainer);
            this.adListenerObjEmptySafety.ifPresent(i -> i.onDismissed(adImplReference.get().mObvavoAd));
            AdLoaderFactory.printAdProcess(AdProcess.close_ad, this.adImplReference.get(), this.adImplReference.get().mPlatformAdSafety);
        }

        @Override
        public void onError(MMAdError mmAdError) {
            this.adListenerObjEmptySafety.ifPresent(i -> {
                // The Xiaomi error code and message are turned into an AdError only when a
                // listener is present.
                AdError e = MiAdLoader.buildXiaomiAdapterError(mmAdError.errorCode, mmAdError.errorMessage);
                i.onError(adImplReference.get().mObvavoAd, e);
            });
            // load_ad_failed is logged whether or not a listener received the error.
            AdLoaderFactory.printAdProcess(AdProcess.load_ad_failed, this.adImplReference.get(), this.adImplReference.get().mPlatformAdSafety);
        }

        @Override
        public void onAdShow() {
            this.adListenerObjEmptySafety.ifPresent(i -> i.onDisplayed(adImplReference.get().mObvavoAd));
            AdLoaderFactory.printAdProcess(AdProcess.show_ad, this.adImplReference.get(), this.adImplReference.get().mPlatformAdSafety);
        }

        @Override
        public void onAdClicked() {
            this.adListenerObjEmptySafety.ifPresent(i -> i.onAdClicked(adImplReference.get().mObvavoAd));
            AdLoaderFactory.printAdProcess(AdProcess.click_ad, this.adImplReference.get(), this.adImplReference.get().mPlatformAdSafety);
        }

        @Override
        public void onAdDismissed() {
            this.adImplReference.get().mAndroidContent.removeView(this.adImplReference.get().mSplashAdContainer);
            this.adListenerObjEmptySafety.ifPresent(i -> i.onDismissed(adImplReference.get().mObvavoAd));
            AdLoaderFactory.printAdProcess(AdProcess.close_ad, this.adImplReference.get(), this.adImplReference.get().mPlatformAdSafety);
        }
    }
}
