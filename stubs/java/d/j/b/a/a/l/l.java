// Stand-in for the map SDK's marker: keeps its place, look and tag; draws nothing.
package d.j.b.a.a.l;

import java.util.List;

public class l {
    public LatLng position;
    public a_2 icon;
    public Object tag;
    public float zIndex;
    public float anchorU;
    public float anchorV;
    private final List<l> owner;

    public l(MarkerOptions options, List<l> owner) {
        position = options.position;
        icon = options.icon;
        zIndex = options.zIndex;
        anchorU = options.anchorU;
        anchorV = options.anchorV;
        this.owner = owner;
    }

    public void remove() {
        owner.remove(this);
    }

    public void a(a_2 icon) {
        this.icon = icon;
    }

    public void a(Object tag) {
        this.tag = tag;
    }
}
