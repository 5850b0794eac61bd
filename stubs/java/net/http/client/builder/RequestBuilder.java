// Stand-in for the HTTP client library's request builder: the part GET and POST share. Sends the
// request with HttpURLConnection on a background thread.
package net.http.client.builder;

import net.http.client.callback.ResponseHandler;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public abstract class RequestBuilder {
    private static final Executor EXECUTOR = Executors.newFixedThreadPool(2, r -> {
        Thread t = new Thread(r, "http-client");
        t.setDaemon(true);
        return t;
    });

    protected String url;
    protected String query;
    protected String body;
    private final Map<String, String> headers = new LinkedHashMap<>();
    private int id;
    private Object tag;

    public RequestBuilder url(String url) {
        this.url = url;
        return this;
    }

    public RequestBuilder addHeader(String name, String value) {
        if (value != null) headers.put(name, value);
        return this;
    }

    public RequestBuilder id(int id) {
        this.id = id;
        return this;
    }

    public RequestBuilder tag(Object tag) {
        this.tag = tag;
        return this;
    }

    public void execute(final ResponseHandler handler) {
        EXECUTOR.execute(() -> {
            int code;
            String text;
            try {
                String target = query == null ? url : url + (url.contains("?") ? "&" : "?") + query;
                HttpURLConnection conn = (HttpURLConnection) new URL(target).openConnection();
                for (Map.Entry<String, String> h : headers.entrySet()) {
                    conn.setRequestProperty(h.getKey(), h.getValue());
                }
                if (body != null) {
                    conn.setRequestMethod("POST");
                    conn.setDoOutput(true);
                    conn.setRequestProperty("Content-Type", "application/json; charset=utf-8");
                    try (OutputStream out = conn.getOutputStream()) {
                        out.write(body.getBytes(StandardCharsets.UTF_8));
                    }
                }
                code = conn.getResponseCode();
                InputStream in = code < 400 ? conn.getInputStream() : conn.getErrorStream();
                text = in == null ? "" : new String(in.readAllBytes(), StandardCharsets.UTF_8);
                conn.disconnect();
            } catch (IOException e) {
                code = -1;
                text = null;
            }
            handler.handle(id, code, text);
        });
    }
}
