// Stand-in for the location SDK's listener; error 0 is a fix.
package d.j.a.a;

public interface TencentLocationListener {
    void onLocationChanged(TencentLocation location, int error, String reason);

    void onStatusUpdate(String name, int status, String description);
}
