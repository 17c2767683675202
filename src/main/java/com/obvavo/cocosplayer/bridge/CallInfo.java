package com.obvavo.cocosplayer.bridge;

import com.google.gson.Gson;

/**
 * A call from the host into the script side: the script function to run and the value it is handed.
 */
public class CallInfo<T> {

    private final String action;
    private final T value;

    private CallInfo(String action, T value) {
        this.action = action;
        this.value = value;
    }

    public static CallInfo<Integer> checkCollectionGameSwitchAction(int value) {
        return new CallInfo<>("checkCollectionGameSwitchAction", value);
    }

    /**
     * The script that calls the action with the value as its JSON argument.
     */
    public String toCall() {
        // Gson writes the value as JSON, so the value 3 gives
        // window.checkCollectionGameSwitchAction(3);
        return "window." + action + "(" + new Gson().toJson(value) + ");";
    }
}
