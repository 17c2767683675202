package sdk.base.core.ui;

import android.app.Activity;
import android.content.Intent;

import com.obvavo.cocosplayer.CocosActivity;

/**
 * Ends the splash and brings up the game screen; a splash that is already closing is left alone,
 * so a second scheduled task does nothing.
 */
public class SplashDismissTask implements Runnable {
    private final Activity activity;

    public SplashDismissTask(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // A second run finds the splash finishing and returns, so the game screen is started only
        // once.
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        activity.startActivity(new Intent(activity, CocosActivity.class));
        activity.finish();
    }
}
