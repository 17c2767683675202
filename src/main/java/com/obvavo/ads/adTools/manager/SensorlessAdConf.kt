/*
 * Holds a time value and a mutable String-keyed map of AdState records.
 */
package com.obvavo.ads.adTools.manager

import com.google.gson.annotations.SerializedName

import androidx.annotation.Keep

/**
 * Absent keys yield 0 and an empty map.
 */
@Keep
data class SensorlessAdConf(
    @SerializedName("time")
    var time:Long = 0,
    @SerializedName("adState")
    var adState:MutableMap<String,AdState> = mutableMapOf()
)
