// Stand-in for the map SDK's callback holder: listener interfaces with no method that the code implements.
package mapbase;

public final class MapCallbacks {
    public interface AddressCallback {
    }

    public interface SearchCallback {
    }
}
