/*
 * Holds one process-wide Context in a static field: only the first init call stores it, and
 * getContext returns null until then.
 */
package app.context;

import android.content.Context;

import net.http.client.HttpClient;

public class ContextHolder {
    private static Context context = null;
    private static HttpClient httpClient = null;

    public void init(Context appContext) {
        if (httpClient != null) return;
        httpClient = new HttpClient();
        context = appContext;
    }

    public static Context getContext() {
        return context;
    }
}
