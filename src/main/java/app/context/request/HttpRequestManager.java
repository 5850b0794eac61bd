/*
 * Registers requests by id, sends them over HttpClient and routes each response back to that
 * request's typed callback. addRequest stores a RequestInfo and returns its id. requestPage or
 * refreshPage then sends it as a JSON POST, and reloadWithParams sends it as a GET; both carry the
 * token header and record whether the body is wrapped. HttpClient reports results to this object
 * as its Listener, and onSuccess and onFailure look the RequestInfo up by the same id. onSuccess
 * converts the body with Gson into the type argument of the callback's interface, so the
 * callback's declared generic type decides what it receives.
 */
package app.context.request;

import android.content.Context;

import app.data.ApiResult;
import app.data.JsonHelper;
import app.data.RegionPrefs;

import com.google.gson.JsonParseException;

import net.http.client.HttpClient;
import net.http.client.builder.GetBuilder;
import net.http.client.builder.PostJsonBuilder;
import net.http.client.callback.ResponseHandler;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public abstract class HttpRequestManager implements HttpClient.Listener {
    /**
     * Keyed by the id from addRequest. Every send and response looks the id up here, so sending an
     * id that was never added throws a NullPointerException.
     */
    private Map<Integer, RequestInfo> requests = new ConcurrentHashMap<>();
    /**
     * Set by requestPage for each send and cleared by onSuccess when that id's response arrives.
     */
    private ConcurrentHashMap<Integer, Boolean> pendingFlags = new ConcurrentHashMap<>();

    public interface ResponseCallback<C> {
        void onSuccess(C resp);

        void onError(int code, String message);
    }

    private void sendPost(String requestUrl, Object params, int requestId, boolean isPage) {
        // wrapped tells onSuccess to read the body as an ApiResult envelope; the tag carries the
        // isPage flag passed in by requestPage.
        requests.get(requestId).wrapped = true;
        PostJsonBuilder req = HttpClient.postJson();
        req.url(requestUrl);
        req.addHeader("x-access-token", RegionPrefs.getPref("token"));
        req.content(JsonHelper.toJson(params));
        req.id(requestId);
        req.tag(isPage);
        req.execute(new ResponseHandler(this));
    }

    private void sendGet(String requestUrl, Map<String, String> params, int requestId) {
        // GET responses are parsed straight into the callback type, with no ApiResult envelope.
        requests.get(requestId).wrapped = false;
        GetBuilder req = HttpClient.get();
        req.url(requestUrl);
        req.addHeader("x-access-token", RegionPrefs.getPref("token"));
        req.params(params);
        req.id(requestId);
        req.tag(false);
        req.execute(new ResponseHandler(this));
    }

    public static class RequestInfo {
        protected boolean paged = false;
        protected int page = 0;
        protected boolean wrapped = true;

        protected String  url = "";
        protected Object params = null;
        protected ResponseCallback callback = null;

        public int getPage() {
            return page;
        }

        public ResponseCallback getCallback() {
            return callback;
        }

        public Object getParams() {
            return params;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setParams(Object params) {
            this.params = params;
        }

        public void setCallback(ResponseCallback callback) {
            this.callback = callback;
        }

        public boolean isPaged() {
            return paged;
        }
    }

    protected void onAttach(Context context) {

    }

    public int addRequest(String url, Object params, ResponseCallback callback) {
        RequestInfo info = new RequestInfo();
        info.setUrl(url);
        info.setParams(params);
        info.setCallback(callback);
        // The id is the sum of the callback's and the url's hash codes, and integer overflow
        // simply wraps. If two registrations give the same sum, the later one replaces the earlier
        // one in requests.
        int id = info.getCallback().hashCode() + info.getUrl().hashCode();
        requests.put(id, info);
        return id;
    }

    @Override
    public void onNetworkChanged(boolean isConnected) {
    }

    public void refreshPage(int requestId) {
        requestPage(requestId, false);
    }

    @Override
    public void onFailure(int requestId, int code, Object bytes) {
        if (requests.containsKey(requestId)) {
            if (code == 500) {
                requests.get(requestId).getCallback().onError(code, "服务器内部错误");
            } else if (code == 404) {
                requests.get(requestId).getCallback().onError(code, "api 不存在");
            } else {
                requests.get(requestId).getCallback().onError(code, "网络请求超时");
            }
        }
    }

    public Type getResponseType(Object obj) {
        // Takes the first interface the callback's class implements; for an anonymous
        // ResponseCallback<List<Map>> this is the parameterized interface, so List<Map> is
        // returned. A raw implementation gives Object.class, and a class with no interfaces makes
        // the index throw.
        Type genType = obj.getClass().getGenericInterfaces()[0];

        if (!(genType instanceof ParameterizedType)) {
            return Object.class;
        }

        Type[] params = ((ParameterizedType) genType).getActualTypeArguments();

        return params[0];
    }

    @Override
    public void onSuccess(int requestId, Object bytes) {
        if (requests.containsKey(requestId)) {
            Object result = null;

            Type resultType = getResponseType(requests.get(requestId).getCallback());
            // A conversion error reaches onError with its message. The callback's own type of
            // ApiResult gets the whole wrapper instead.
            if(requests.get(requestId).wrapped){
                // The envelope is built before the success check so that the parse can read
                // getResult(). A failed envelope then takes precedence over any parse error, and
                // both errors are reported with code 200.
                ApiResult apiResult = new ApiResult(bytes);
                Exception parseError = null;

                try {
                    // When the callback asks for ApiResult itself, no conversion runs and result
                    // stays null.
                    if (!resultType.equals(ApiResult.class)) {
                        result = JsonHelper.getGson()
                                .fromJson(String.valueOf(apiResult.getResult()), resultType);
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                    parseError = ex;
                }

                // 业务逻辑错误
                if (!apiResult.isSuccess()) {
                    requests.get(requestId).getCallback().onError(200, apiResult.getMessage());
                } else if (parseError != null) {
                    requests.get(requestId).getCallback().onError(200, parseError.getMessage());
                } else {
                    // 对数据转格， 初始化
                    if (resultType.equals(ApiResult.class)) {
                        requests.get(requestId).getCallback().onSuccess(apiResult);
                    } else {
                        requests.get(requestId).getCallback().onSuccess(result);
                    }
                }
            }else{
                // Only JsonParseException is caught here, so other exceptions from parsing or from
                // the callback's onSuccess reach the caller of this listener.
                try {
                    result = JsonHelper.getGson()
                            .fromJson(String.valueOf(bytes), resultType);
                    requests.get(requestId).getCallback().onSuccess(result);
                } catch (JsonParseException ex) {
                    requests.get(requestId).getCallback().onError(200, ex.getMessage());
                }
            }
        }
        // drop the pending flag of this request
        if (pendingFlags.containsKey(requestId)) pendingFlags.remove(requestId, pendingFlags.get(requestId));
    }

    public void requestPage(int requestId, boolean usePrevPage) {
        pendingFlags.put(requestId, usePrevPage);
        String finalUrl = requests.get(requestId).getUrl();
        // For paged requests the query asks for 10 items of the next page; for example, url u with
        // page 0 becomes u?pageSize=10&page=1. Otherwise the url is sent unchanged, and the params
        // object is serialized to JSON as the body.
        sendPost( requests.get(requestId).isPaged() ? requests.get(requestId).getUrl() + "?pageSize=" + 10 + "&page=" + (  requests.get(requestId).getPage() + 1) : finalUrl, requests.get(requestId).getParams(), requestId, usePrevPage);
    }
    public void reloadWithParams(int requestId){
        // The params stored by addRequest must be a HashMap; they become the GET's query
        // parameters.
        HashMap params = (HashMap) requests.get(requestId).getParams();
        sendGet(requests.get(requestId).getUrl(), params, requestId);
    }
}
