/*
 * Checks how WebViewActivity handles its ly_uri and ly_title extras and what its toolbar's
 * navigation button does.
 */
package com.obvavo.core.component;

import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ImageButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {

    private static WebViewActivity start(String uri) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class)
                .putExtra("ly_uri", uri).putExtra("ly_title", "Page");
        return Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
    }

    @Test
    public void emptyUriFinishes() {
        // An empty URI makes the page finish instead of loading anything.
        assertTrue(start("").isFinishing());
    }

    @Test
    public void navigationButtonClosesThePage() {
        WebViewActivity page = start("file:///android_asset/user_agreement.html");
        // The navigation button is the toolbar's ImageButton child, and clicking it finishes the
        // page.
        for (int i = 0; i < page.toolbar.getChildCount(); i++) {
            if (page.toolbar.getChildAt(i) instanceof ImageButton) {
                page.toolbar.getChildAt(i).performClick();
            }
        }
        assertTrue(page.isFinishing());
    }
}
