/*
 * Tests RoutePresenter.drawRoute against LocalServer, with the route URL pointing at the server
 * and an empty customer list. It checks three cases. Two points about 11 m apart get only a
 * straight line and two end markers. Points farther apart get the route the service returns. A
 * latitude of 100 falls back to a straight line. A response that is not JSON then adds nothing.
 */
package app.context.request;

import static org.junit.Assert.*;

import app.TestEnv;
import app.data.AppConstants;
import com.melsanor.map.app.ui.widget.TencentMapView;
import d.j.b.a.a.TencentMap;
import d.j.b.a.a.l.LatLng;
import example.Device;
import java.io.File;
import java.util.Arrays;
import java.util.List;
import localserver.LocalServer;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RoutePresenterTest {

    /**
     * Compares points with latitude and longitude pairs given flat, where field a is latitude and
     * b is longitude, to within 1e-9.
     */
    static void at(List<LatLng> points, double... latLngs) {
        assertEquals(latLngs.length / 2, points.size());
        for (int i = 0; i < latLngs.length; i += 2) {
            assertEquals(latLngs[i], points.get(i / 2).a, 1e-9);
            assertEquals(latLngs[i + 1], points.get(i / 2).b, 1e-9);
        }
    }

    @Test
    public void drawsTheRouteFromTheServiceOrAStraightLine() throws Exception {
        // TestEnv.host resets static state and starts the host activity, which serves as the map
        // view's context.
        RoutePresenter presenter = new RoutePresenter(new TencentMapView(TestEnv.host()));
        TencentMap map = presenter.mapView.getMap();
        File empty = File.createTempFile("cus", ".json");
        // The served customer list is empty, so only the route path matters to this test.
        java.nio.file.Files.write(empty.toPath(), "[]".getBytes());
        LocalServer server = LocalServer.start(empty);
        try {
            AppConstants.ROUTE_URL = server.url("/ws/direction/v1/driving/");
            presenter.drawRoute("28.2", "112.9", "28.2001", "112.9", 0);
            // 0.0001° of latitude is about 11 m; within 1 s no second line appears, so this route
            // stays as one straight line.
            assertFalse(Device.settle(() -> map.polylines.size() > 1, 1000));
            assertEquals(2, map.markers.size());
            at(Arrays.asList(map.markers.get(0).position, map.markers.get(1).position), 28.2, 112.9, 28.2001, 112.9);
            at(map.polylines.get(0).points, 28.2, 112.9, 28.2001, 112.9);

            presenter.drawRoute("28.2", "112.9", "28.21", "112.92", 0);
            assertTrue(Device.settle(() -> map.polylines.size() == 2, 5000));
            // The second line is the service's route: from the start, through the corner at 28.2,
            // 112.92, to the end, with both the first and last points repeated.
            at(map.polylines.get(1).points, 28.2, 112.9, 28.2, 112.9, 28.2, 112.92, 28.21, 112.92, 28.21, 112.92);

            // Latitude 100 is outside the valid range, and the result is a two-point straight
            // line.
            presenter.drawRoute("100", "112.9", "28.21", "112.92", 0);
            assertTrue(Device.settle(() -> map.polylines.size() == 3, 5000));
            at(map.polylines.get(2).points, 100, 112.9, 28.21, 112.92);
            // Feeds "<html>" to the presenter under the request id the test computes for it; the
            // map still holds three lines afterwards.
            presenter.onSuccess(presenter.hashCode() + AppConstants.ROUTE_URL.hashCode(), "<html>");
            assertEquals(3, map.polylines.size());
        } finally {
            // Stops the server even when an assertion fails.
            server.stop();
        }
    }
}
