/*
 * Static wrappers around Android's Log that write error, debug and info messages only while the
 * shared enabled flag is true.
 */
package app.log;

import android.util.Log;

public class LogHelper {
    /**
     * Public and mutable, so any caller can silence every method here at once.
     */
    public static boolean enabled = true;

    public static final void logError(String msg){
        if(enabled) {
            // Always uses the fixed tag "OkHttp"; logErrorWithTag takes a caller-chosen tag.
            Log.e("OkHttp", msg);
        }
    }

    public static final void logDebug(String tag, String msg){
        if(enabled) {
            Log.d(tag, msg);
        }
    }

    public static final void logErrorWithTag(String tag, String msg){
        if(enabled) {
            Log.e(tag, msg);
        }
    }

    public static final void logInfo(String tag, String msg){
        if(enabled) {
            Log.i(tag, msg);
        }
    }
}
