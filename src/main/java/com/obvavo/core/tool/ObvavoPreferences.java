/*
 * Stores the collection-game switch in the app's private "obvavo" preferences file, reached
 * through the application context.
 */
package com.obvavo.core.tool;

import android.content.Context;
import android.content.SharedPreferences;

import com.obvavo.core.AndroidApplication;

/**
 * Values the app keeps between runs.
 */
public class ObvavoPreferences {

    private static final String COLLECTION_GAME_SWITCH = "collection_game_switch";

    /**
     * Works only after AndroidApplication.onCreate has set the context.
     */
    private static SharedPreferences preferences() {
        return AndroidApplication.getContext().getSharedPreferences("obvavo", Context.MODE_PRIVATE);
    }

    public static void updateCollectionGameSwitch(int value) {
        // apply writes to disk in the background, but the new value can be read at once.
        preferences().edit().putInt(COLLECTION_GAME_SWITCH, value).apply();
    }

    public static int readCollectionGameSwitch() {
        // Returns 0 until a value has been stored.
        return preferences().getInt(COLLECTION_GAME_SWITCH, 0);
    }
}
