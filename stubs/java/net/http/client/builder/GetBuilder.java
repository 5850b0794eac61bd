// Stand-in for the HTTP client library's GET builder: sends the params as an encoded query.
package net.http.client.builder;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;

public class GetBuilder extends RequestBuilder {
    /** Values may be any objects (callers pass a raw map); each is sent as String.valueOf. */
    public GetBuilder params(Map<String, ?> params) {
        StringBuilder q = new StringBuilder();
        for (Map.Entry<String, ?> e : params.entrySet()) {
            if (q.length() > 0) q.append('&');
            q.append(URLEncoder.encode(e.getKey(), StandardCharsets.UTF_8)).append('=')
                    .append(URLEncoder.encode(String.valueOf(e.getValue()), StandardCharsets.UTF_8));
        }
        query = q.toString();
        return this;
    }
}
