package com.obvavo.ads.adTools.conf

import com.google.gson.annotations.SerializedName

import e.a_2

/**
 * Gson fills these by reflection, so a missing JSON key can leave a non-null property null.
 */
@a_2
/**
 * @param sdkInfo 三方SDK配置信息
 * @param placementInfoList 广告位id配置信息
 */
data class AdConfig(
    @SerializedName("sdkInfo")
    var sdkInfo: SdkInfo,
    @SerializedName("placementInfoList")
    var placementInfoList: List<PlacementInfo>
)
