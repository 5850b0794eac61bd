// Stand-in for the HTTP client library's POST builder: sends a JSON body.
package net.http.client.builder;

public class PostJsonBuilder extends RequestBuilder {
    public PostJsonBuilder content(String json) {
        body = json;
        return this;
    }
}
