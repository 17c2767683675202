package sdk.base.ads;

/**
 * What an ad listener is told about the ad.
 */
public interface AdInfo {
    /**
     * May be null; AdDisplay reads it from its params.
     */
    String getPlacementId();
}
