/*
 * Checks that ObvavoService is declared in the manifest, survives create and one start command,
 * and cannot be bound.
 */
package com.obvavo.core.component;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ObvavoServiceTest {

    @Test
    public void declaredStartableAndNotBindable() {
        Context app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(app, ObvavoService.class);
        assertNotNull(app.getPackageManager().resolveService(intent, 0));
        // A null from onBind means clients cannot bind; startCommand is given flags 0 and startId
        // 1.
        assertNull(Robolectric.buildService(ObvavoService.class, intent).create().startCommand(0, 1).get().onBind(intent));
    }
}
