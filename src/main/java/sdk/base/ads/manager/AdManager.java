package sdk.base.ads.manager;

import sdk.base.ads.AdDisplay;

public enum AdManager {
    INSTANCE;

    /**
     * Takes a held ad off the screen and lets the platform free it.
     */
    public void destroy(AdDisplay ad) {
        // A null ad throws NullPointerException.
        ad.platformAd.destroy();
    }
}
