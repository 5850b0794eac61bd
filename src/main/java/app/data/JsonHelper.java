/*
 * Lazily creates one shared Gson on first use and serialises objects with it; the public field can
 * be reassigned.
 */
package app.data;

import com.google.gson.Gson;

public class JsonHelper {
    public static Gson gson;

    public static Gson getGson() {
        if (gson == null)
            gson = new Gson();
        return gson;
    }

    public static String toJson(Object object) {
        return getGson().toJson(object);
    }
}
