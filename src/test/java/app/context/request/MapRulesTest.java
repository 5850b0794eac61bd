/*
 * Checks two pieces of map arithmetic. The first is the degree offsets NearbyMarkerLoader derives
 * from a distance in metres. The second is the zoom and target RoutePresenter.fitCameraToRoute
 * sets on a map view. Each test first resets static state through TestEnv and initialises
 * ContextHolder with the application.
 */
package app.context.request;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import app.TestEnv;
import app.context.ContextHolder;

import com.melsanor.map.app.ui.widget.TencentMapView;

import d.j.b.a.a.TencentMap;
import d.j.b.a.a.l.LatLng;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MapRulesTest {

    @Test
    public void offsetsOfFiveKilometres() {
        Application app = TestEnv.reset();
        new ContextHolder().init(app);
        NearbyMarkerLoader loader = new NearbyMarkerLoader(app);
        // 5000 m corresponds to about 0.0449° of latitude, and the same value is expected at 0°
        // and at 28.2°, so the latitude offset does not depend on latitude.
        assertEquals(0.0449, loader.getLatitudeOffset(0, 5000), 1e-4);
        assertEquals(0.0449, loader.getLatitudeOffset(28.2, 5000), 1e-4);
        assertEquals(0.0449, loader.getLongitudeOffset(0, 112.98, 5000), 1e-4);
        // At 60° the cosine is 0.5, so the same 5000 m needs twice the longitude, 0.0898°; the
        // longitude argument, 112.98, does not change the result.
        assertEquals(0.0898, loader.getLongitudeOffset(60, 112.98, 5000), 1e-4);
    }

    @Test
    public void fitCameraToRouteZoomsByDistanceAndPadding() {
        Application app = TestEnv.reset();
        new ContextHolder().init(app);
        TencentMapView view = new TencentMapView(app);
        LatLng begin = new LatLng(28.2, 112.98);
        // 750 m north: doubled to 1500, which fits the 2000 m level, the eighth
        RoutePresenter.fitCameraToRoute(view, begin, new LatLng(28.2 + 750 / 111319.49, 112.98), -1);
        TencentMap map = view.getMap();
        assertEquals(14, map.cameraZoom, 0);
        // The camera target is expected to be the route's starting point.
        assertEquals(begin, map.cameraTarget);
        // With both points the same and 2 as the last argument, zoom 18 is expected.
        RoutePresenter.fitCameraToRoute(view, begin, new LatLng(28.2, 112.98), 2);
        assertEquals(18, map.cameraZoom, 0);
    }
}
