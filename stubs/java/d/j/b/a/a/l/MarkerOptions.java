// Stand-in for the map SDK's marker options.
package d.j.b.a.a.l;

public class MarkerOptions {
    LatLng position;
    float zIndex;
    float anchorU;
    float anchorV;
    a_2 icon;

    public MarkerOptions(LatLng position) {
        this.position = position;
    }

    public MarkerOptions a(float zIndex) {
        this.zIndex = zIndex;
        return this;
    }

    public MarkerOptions a(float u, float v) {
        anchorU = u;
        anchorV = v;
        return this;
    }

    public MarkerOptions a(a_2 icon) {
        this.icon = icon;
        return this;
    }
}
