/*
 * Declares a Service with no behaviour whose onBind returns null, so clients cannot bind to it.
 */
package com.obvavo.core.component;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class ObvavoService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
