// Stand-in for the map SDK's circle options.
package d.j.b.a.a.l;

public class f_2 {
    LatLng center;
    double radius;
    int fillColor;
    int strokeColor;
    float strokeWidth;

    public f_2 a(LatLng center) {
        this.center = center;
        return this;
    }

    public f_2 a(double radius) {
        this.radius = radius;
        return this;
    }

    public f_2 a(int color) {
        fillColor = color;
        return this;
    }

    public f_2 b(int color) {
        strokeColor = color;
        return this;
    }

    public f_2 a(float width) {
        strokeWidth = width;
        return this;
    }
}
