// Stand-in for the map SDK's map: draws nothing, keeps the markers, circles, lines, camera,
// settings and listeners it is given.
package d.j.b.a.a;

import d.j.b.a.a.l.LatLng;
import d.j.b.a.a.l.MarkerOptions;
import d.j.b.a.a.l.PolylineOptions;
import d.j.b.a.a.l.f_2;
import d.j.b.a.a.l.l;
import d.j.b.a.a.l.n;
import mapbase.MapCallbacks;

import java.util.ArrayList;
import java.util.List;

public class TencentMap {
    public interface a_2 {
    }

    public final List<l> markers = new ArrayList<>();
    public final List<d.j.b.a.a.l.e_2> circles = new ArrayList<>();
    public final List<PolylineOptions> polylines = new ArrayList<>();
    /**
     * Listeners are only stored here and never called, since this map raises no events; the SDK's
     * map calls them.
     */
    public final List<Object> listeners = new ArrayList<>();
    public LatLng cameraTarget;
    public float cameraZoom = 10;
    public boolean myLocationEnabled;
    public n myLocationStyle;
    private final k settings = new k();

    public k a() {
        return settings;
    }

    public void a(boolean enabled) {
        myLocationEnabled = enabled;
    }

    public void a(n style) {
        myLocationStyle = style;
    }

    public l a(MarkerOptions options) {
        l marker = new l(options, markers);
        markers.add(marker);
        return marker;
    }

    public d.j.b.a.a.l.e_2 a(f_2 options) {
        d.j.b.a.a.l.e_2 circle = new d.j.b.a.a.l.e_2(options);
        circles.add(circle);
        return circle;
    }

    public void a(PolylineOptions options) {
        polylines.add(options);
    }

    public void a(CameraUpdate update) {
        if (update.target != null) {
            cameraTarget = update.target;
        }
        if (update.zoom != null) {
            cameraZoom = update.zoom;
        }
    }

    public void b(CameraUpdate update) {
        a(update);
    }

    public void a(d_2 listener) {
        listeners.add(listener);
    }

    public void a(a_2 listener) {
        listeners.add(listener);
    }

    public void a(MapCallbacks.AddressCallback listener) {
        listeners.add(listener);
    }

    public void a(MapCallbacks.SearchCallback listener) {
        listeners.add(listener);
    }

    @Override
    public String toString() {
        StringBuilder out = new StringBuilder("camera " + cameraTarget + " zoom " + cameraZoom);
        for (l m : markers) {
            out.append("\nmarker ").append(m.position).append(" z ").append(m.zIndex)
                    .append(" anchor ").append(m.anchorU).append(',').append(m.anchorV)
                    .append(" icon ").append(m.icon).append(" tag ").append(m.tag);
        }
        for (d.j.b.a.a.l.e_2 c : circles) {
            out.append("\ncircle ").append(c.center).append(" radius ").append(c.radius)
                    .append(" visible ").append(c.visible);
        }
        for (PolylineOptions p : polylines) {
            out.append("\npolyline ").append(p.points);
        }
        return out.toString();
    }
}
