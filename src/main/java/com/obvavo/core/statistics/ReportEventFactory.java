/*
 * Single shared reporter that writes game events as debug log lines under one tag, so reported
 * events can be read back from the log.
 */
package com.obvavo.core.statistics;

import android.util.Log;

import com.obvavo.core.tool.LogTool;
import com.obvavo.core.tool.MapWrapper;

/**
 * Gives the event reporter, which writes each event with its params to the log.
 */
public class ReportEventFactory {

    /**
     * Tests look for reported events under this tag.
     */
    private static final String TAG = "ReportEvent";
    private static final ReportEventFactory INSTANCE = new ReportEventFactory();

    public static ReportEventFactory make() {
        return INSTANCE;
    }

    public void onEvent(String key) {
        LogTool.d(TAG, key);
    }

    public void onEventObject(String key, MapWrapper params) {
        // Params print in put order, e.g. "game_duration {game=puzzle, duration=42}".
        LogTool.d(TAG, key + " " + params.values);
    }

    public void onCatchEvent(String key, Throwable e) {
        LogTool.d(TAG, key + " " + Log.getStackTraceString(e));
    }
}
