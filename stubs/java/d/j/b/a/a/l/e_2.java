// Stand-in for the map SDK's circle: keeps its shape and visibility; draws nothing.
package d.j.b.a.a.l;

public class e_2 {
    public LatLng center;
    public double radius;
    public int fillColor;
    public int strokeColor;
    public float strokeWidth;
    public boolean visible = true;

    public e_2(f_2 options) {
        center = options.center;
        radius = options.radius;
        fillColor = options.fillColor;
        strokeColor = options.strokeColor;
        strokeWidth = options.strokeWidth;
    }

    public void a(double radius) {
        this.radius = radius;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }
}
