/*
 * Callbacks for an ad show, each given the ad's AdInfo; a failure also carries an AdError.
 */
package sdk.base.ads.listener;

import sdk.base.ads.AdInfo;
import sdk.base.ads.error.AdError;

public interface AdEventListener {
    void onAdShow(AdInfo adInfo);

    void onAdFailed(AdInfo adInfo, AdError error);

    void onAdClick(AdInfo adInfo);
}
