/*
 * Collects form fields with param. post then sends them as one UTF-8 url-encoded POST on a new
 * thread, parses the reply body as a JSON object and hands a Result to the Task on the main
 * thread. Any exception, from connecting to parsing, leaves the Result's json null, and the Task
 * is still called.
 */
package net.duohuo.core.net;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/** A form POST sent off the main thread; its Task gets the reply, or a failure, on the main thread. */
public class Net {
    private final String url;
    private final StringBuilder form = new StringBuilder();

    private Net(String url) {
        this.url = url;
    }

    public static Net url(String url) {
        return new Net(url);
    }

    public void param(String name, Object value) {
        // The first pair gets no '&', and both parts are percent-encoded; e.g. param("circle_id",
        // 5) then param("q", "a b") gives circle_id=5&q=a%20b. A null value is sent as the text
        // null.
        form.append(form.length() == 0 ? "" : "&").append(Uri.encode(name)).append('=').append(Uri.encode(String.valueOf(value)));
    }

    /** No progress indicator is ever shown here. */
    public void showProgress(boolean show) {
    }

    public void post(Task<Result> task) {
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            JSONObject reply = null;
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                connection.setRequestMethod("POST");
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                connection.getOutputStream().write(form.toString().getBytes(StandardCharsets.UTF_8));
                // For a status of 400 or above getInputStream throws, so such replies also reach
                // the Task as a null json.
                try (InputStream in = connection.getInputStream()) {
                    reply = JSON.parseObject(in, StandardCharsets.UTF_8, JSONObject.class);
                }
            } catch (Exception e) {
                // a null reply: the request failed
            }
            Result result = new Result(reply);
            main.post(() -> task.onResult(result));
        }).start();
    }
}
