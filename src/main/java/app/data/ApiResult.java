/*
 * Wraps a JSON response text whose resultCode, optional resultMsg and optional result are read
 * once at construction; isSuccess and getMessage then interpret those fields.
 */
package app.data;

import android.text.TextUtils;

import app.log.LogHelper;

import org.json.JSONException;
import org.json.JSONObject;

public class ApiResult {
    private String resultCode;
    public String resultMsg;
    private Object result;

    /**
     * Only a String is parsed. Any other object leaves every field null, so isSuccess is false and
     * getMessage returns the fallback.
     */
    public ApiResult(Object data) {
        if (data != null && data instanceof String) {
            parse(String.valueOf(data));
        }
    }

    private void parse(String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            // A missing resultCode throws JSONException, which is caught below, so the later
            // fields are never read.
            resultCode = jsonObject.getString("resultCode");
            if (json.contains("resultMsg")) {
                resultMsg = jsonObject.getString("resultMsg");
            }
            // The quoted "result" key cannot match resultCode or resultMsg, because the closing
            // quote must follow immediately.
            if (json.contains("\"result\"")) {
                result = jsonObject.get("result");
            }
        } catch (JSONException e) {
            LogHelper.logErrorWithTag(ApiResult.class.getName() + ":parserResult", e.toString());
        }
    }

    public Object getResult() {
        return result;
    }


    public String getMessage() {
        if (!TextUtils.isEmpty(resultMsg) && !resultMsg.equals("null")) {
            return resultMsg;
        }
        return "网络异常,请稍后再试";
    }

    public boolean isSuccess() {
        if (TextUtils.isEmpty(resultCode) || !"success".equals(resultCode)) {
            return false;
        } else
            return true;
    }
}
