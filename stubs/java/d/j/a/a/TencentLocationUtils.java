// Stand-in for the location SDK's utilities: the great-circle distance in metres.
package d.j.a.a;

public class TencentLocationUtils {
    private static final double EARTH_RADIUS = 6378137;

    public static double a(double lat1, double lng1, double lat2, double lng2) {
        double p1 = Math.toRadians(lat1);
        double p2 = Math.toRadians(lat2);
        double dLat = Math.sin((p2 - p1) / 2);
        double dLng = Math.sin(Math.toRadians(lng2 - lng1) / 2);
        double h = dLat * dLat + Math.cos(p1) * Math.cos(p2) * dLng * dLng;
        return 2 * EARTH_RADIUS * Math.asin(Math.sqrt(h));
    }
}
