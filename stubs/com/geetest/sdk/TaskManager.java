/*
 * Stand-in for the captcha vendor's SDK part: runs requests on TaskExecutor and passes their answers on;
 * cancelAll drops the answers of requests submitted before it. http() is the plain HTTP the requests
 * to the integrating app's own server use.
 */
package com.geetest.sdk;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.Callable;

public class TaskManager {
    private static final TaskManager INSTANCE = new TaskManager();
    private static volatile int generation;

    public static TaskManager getInstance() {
        return INSTANCE;
    }

    public static void cancelAll() {
        generation++;
    }

    public void submit(final Callable<?> request, final ResponseHandler handler) {
        final int submitted = generation;
        TaskExecutor.getInstance().execute(() -> {
            Object result = null;
            try {
                result = request.call();
            } catch (Exception e) {
                GeetestLogger.log("Geetest", e.toString());
            }
            if (submitted == generation) {
                handler.deliver(result);
            }
        });
    }

    static String http(String url, String form, int timeout) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        c.setConnectTimeout(timeout);
        c.setReadTimeout(timeout);
        try {
            if (form != null) {
                c.setDoOutput(true);
                c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                c.getOutputStream().write(form.getBytes("UTF-8"));
            }
            InputStream in = c.getInputStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
            return out.toString("UTF-8");
        } finally {
            c.disconnect();
        }
    }
}
