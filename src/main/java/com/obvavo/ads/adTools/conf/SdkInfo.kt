/*
 * Identifies one third-party ad SDK and the application ID and key configured for it.
 */
package com.obvavo.ads.adTools.conf

import com.google.gson.annotations.SerializedName

import androidx.annotation.Keep

/**
 * Parameters have no defaults, so absent JSON keys come back null.
 */
@Keep
data class SdkInfo(
    @SerializedName("sdkName")
    var sdkName:String,   //SDK名称 [String]
    @SerializedName("sdkAppId")
    var sdkAppId:String,  //三方SDKapplicationId [String]
    @SerializedName("sdkAppKey")
    var sdkAppKey:String  //三方SDKapplicationKey [String]
)
