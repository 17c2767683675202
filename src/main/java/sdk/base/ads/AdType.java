package sdk.base.ads;

public enum AdType {
    SPLASH;

    /**
     * The type with this name, or the default for a null or unknown name.
     */
    public static AdType fromName(String name, AdType defaultType) {
        for (AdType type : values()) {
            // Comparing the constant's name keeps a null name from throwing; matching is
            // case-sensitive.
            if (type.name().equals(name)) {
                return type;
            }
        }
        return defaultType;
    }
}
