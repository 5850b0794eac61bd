/*
 * Keeps region data and user settings in static members. When the class initialises, it reads the
 * area.json asset and fills regionCodeMap with name-to-code entries for each province, city and
 * county listed there. This requires ContextHolder to already hold a context the first time the
 * class is touched. Every setter stores its value Base64-encoded as UTF-8 in the "login_info"
 * preferences through setPref, and every getter reads it back through getPref and applies a
 * default when the result is empty.
 */
package app.data;

import android.text.TextUtils;
import android.util.Log;

import androidx.databinding.ObservableArrayMap;
import androidx.databinding.ObservableMap;

import app.context.ContextHolder;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.util.List;
import java.util.Map;

public class RegionPrefs {
    /**
     * Public and mutable, so other code can add or change entries after the static block fills it.
     */
    public static final ObservableMap<String, Object> regionCodeMap = new ObservableArrayMap<>();

    static {
        StringBuilder buf = new StringBuilder();
        try {
            InputStream in = ContextHolder.getContext().getApplicationContext().getResources().getAssets().open("area.json");
            InputStreamReader reader = new InputStreamReader(in);
            BufferedReader bufferedReader = new BufferedReader(reader );
            String str = null;
            // Lines are joined without separators, which leaves the JSON intact. On IOException,
            // whatever text was read so far is still parsed.
            while ((str = bufferedReader.readLine()) != null ){
                buf.append( str );
            }
            bufferedReader.close();
            reader.close();
            in.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        String jsonText = buf.toString();

        List<Map<String, Object>> data = JsonHelper.getGson().fromJson(jsonText, List.class);
        for (Map<String, Object> province : data) {
            String provinceName = province.get("name").toString();
            // A province name lacking that character gets it appended. All three levels share one
            // map, so a later entry with the same name overwrites the earlier code.
            if (provinceName.indexOf("省") < 0) provinceName += "省";
            regionCodeMap.put(provinceName, province.get("code").toString());
            // The city and county lists are optional, and absent ones are skipped.
            if (province.get("city") != null) {
                List<Map<String, Object>> citiesList = (List<Map<String, Object>>) province.get("city");
                for (Map<String, Object> city : citiesList) {
                    regionCodeMap.put(city.get("name").toString(), city.get("code").toString());
                    if (city.get("county") != null) {
                        List<Map<String, Object>> countiesList = (List<Map<String, Object>>) city.get("county");
                        for (Map<String, Object> county : countiesList) {
                            regionCodeMap.put(county.get("name").toString(), county.get("code").toString());
                        }
                    }
                }
            }
        }
    }

    public static String getPref(String key) {
        // An empty or null key returns "" without touching storage.
        if (TextUtils.isEmpty(key))
            return "";

        //存储的时候进行了base64编码，这里取出来后要进行解码
        String val = new PrefsStore(ContextHolder.getContext(), "login_info").get(key);
        // An empty stored value, including a missing key, is returned as is. Otherwise the text is
        // Base64-decoded and read as UTF-8, reversing setPref.
        if (!TextUtils.isEmpty(val)) {
            try {
                val = new String(Base64Codec.decode(val), "utf-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
                val =  "";
            }
        }
        return val;
    }

    public static void setPref(String key, String val) {
        PrefsStore prefs = new PrefsStore(ContextHolder.getContext(), "login_info");
        try {
            // Empty or null values are stored as plain "", which getPref returns without decoding,
            // so each getter falls back to its default.
            if (TextUtils.isEmpty(val)) {
                prefs.put(key, "");
            } else {
                prefs.put(key, Base64Codec.encode(val.getBytes("UTF-8")));
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    public static String getUserAddress() {
        String val = getPref("UserLocalAddr");
        if (TextUtils.isEmpty(val)) {
            val = "";
        }
        return val;
    }

    public static void setUserAddress(String address) {
        setPref("UserLocalAddr", address);
    }

    /**
     * 获取区域名称
     */
    public static String getDistrict() {
        String val = getPref("UserLocalDistrict");
        // The value is logged under two tags, before and after the default is applied.
        Log.e("URL_LIST_HOUSE0",val.toString());
        if (TextUtils.isEmpty(val)) {
            // When nothing is stored, a fixed district name is returned; getCity and getProvince
            // do the same with their own fixed names.
            val = "雨花区";
        }
        Log.e("URL_LIST_HOUSE1",val.toString());
        return val;
    }

    /**
     * 保存区域名称
     */
    public static void setDistrict(String district) {
        setPref("UserLocalDistrict", district);
    }

    /**
     * 获取所在地的城市名称
     */
    public static String getCity() {
        String val = getPref("UserLocalCity");
        if (TextUtils.isEmpty(val)) {
            val = "长沙市";
        }
        return val;
    }

    /**
     * 保存城市名称
     */
    public static void setCity(String city) {
        setPref("UserLocalCity", city);
    }

    /**
     * 获取所在省份的名称
     */
    public static String getProvince() {
        String val = getPref("UserLocalProvince");
        if (TextUtils.isEmpty(val)) {
            val = "湖南省";
        }
        return val;
    }

    /**
     * 保存省份名称
     */
    public static void setProvince(String province) {
        setPref("UserLocalProvince", province);
    }

    /**
     * 获取所在区域的代码
     */
    public static String getDistrictCode() {
        String val = getPref("UserLocalDistrictCode");
        if (TextUtils.isEmpty(val)) {
            val = "";
        }
        return val;
    }

    /**
     * 保存区域代码
     */
    public static void setDistrictCode(String districtCode) {
        setPref("UserLocalDistrictCode", districtCode);
    }

    /**
     * 获取所在城市的代码
     */
    public static String getCityCode() {
        String val = getPref("UserLocalCityCode");
        if (TextUtils.isEmpty(val)) {
            val = "";
        }
        return val;
    }

    /**
     * 保存城市的代码
     */
    public static void setCityCode(String cityCode) {
        setPref("UserLocalCityCode", cityCode);
    }

    /**
     * 获取所在省份的代码
     */
    public static String getProvinceCode() {
        String val = getPref("UserLocalProvinceCode");
        if (TextUtils.isEmpty(val)) {
            val = "";
        }
        return val;
    }

    /**
     * 保存省份代码
     */
    public static void setProvinceCode(String provinceCode) {
        setPref("UserLocalProvinceCode", provinceCode);
    }

    /**
     * 获取纬度
     */
    public static double getLatitude() {
        // Values are written with String.valueOf and parsed with Double.valueOf, so 28.2
        // round-trips as 28.2. Nothing stored gives 0.
        String val = getPref("userLatitude");
        if (TextUtils.isEmpty(val)) {
            return 0;
        } else {
            return Double.valueOf(val);
        }
    }

    /**
     * 保存纬度
     */
    public static void setLatitude(double latitude) {
        setPref("userLatitude", String.valueOf(latitude));
    }

    /**
     * 获取经度
     */
    public static double getLongitude() {
        // Follows the same round trip as getLatitude and returns 0 when nothing is stored.
        String val = getPref("userLongitude");
        if (TextUtils.isEmpty(val)) {
            return 0;
        } else {
            return Double.valueOf(val);
        }
    }

    /**
     * 保存经度
     */
    public static void setLongitude(double longitude) {
        setPref("userLongitude", String.valueOf(longitude));
    }

    public static void setUserId(String userId) {
        setPref("userId", userId);
    }

    public static String getUserId() {
        String val = getPref("userId");
        // A missing id comes back as "", never null.
        return TextUtils.isEmpty(val) ? "" : val;
    }
}
