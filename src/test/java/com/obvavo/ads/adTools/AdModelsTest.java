/*
 * Checks that AdConfig and SensorlessAdConf are read from JSON with Gson, and what their fields
 * hold when keys are missing.
 */
package com.obvavo.ads.adTools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.obvavo.ads.adTools.conf.AdConfig;
import com.obvavo.ads.adTools.manager.AdState;
import com.obvavo.ads.adTools.manager.SensorlessAdConf;

import org.junit.Test;

public class AdModelsTest {
    private final Gson gson = new Gson();

    @Test
    public void adConfigReadsItsKeys() {
        AdConfig config = gson.fromJson("{\"sdkInfo\":{\"sdkName\":\"mi\",\"sdkAppId\":\"id1\"},"
                + "\"placementInfoList\":[{\"placementName\":\"splash\",\"sdkPlacement\":\"s\",\"sdkPlacementId\":\"p1\"}]}",
                AdConfig.class);
        assertEquals("mi", config.getSdkInfo().getSdkName());
        assertEquals("id1", config.getSdkInfo().getSdkAppId());
        // sdkAppKey is not in the JSON, so it reads as null.
        assertNull(config.getSdkInfo().getSdkAppKey());
        assertEquals("p1", config.getPlacementInfoList().get(0).getSdkPlacementId());
        assertEquals("splash", config.getPlacementInfoList().get(0).getPlacementName());
    }

    @Test
    public void absentKeysKeepTheDefaults() {
        // Only time and showCounts are given; the asserts below pin the values that the other
        // fields keep.
        SensorlessAdConf conf = gson.fromJson("{\"time\":9,\"adState\":{\"splash\":{\"showCounts\":2}}}",
                SensorlessAdConf.class);
        AdState state = conf.getAdState().get("splash");
        assertEquals(9, conf.getTime());
        assertEquals(2, state.getShowCounts());
        // An absent intervalTime reads -1 and clickCounts reads 0, so these defaults survive
        // parsing.
        assertEquals(-1, state.getIntervalTime());
        assertEquals(0, state.getClickCounts());
        // An empty object still gives an empty, non-null adState map.
        assertTrue(gson.fromJson("{}", SensorlessAdConf.class).getAdState().isEmpty());
    }
}
