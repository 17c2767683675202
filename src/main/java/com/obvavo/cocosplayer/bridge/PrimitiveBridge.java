package com.obvavo.cocosplayer.bridge;

/**
 * Device actions the script side can ask of the host activity, routed through FunctionBridgeContainer.
 */
public interface PrimitiveBridge {

    void showToast(String msg);

    /**
     * Percent scales to amplitude (100 gives 255, 50 gives 127); duration is in ms.
     */
    void shock(int percent, int duration);

    void showFeedback();
}
