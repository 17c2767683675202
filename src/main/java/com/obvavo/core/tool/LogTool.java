/*
 * Writes a debug line to the Android log under the given tag.
 */
package com.obvavo.core.tool;

import android.util.Log;

public class LogTool {

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }
}
