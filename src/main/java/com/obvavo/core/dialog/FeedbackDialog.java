/*
 * A plain Dialog owned by the activity passed to it.
 */
package com.obvavo.core.dialog;

import android.app.Activity;
import android.app.Dialog;

public class FeedbackDialog extends Dialog {

    public FeedbackDialog(Activity activity) {
        super(activity);
    }
}
