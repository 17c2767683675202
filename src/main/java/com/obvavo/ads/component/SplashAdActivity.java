/*
 * Shows a splash ad for the placement id and ad type named in the launching intent, and falls back
 * to a company info panel when the extras are invalid or the ad fails. onCreate checks the extras
 * and calls loadSplashAd, which stores a new AdDisplay in adHolder. onResume rebuilds that ad if
 * none is held or the placement changed, then shows it with this activity as listener, so onAdShow
 * and onAdFailed come back here. showCompanyInfo builds the panel once, attaches it and schedules
 * a SplashDismissTask. onDestroy passes any held ad to AdManager.
 */
package com.obvavo.ads.component;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obvavo.core.R;

import sdk.base.ads.listener.AdEventListener;
import sdk.base.ads.AdInfo;
import sdk.base.ads.AdType;
import sdk.base.ads.AdDisplay;
import sdk.base.ads.manager.AdManager;
import sdk.base.ads.error.AdError;
import sdk.base.core.ui.BaseActivity;
import sdk.base.core.ui.SplashDismissTask;
import com.obvavo.core.statistics.ReportEventFactory;
import com.obvavo.core.tool.MapWrapper;
import sdk.base.core.util.Holder;

/**
 * For show splash ad
 */
public class SplashAdActivity extends BaseActivity implements AdEventListener, BaseActivity.AdCallback {
    /**
     * Shared by onCreate, onResume and onDestroy; it stays empty until loadSplashAd gets a
     * non-empty placement id and a non-null type.
     */
    public Holder<AdDisplay> adHolder = new Holder<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getIntent() == null) {
            showCompanyInfo();
            return;
        }

        String placementId = getIntent().getStringExtra("ad_placement_id");
        AdType adType = AdType.fromName(getIntent().getStringExtra("adType"), null);

        // An empty id or an unknown type name, which fromName maps to the given default null,
        // shows the company panel instead of loading an ad.
        if (TextUtils.isEmpty(placementId) || adType == null) {
            showCompanyInfo();
            return;
        }
        if (!adHolder.isPresent()) {
            loadSplashAd(placementId, adType);
        }
    }

    public final void loadSplashAd(String placementId, AdType adType) {
        if (!TextUtils.isEmpty(placementId) && adType != null) {
            MapWrapper params = MapWrapper.create();
            params.values.put("ad_placement_id", placementId);
            params.values.put("adType", adType);
            // The params carry the placement, the type, a timeout of 5000 and the localized splash
            // title and description under fixed keys for AdDisplay to read.
            params.values.put("ad_time_out_key", 5000);
            params.values.put("splash_ad_title_key", getResources().getString(R.string.splash_title));
            params.values.put("splash_ad_desc_key", getResources().getString(R.string.splash_desc));
            adHolder.value = new AdDisplay(this, params);
        } else {
            showCompanyInfo();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch(keyCode) {
            // Returning true consumes these keys, so the back key cannot close the splash early.
            case KeyEvent.KEYCODE_BACK: //返回键
            case KeyEvent.KEYCODE_HOME: //home
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onResume() {
        super.onResume();

        String placementId = getIntent().getStringExtra("ad_placement_id");
        AdType adType = AdType.fromName(getIntent().getStringExtra("adType"), null);
        // Reloads when no ad is held or the intent now names another placement, so an id changing
        // from one value to another builds a fresh AdDisplay before showing.
        if (!adHolder.isPresent() || !placementId.equals(adHolder.get().getPlacementId())) {
            loadSplashAd(placementId, adType);
        }
        AdDisplay splashAd = adHolder.value;
        if (splashAd != null) {
            // Registering this activity as listener routes show and failure events to onAdShow and
            // onAdFailed.
            AdDisplay.ShowOptions options = splashAd.platformAd.showOptionsBuilder().setAdListener(this).build();
            splashAd.platformAd.show(options);
        }
    }

    @Override
    public void onAdShow(AdInfo adInfo) {
        ReportEventFactory.make().onEvent("c_splash");
    }

    @Override
    public void onAdFailed(AdInfo adInfo, AdError error) {
        showCompanyInfo();
    }

    @Override
    public void onAdClick(AdInfo adInfo) {
    }

    public final void showCompanyInfo() {
        if (getIntent() != null) {
            // The extra defaults to true, so only an explicit false makes a failed or invalid
            // splash finish the activity without the panel.
            boolean showCom = getIntent().getBooleanExtra("show_company", true);
            if (!showCom) {
                finish();
                return;
            }
        }
        // The panel is inflated once and cached in companyInfoView, so repeated failures reuse the
        // same view.
        if (companyInfoView == null) {
            LinearLayout companyView = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.company_soft_number, null);

            String splitKey = getResources().getString(R.string.split_key);
            String comInfo = getResources().getString(R.string.company_info);
            // String.split treats split_key as a regex; a company_info of "A#B" with key "#"
            // yields two centered 15sp black lines.
            String[] lines = comInfo.split(splitKey);
            // Zero pieces occur only when the text is made up entirely of separators, because
            // split drops trailing empty strings.
            if (lines.length > 0) {
                LinearLayout otherTextContainer = companyView.findViewById(R.id.other_text_container);
                otherTextContainer.removeAllViews();
                LinearLayout.LayoutParams lineParams = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                lineParams.gravity = Gravity.CENTER;
                for(String s : lines) {
                    TextView textView = new TextView(this);
                    textView.setText(s);
                    textView.setTextSize(15f);
                    textView.setTextColor(getResources().getColor(android.R.color.black));
                    otherTextContainer.addView(textView, lineParams);
                }
            }
            companyInfoView = companyView;
        }
        FrameLayout contentContainer = findViewById(android.R.id.content);
        // Adding a view that already has a parent would throw, so the cached panel is attached
        // only once.
        if (companyInfoView.getParent() == null) {
            contentContainer.addView(companyInfoView, companyInfoParams);
        }
        // Each call posts its own SplashDismissTask, due 2500 ms after that call.
        contentContainer.postDelayed(new SplashDismissTask(this), 2500);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        AdDisplay splashAd = adHolder.value;
        if (splashAd != null) {
            AdManager.INSTANCE.destroy(splashAd);
        }
    }
}
