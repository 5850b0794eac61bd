// Stand-in for the map SDK's polyline options; the map keeps these as its lines.
package d.j.b.a.a.l;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PolylineOptions {
    public final List<LatLng> points = new ArrayList<>();
    public int color;
    public float width;
    public boolean flag;

    public PolylineOptions a(LatLng... more) {
        Collections.addAll(points, more);
        return this;
    }

    public PolylineOptions a(List<LatLng> more) {
        points.addAll(more);
        return this;
    }

    public PolylineOptions a(int color) {
        this.color = color;
        return this;
    }

    public PolylineOptions a(float width) {
        this.width = width;
        return this;
    }

    public PolylineOptions a(boolean flag) {
        this.flag = flag;
        return this;
    }
}
