// Stand-in for the map SDK's camera update factory.
package d.j.b.a.a;

import d.j.b.a.a.l.CameraPosition;
import d.j.b.a.a.l.LatLng;

public class CameraUpdateFactory {
    public static CameraUpdate a(LatLng target) {
        return new CameraUpdate(target, null);
    }

    public static CameraUpdate a(LatLng target, float zoom) {
        return new CameraUpdate(target, zoom);
    }

    /**
     * Drops tilt and bearing; the SDK applies them too.
     */
    public static CameraUpdate a(CameraPosition position) {
        return new CameraUpdate(position.target, position.zoom);
    }
}
