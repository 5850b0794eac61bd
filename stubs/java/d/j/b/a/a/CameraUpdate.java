// Stand-in for the map SDK's camera update: a target and/or a zoom (null keeps the current one).
package d.j.b.a.a;

import d.j.b.a.a.l.LatLng;

public class CameraUpdate {
    public final LatLng target;
    public final Float zoom;

    CameraUpdate(LatLng target, Float zoom) {
        this.target = target;
        this.zoom = zoom;
    }
}
