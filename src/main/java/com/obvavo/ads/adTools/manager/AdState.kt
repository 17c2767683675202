/*
 * Mutable per-ad show and click history, serialized with Gson.
 */
package com.obvavo.ads.adTools.manager

import com.google.gson.annotations.SerializedName

import androidx.annotation.Keep

/**
 * Every parameter has a default, so Gson keeps defaults for absent keys; for example, intervalTime
 * stays -1.
 */
@Keep
open class AdState (
    @SerializedName("intervalTime")
    var intervalTime:Long = -1L,
    @SerializedName("lastShowTime")
    var lastShowTime:Long = 0,
    @SerializedName("lastClickTime")
    var lastClickTime:Long = 0,
    @SerializedName("showCounts")
    var showCounts:Long = 0,
    @SerializedName("clickCounts")
    var clickCounts:Long = 0
    )
