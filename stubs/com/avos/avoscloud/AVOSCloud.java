// Stand-in for the LeanCloud Android SDK (com.avos.avoscloud), talking to the cloud stand-in
// (stubs/cloudserver). The server address is the Java system property leancloud.server
// (default http://localhost:3000).
package com.avos.avoscloud;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * SDK set-up and the one HTTP path every request takes: the work runs on a background thread and
 * the answer is handed over on the main thread, as the real SDK does.
 */
public class AVOSCloud {
    private static Context applicationContext;
    private static String appId;
    private static String appKey;
    private static final AtomicInteger pending = new AtomicInteger();
    private static final ExecutorService worker = Executors.newCachedThreadPool(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread t = new Thread(r, "avoscloud");
            t.setDaemon(true);
            return t;
        }
    });

    /** Called once at start; the context keeps the current user across starts. */
    public static void initialize(Context context, String applicationId, String clientKey) {
        applicationContext = context.getApplicationContext();
        appId = applicationId;
        appKey = clientKey;
    }

    static Context getContext() {
        return applicationContext;
    }

    /**
     * Requests sent whose answer is not yet posted to the main looper (tests run the looper until
     * this is 0).
     */
    public static int pendingRequests() {
        return pending.get();
    }

    static String serverUrl() {
        String url = System.getProperty("leancloud.server", "http://localhost:3000");
        return url.endsWith("/") ? url.substring(0, url.length() - 1) : url;
    }

    interface Answer {
        /** On the main thread: the server's JSON answer, or the error. */
        void done(JsonElement answer, AVException e);
    }

    /** body: a JSON String, a byte[] or a File (read on the background thread). */
    static void request(final String method, final String path, final Object body, final Answer answer) {
        final String session = AVUser.currentSessionToken();
        final Handler main = new Handler(Looper.getMainLooper());
        pending.incrementAndGet();
        worker.execute(new Runnable() {
            @Override
            public void run() {
                JsonElement result = null;
                AVException error = null;
                try {
                    result = send(method, path, body, session);
                } catch (AVException e) {
                    error = e;
                } catch (Exception e) {
                    error = new AVException(AVException.CONNECTION_FAILED, String.valueOf(e.getMessage()));
                }
                final JsonElement r = result;
                final AVException err = error;
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        answer.done(r, err);
                    }
                });
                pending.decrementAndGet();
            }
        });
    }

    private static JsonElement send(String method, String path, Object body, String session) throws IOException, AVException {
        HttpURLConnection conn = (HttpURLConnection) new URL(serverUrl() + path).openConnection();
        conn.setConnectTimeout(15000);
        conn.setReadTimeout(30000);
        conn.setRequestMethod(method);
        if (appId != null) {
            conn.setRequestProperty("X-LC-Id", appId);
            conn.setRequestProperty("X-LC-Key", appKey);
        }
        if (session != null) {
            conn.setRequestProperty("X-LC-Session", session);
        }
        if (body != null) {
            byte[] bytes;
            if (body instanceof File) {
                bytes = readAll(new FileInputStream((File) body));
            } else if (body instanceof byte[]) {
                bytes = (byte[]) body;
            } else {
                bytes = body.toString().getBytes(StandardCharsets.UTF_8);
            }
            conn.setRequestProperty("Content-Type", body instanceof String ? "application/json" : "application/octet-stream");
            conn.setDoOutput(true);
            OutputStream out = conn.getOutputStream();
            out.write(bytes);
            out.close();
        }
        int status = conn.getResponseCode();
        InputStream in = status >= 400 ? conn.getErrorStream() : conn.getInputStream();
        String text = in == null ? "" : new String(readAll(in), StandardCharsets.UTF_8);
        conn.disconnect();
        JsonElement json = text.isEmpty() ? null : new JsonParser().parse(text);
        if (status >= 400) {
            JsonObject o = json != null && json.isJsonObject() ? json.getAsJsonObject() : new JsonObject();
            int code = o.has("code") ? o.get("code").getAsInt() : status;
            throw new AVException(code, o.has("error") ? o.get("error").getAsString() : "HTTP " + status);
        }
        return json;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
            return out.toByteArray();
        } finally {
            in.close();
        }
    }
}
