// Stand-in for the map SDK's my-location style: keeps the values it is given.
package d.j.b.a.a.l;

public class n {
    public final int[] values = new int[4];
    public a_2 icon;

    public void a(int value) {
        values[0] = value;
    }

    public void b(int value) {
        values[1] = value;
    }

    public void c(int value) {
        values[2] = value;
    }

    public void d(int value) {
        values[3] = value;
    }

    public void a(a_2 icon) {
        this.icon = icon;
    }
}
