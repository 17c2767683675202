/*
 * Gson model pairing one SDK's credentials with its placement list.
 */
package com.obvavo.ads.adTools.conf

import com.google.gson.annotations.SerializedName

import androidx.annotation.Keep

/**
 * Neither field has a default, so Gson can leave a missing key null despite the non-null type.
 */
@Keep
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
