/*
 * Reads and writes strings in a private SharedPreferences file named at construction. get returns
 * "" for a missing key, put saves with a synchronous commit, and both print and swallow
 * exceptions.
 */
package app.data;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefsStore {
    SharedPreferences prefs;
    Context context;

    public PrefsStore(Context context, String name) {
        this.context = context;
        prefs = this.context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public String get(String key) {
        // Remains null only if getString throws.
        String val = null;
        try {
            val = prefs.getString(key, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return val;
    }

    public void put(String key, String value) {
        try {
            SharedPreferences.Editor editor = prefs.edit();
            editor.putString(key, value);
            editor.commit();
        } catch (Exception e){
            e.printStackTrace();
        }
    }
}
