// Stand-in for the map SDK's map options.
package d.j.b.a.a;

public class i_2 {
}
