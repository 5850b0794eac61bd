// Stand-in for the location SDK's fix: a position with its place names.
package d.j.a.a;

public interface TencentLocation {
    double d(); // latitude

    double e(); // longitude

    String f(); // address

    String h(); // provider

    String i(); // city

    String k(); // district

    float l(); // accuracy in metres

    String m(); // city code (here the postal code)

    String n(); // province
}
