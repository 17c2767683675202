package com.obvavo.core.net;

import android.os.Handler;
import android.os.Looper;

import com.obvavo.core.AndroidApplication;
import com.obvavo.core.R;
import com.obvavo.core.tool.LogTool;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Consumer;

/**
 * Requests to the game's server, whose base address is the api_base_url setting. Each request runs
 * off the main thread and hands its answer to the callback on the main thread; a failed request is
 * logged and does not call back.
 */
public class RequestApiService {

    private static final RequestApiService INSTANCE = new RequestApiService();
    /**
     * One thread, so requests run one at a time in the order they were asked for.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    /**
     * Callbacks are posted here so they always run on the main thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static RequestApiService getInstance() {
        return INSTANCE;
    }

    public void obtainCollectionGameSwitch(String packageName, String versionName, Consumer<Integer> callback) {
        executor.execute(() -> {
            try {
                // The path is appended directly, so api_base_url must end with a slash.
                String url = AndroidApplication.getContext().getString(R.string.api_base_url)
                        + "collectionGameSwitch?packageName=" + URLEncoder.encode(packageName, "UTF-8")
                        + "&versionName=" + URLEncoder.encode(versionName, "UTF-8");
                HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                try (BufferedReader in = new BufferedReader(new InputStreamReader(
                        connection.getInputStream(), StandardCharsets.UTF_8))) {
                    // Only the first line is read and must be an integer; an empty body makes
                    // readLine give null and the request fails.
                    int value = Integer.parseInt(in.readLine().trim());
                    mainHandler.post(() -> callback.accept(value));
                } finally {
                    connection.disconnect();
                }
            } catch (Exception e) {
                // Any failure, including a 404, no connection or an unparsable body, is only
                // logged and the callback is never called.
                LogTool.d("RequestApiService", "obtainCollectionGameSwitch failed: " + e);
            }
        });
    }
}
