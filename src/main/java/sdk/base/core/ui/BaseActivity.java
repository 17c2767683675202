package sdk.base.core.ui;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import sdk.base.ads.AdType;

/**
 * Base of the splash screens: holds the company screen once it is built.
 */
public class BaseActivity extends Activity {
    /**
     * Null until the company screen is built.
     */
    protected View companyInfoView;
    /**
     * The company screen fills its whole parent.
     */
    protected ViewGroup.LayoutParams companyInfoParams = new ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

    public interface AdCallback {
        void loadSplashAd(String placementId, AdType adType);

        void showCompanyInfo();
    }
}
