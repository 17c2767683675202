package sdk.base.core.ui;

import android.app.Activity;
import android.view.View;

/**
 * Closes its activity when the navigation button is clicked.
 */
public class NavigationClickListener implements View.OnClickListener {
    private final Activity activity;

    public NavigationClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Finishes only; no result is set for the activity that started it.
        activity.finish();
    }
}
