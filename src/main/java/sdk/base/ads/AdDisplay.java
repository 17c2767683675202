/*
 * Pairs a placement's load params with the platform ad made for it, and gives listeners the
 * placement id taken from those params; ShowOptions carries the listener for one show.
 */
package sdk.base.ads;

import android.app.Activity;

import com.obvavo.core.tool.MapWrapper;

import sdk.base.ads.listener.AdEventListener;
import sdk.base.ads.platform.PlatformAd;

/**
 * An ad of the ad platform for one placement, with the params it was loaded with.
 */
public class AdDisplay implements AdInfo {
    public final MapWrapper params;
    public final PlatformAd platformAd;

    public AdDisplay(Activity activity, MapWrapper params) {
        this.params = params;
        this.platformAd = new PlatformAd(activity, this);
    }

    @Override
    public String getPlacementId() {
        // Null when the params hold no ad_placement_id; a value there that is not a String throws
        // ClassCastException.
        return (String) params.values.get("ad_placement_id");
    }

    public static class ShowOptions {
        public final AdEventListener adListener;

        private ShowOptions(AdEventListener adListener) {
            this.adListener = adListener;
        }

        /**
         * If no listener is set, build gives ShowOptions whose adListener is null.
         */
        public static class Builder {
            private AdEventListener adListener;

            public Builder setAdListener(AdEventListener adListener) {
                this.adListener = adListener;
                return this;
            }

            public ShowOptions build() {
                return new ShowOptions(adListener);
            }
        }
    }
}
