package com.obvavo.ad;

/**
 * The ad platforms the app can be built for; the flag is the name the script side knows.
 */
public enum AdPlatformType {
    XIAOMI("xiaomi"),
    OPPO("oppo");

    /**
     * The manifest's ad_platform holds the constant name, such as OPPO, not this flag.
     */
    private final String flag;

    AdPlatformType(String flag) {
        this.flag = flag;
    }

    public String getFlag() {
        return flag;
    }
}
