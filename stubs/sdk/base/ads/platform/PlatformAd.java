package sdk.base.ads.platform;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import java.util.HashSet;
import java.util.Set;

import sdk.base.ads.AdDisplay;
import sdk.base.ads.AdInfo;
import sdk.base.ads.error.AdError;

/**
 * Stand-in for the ad platform (an ad service that is not rebuilt here). It serves no ad: showing
 * reports a no-fill error to the listener. Only a test's own call to serve gives it an ad for a
 * placement, which it shows as a plain coloured view over the activity and reports shown, and
 * clicked on a click.
 */
public class PlatformAd {
    private static final int NO_FILL = 204;
    private static final Set<String> servedPlacements = new HashSet<>();

    private final Activity activity;
    private final AdInfo adInfo;
    private View adView;

    public PlatformAd(Activity activity, AdInfo adInfo) {
        this.activity = activity;
        this.adInfo = adInfo;
    }

    /** For tests only: from now on this placement has an ad to show. */
    public static void serve(String placementId) {
        servedPlacements.add(placementId);
    }

    public AdDisplay.ShowOptions.Builder showOptionsBuilder() {
        return new AdDisplay.ShowOptions.Builder();
    }

    public void show(AdDisplay.ShowOptions options) {
        if (!servedPlacements.contains(adInfo.getPlacementId())) {
            options.adListener.onAdFailed(adInfo, new AdError(NO_FILL, "no fill"));
            return;
        }
        if (adView == null) {
            adView = new View(activity);
            adView.setBackgroundColor(Color.rgb(0x1e, 0x88, 0xe5));
        }
        adView.setOnClickListener(v -> options.adListener.onAdClick(adInfo));
        if (adView.getParent() == null) {
            ((ViewGroup) activity.findViewById(android.R.id.content)).addView(adView,
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        options.adListener.onAdShow(adInfo);
    }

    public void destroy() {
        if (adView != null && adView.getParent() != null) {
            ((ViewGroup) adView.getParent()).removeView(adView);
        }
    }
}
