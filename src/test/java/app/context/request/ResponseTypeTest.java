/*
 * Checks that getResponseType reads the type argument a callback was declared with. A callback
 * declared as List<Map> yields a ParameterizedType with List as its raw type and Map as its
 * argument. A raw callback yields Object.class. It runs as a plain JUnit test with no Android
 * environment.
 */
package app.context.request;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.lang.reflect.ParameterizedType;
import java.util.List;
import java.util.Map;

public class ResponseTypeTest {

    @Test
    public void readsTheCallbacksTypeArgument() {
        HttpRequestManager manager = new HttpRequestManager() { };
        ParameterizedType type = (ParameterizedType) manager.getResponseType(
                new HttpRequestManager.ResponseCallback<List<Map>>() {
                    public void onSuccess(List<Map> resp) { }

                    public void onError(int code, String message) { }
                });
        assertEquals(List.class, type.getRawType());
        assertEquals(Map.class, type.getActualTypeArguments()[0]);
        // With no type argument declared, Object.class is returned.
        assertEquals(Object.class, manager.getResponseType(new HttpRequestManager.ResponseCallback() {
            public void onSuccess(Object resp) { }

            public void onError(int code, String message) { }
        }));
    }
}
