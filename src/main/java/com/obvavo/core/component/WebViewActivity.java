/*
 * Shows a web page whose URL and toolbar title come from intent extras, and finishes at once when
 * no URL is given. start packs those extras. onCreate first tries to hide the system bars, then
 * builds the toolbar and a WebView with JavaScript off and loads the URL.
 */
package com.obvavo.core.component;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.obvavo.core.R;

import sdk.base.core.ui.NavigationClickListener;
import com.obvavo.core.statistics.ReportEventFactory;

public class WebViewActivity extends AppCompatActivity {
    public WebView webView;
    public Toolbar toolbar;

    /**
     * Starts this activity.
     *
     * @param uri it will be used to load a web page
     * @param title title for this activity
     */
    public static void start(Context context, String uri, String title) {
        // FLAG_ACTIVITY_NEW_TASK lets start be called with a non-activity Context such as an
        // application or service.
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("ly_uri", uri);
        intent.putExtra("ly_title", title);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //隐藏底部虚拟按键
        try {
            final Window window = getWindow();
            // Requests immersive fullscreen with the navigation and status bars hidden. Any
            // Throwable is reported as "hideBottomKey" instead of stopping the activity.
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_IMMERSIVE);
            // setStatusBarColor is only called from API 23 (M) up.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                window.setStatusBarColor(Color.TRANSPARENT);
            }
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        } catch(Throwable e) {
            ReportEventFactory.make().onCatchEvent("hideBottomKey", e);
        }

        Intent intent = getIntent();
        if (intent == null) {
            finish();
            return;
        }

        String uri = intent.getStringExtra("ly_uri");
        // A null or empty URI finishes before any layout is set, so webView and toolbar stay null
        // in that case.
        if (TextUtils.isEmpty(uri)) {
            finish();
            return;
        }
        String title = intent.getStringExtra("ly_title");
        setContentView(R.layout.activity_webview);
        toolbar = findViewById(R.id.toolbar);
        webView = findViewById(R.id.web_view);
        // JavaScript is turned off, so pages load without running scripts.
        webView.getSettings().setJavaScriptEnabled(false);

        // Software rendering disables hardware acceleration for this WebView.
        webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);

        setSupportActionBar(toolbar);

        toolbar.setNavigationOnClickListener(new NavigationClickListener(this));

        ActionBar bar = getSupportActionBar();
        if (bar != null) {
            // The title may be null when the extra is absent; it is applied only if
            // setSupportActionBar produced an action bar.
            bar.setTitle(title);
        }
        webView.loadUrl(uri);
    }
}
