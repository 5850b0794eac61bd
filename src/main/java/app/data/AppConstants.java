/*
 * Holds shared preference keys, the driving-route service address used by RoutePresenter, and
 * fixed option arrays. The fields are public and non-final, so any code can reassign them.
 */
package app.data;

public class AppConstants {
    public static String ICON_CHANGED_KEY = "HBISCHANGE";
    public static String ICON_URL_KEY = "HBICON";
    public static String ROUTE_URL = "https://apis.map.qq.com/ws/direction/v1/driving/";

    public static String[] CITY_LEVEL_NAMES = new String[] { "全县/区", "全市", "全省", "全国" };

    public static Integer[] DEFAULT_LEVELS = new Integer[] { 1,1,1,1 };

    public static Integer[] RADIUS_STEPS = new Integer[] { 1000,3000,5000,6000,7000,8000 };

    public static String[] AREA_STEPS = new String[] { "10", "100", "1000", "10000" };
}
