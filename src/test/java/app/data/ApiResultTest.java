/*
 * Builds results from JSON text and from other values, then checks isSuccess, getResult and
 * getMessage against each.
 */
package app.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ApiResultTest {

    @Test
    public void successOnlyForTheSuccessCode() {
        ApiResult ok = new ApiResult("{\"resultCode\":\"success\",\"result\":[1]}");
        assertTrue(ok.isSuccess());
        assertEquals("[1]", ok.getResult().toString());
        assertFalse(new ApiResult("{\"resultCode\":\"fail\"}").isSuccess());
        // A non-string input and text that is not JSON both give no success rather than an
        // exception.
        assertFalse(new ApiResult(42).isSuccess());
        assertFalse(new ApiResult("no json").isSuccess());
    }

    @Test
    public void messageFallsBackToTheDefaultText() {
        assertEquals("余额不足", new ApiResult("{\"resultCode\":\"fail\",\"resultMsg\":\"余额不足\"}").getMessage());
        // A missing, empty or JSON-null resultMsg all fall back to the same fixed text.
        for (String json : new String[]{"{\"resultCode\":\"fail\"}", "{\"resultCode\":\"fail\",\"resultMsg\":\"\"}",
                "{\"resultCode\":\"fail\",\"resultMsg\":null}"}) {
            assertEquals("网络异常,请稍后再试", new ApiResult(json).getMessage());
        }
    }
}
