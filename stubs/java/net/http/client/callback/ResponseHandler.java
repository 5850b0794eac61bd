// Stand-in for the HTTP client library's response handler: hands a result to the listener on the
// main thread.
package net.http.client.callback;

import android.os.Handler;
import android.os.Looper;

import net.http.client.HttpClient;

public class ResponseHandler {
    private final HttpClient.Listener listener;

    public ResponseHandler(HttpClient.Listener listener) {
        this.listener = listener;
    }

    /** code is the HTTP status, or -1 when no answer came. */
    public void handle(final int id, final int code, final String body) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (code / 100 == 2) {
                    listener.onSuccess(id, body);
                } else {
                    listener.onFailure(id, code, body);
                }
            }
        });
    }
}
