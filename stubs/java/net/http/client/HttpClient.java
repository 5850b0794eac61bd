// Stand-in for the HTTP client library: its entry point and listener; the builders send real
// requests through the JDK.
package net.http.client;

import net.http.client.builder.GetBuilder;
import net.http.client.builder.PostJsonBuilder;

public class HttpClient {
    public interface Listener {
        void onSuccess(int id, Object body);

        void onFailure(int id, int code, Object body);

        void onNetworkChanged(boolean isConnected);
    }

    public static PostJsonBuilder postJson() {
        return new PostJsonBuilder();
    }

    public static GetBuilder get() {
        return new GetBuilder();
    }
}
