package com.obvavo.core.tool;

import android.content.Context;
import android.os.VibrationEffect;
import android.os.Vibrator;

public class AndroidTool {

    /**
     * Vibrates for duration ms at amplitude 1 to 255; amplitude 0 means no vibration.
     */
    public static void vibration(Context context, int amplitude, long duration) {
        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        // createOneShot takes 1 to 255 here; 0 or less skips vibrating, above 255 throws.
        if (amplitude > 0) {
            vibrator.vibrate(VibrationEffect.createOneShot(duration, amplitude));
        }
    }
}
