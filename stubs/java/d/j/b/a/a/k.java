// Stand-in for the map SDK's map settings: keeps the values it is given.
package d.j.b.a.a;

public class k {
    public final boolean[] flags = new boolean[6];
    public int number;
    public int[] numbers;

    public void a(boolean on) {
        flags[0] = on;
    }

    public void b(boolean on) {
        flags[1] = on;
    }

    public void c(boolean on) {
        flags[2] = on;
    }

    public void d(boolean on) {
        flags[3] = on;
    }

    public void e(boolean on) {
        flags[4] = on;
    }

    public void f(boolean on) {
        flags[5] = on;
    }

    public void a(int value) {
        number = value;
    }

    public void a(int v1, int v2, int v3, int v4, int v5) {
        numbers = new int[]{v1, v2, v3, v4, v5};
    }
}
