// Stand-in for a map SDK listener interface; the code implements no method of it.
package d.j.b.a.a;

public interface d_2 {
}
