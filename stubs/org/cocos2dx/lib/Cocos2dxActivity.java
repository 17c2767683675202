package org.cocos2dx.lib;

import android.app.Activity;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in for the Cocos engine's activity (the engine and its renderer are not rebuilt here): an
 * Activity with its own single GL thread on which runOnGLThread runs tasks.
 */
public class Cocos2dxActivity extends Activity {
    private final ExecutorService glThread = Executors.newSingleThreadExecutor(r -> new Thread(r, "GLThread"));

    public void runOnGLThread(Runnable task) {
        glThread.execute(task);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        glThread.shutdown();
    }
}
