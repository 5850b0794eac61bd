// Stand-in for the map SDK's coordinate: a is the latitude, b the longitude.
package d.j.b.a.a.l;

public class LatLng {
    public double a;
    public double b;

    public LatLng(double latitude, double longitude) {
        a = latitude;
        b = longitude;
    }

    @Override
    public String toString() {
        return a + "," + b;
    }
}
