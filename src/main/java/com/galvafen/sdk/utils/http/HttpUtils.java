/*
 * Runs each form POST on a thread pool, turns the response body or any exception into a JSON
 * answer, and posts the dispatch to onSuccess or onFailure onto the main looper. post builds a
 * URL-encoded body, sends it and reads the reply; one shared instance serves all requests.
 */
package com.galvafen.sdk.utils.http;

import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.galvafen.sdk.common.http.callback.SDKCallback;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Posts forms to the SDK server off the main thread and hands the JSON answer back on the main thread.
 */
public final class HttpUtils {

    private static final HttpUtils INSTANCE = new HttpUtils();

    /**
     * A cached pool starts threads as needed and reuses idle ones, so concurrent posts do not
     * queue behind each other.
     */
    private final ExecutorService executor = Executors.newCachedThreadPool();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static HttpUtils getInstance() {
        return INSTANCE;
    }

    /**
     * Code 0 goes to onSuccess with the answer's data, any other code or a failed connection to onFailure.
     */
    public void httpPost(final String url, final Map<String, ?> params, final SDKCallback<JSONObject> callback) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                JSONObject answer;
                try {
                    // Any exception, whether from connecting, an error status or parsing, becomes
                    // a code -1 answer with a network message.
                    answer = JSON.parseObject(post(url, params));
                } catch (Exception e) {
                    answer = new JSONObject();
                    answer.put("code", -1);
                    answer.put("msg", "网络异常，请稍后重试");
                }
                // Copied into a final local so the main-thread runnable can capture it.
                final JSONObject result = answer;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // getIntValue gives 0 for a missing code, so an answer without a code is
                        // treated as success.
                        int code = result.getIntValue("code");
                        if (code == 0) {
                            JSONObject data = result.getJSONObject("data");
                            // A missing data field yields an empty object, so onSuccess never
                            // receives null.
                            callback.onSuccess(data == null ? new JSONObject() : data);
                        } else {
                            callback.onFailure(code, result.getString("msg"));
                        }
                    }
                });
            }
        });
    }

    private static String post(String url, Map<String, ?> params) throws Exception {
        StringBuilder form = new StringBuilder();
        // Fields go out in the map's iteration order, and a null value is encoded as the text
        // null.
        for (Map.Entry<String, ?> entry : params.entrySet()) {
            if (form.length() > 0) {
                form.append('&');
            }
            form.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
                    .append(URLEncoder.encode(String.valueOf(entry.getValue()), "UTF-8"));
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            // Connecting and reading each get ten seconds before a timeout exception.
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            OutputStream out = connection.getOutputStream();
            out.write(form.toString().getBytes("UTF-8"));
            out.close();
            // HttpURLConnection throws here for error statuses such as 404 or 500, which lands in
            // the -1 branch of httpPost.
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            // read returns -1 at the end of the stream, which ends the loop.
            for (int n; (n = in.read(buffer)) > 0; ) {
                body.write(buffer, 0, n);
            }
            in.close();
            // Decoded as UTF-8 whatever charset the response declares.
            return body.toString("UTF-8");
        } finally {
            connection.disconnect();
        }
    }
}
