package org.cocos2dx.javascript;

import com.obvavo.adsdk.BuildConfig;
import com.obvavo.core.R;
import com.obvavo.core.component.WebViewActivity;

import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * The game's own activity on the engine; it opens the platform pages shipped as assets.
 */
public class AppActivity extends Cocos2dxActivity {

    public void showPrivacyPolicyPage() {
        // Both pages open in WebViewActivity with URL and title taken from string resources.
        WebViewActivity.start(this, getString(R.string.privacy_policy_url), getString(R.string.privacy_policy_title));
    }

    public void showUserAgreementPage() {
        WebViewActivity.start(this, getString(R.string.user_agreement_url), getString(R.string.user_agreement_title));
    }

    public String getVersionName() {
        // The version comes from the com.obvavo.adsdk BuildConfig.
        return BuildConfig.VERSION_NAME;
    }
}
