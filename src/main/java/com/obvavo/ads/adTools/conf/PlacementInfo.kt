/*
 * One placement entry linking an app-side placement name to an SDK placement and its ID.
 */
package com.obvavo.ads.adTools.conf

import com.google.gson.annotations.SerializedName

import androidx.annotation.Keep

@Keep
data class PlacementInfo(
    @SerializedName("placementName")
    var placementName:String,   //广告位名称
    @SerializedName("sdkPlacement")
    var sdkPlacement:String,
    @SerializedName("sdkPlacementId")
    var sdkPlacementId:String    //三方SDKplacementId
)
