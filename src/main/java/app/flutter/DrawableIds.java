/*
 * Holds integer resource ids for drawable images as public constants, so other code can refer to
 * each icon by its field name instead of its numeric id.
 */
package app.flutter;

public final class DrawableIds{
    public static final int ic_action_back = 2131558400;
    public static final int ic_action_back1 = 2131558401;
    public static final int ic_action_back2 = 2131558402;
    public static final int ic_arrow_lb = 2131558403;
    public static final int ic_arrow_lw = 2131558404;
    public static final int ic_arrow_r = 2131558405;
    public static final int ic_arrow_r2 = 2131558406;
    public static final int ic_arrow_r3 = 2131558407;
    public static final int ic_arrow_rb = 2131558408;
    public static final int ic_cfdw = 2131558409;
    /**
     * The four fields left blank here get their values in the static block below. Unlike the
     * inline ones, they are not compile-time constants, so Java cannot inline them where they are
     * used or use them as switch case labels.
     */
    public static final int ic_cfdw1;
    public static final int ic_dddw = 2131558411;
    public static final int ic_dddw1;
    public static final int ic_hbao = 2131558413;
    public static final int ic_home_pst = 2131558414;
    public static final int ic_home_rent = 2131558415;
    public static final int ic_local = 2131558417;
    public static final int ic_location = 2131558418;
    public static final int ic_location_gray = 2131558419;
    public static final int ic_location_min = 2131558420;
    public static final int ic_location_min_gr = 2131558421;
    public static final int ic_red_map_red = 2131558422;
    public static final int ic_red_map_red2 = 2131558423;
    public static final int ic_red_map_red3;
    public static final int icon_location = 2131558425;
    public static final int navi_marker_location;
    static {
        // Each of these fields is final, so this block must assign it exactly once.
        ic_cfdw1 = 2131558410;
        ic_dddw1 = 2131558412;
        ic_red_map_red3 = 2131558424;
        navi_marker_location = 2131558427;
    }
}
