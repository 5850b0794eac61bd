/*
 * Drives MapPlugin through the method channel of a test host activity. It covers the version and
 * location queries, the calls that open the map screens, the back call, channel use by an engine
 * attached after an earlier one was detached, and the shared map platform view.
 */
package app.flutter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Build;
import android.view.View;

import app.TestEnv;
import app.data.RegionPrefs;
import app.flutter.platform.MapViewFactory;
import app.flutter.platform.ViewFactoryRegistrar;

import com.melsanor.map.app.ui.activity.AMainAddressMapHome;
import com.melsanor.map.app.ui.activity.AMapAddressShow;

import example.MainActivity;

import io.flutter.plugin.platform.PlatformView;
import io.flutter.plugin.platform.PlatformViewsController;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class MapPluginTest {

    @Test
    public void answersVersionAndLocation() {
        MainActivity host = TestEnv.host();
        assertEquals("Android " + Build.VERSION.RELEASE, TestEnv.call(host, "getPlatformVersion").value);
        Map<?, ?> location = (Map<?, ?>) TestEnv.call(host, "getLocation").value;
        // With nothing stored, getLocation reports the RegionPrefs defaults and a latitude of 0.0;
        // the values are joined so one assert checks them all.
        assertEquals("湖南省 长沙市 雨花区 0.0", location.get("provinceName") + " " + location.get("cityName")
                + " " + location.get("districtName") + " " + location.get("latitude"));
        // Values set after the first call show up in the next, so getLocation reads RegionPrefs on
        // each call.
        RegionPrefs.setCity("株洲市");
        RegionPrefs.setCityCode("430200");
        RegionPrefs.setLongitude(113.13);
        location = (Map<?, ?>) TestEnv.call(host, "getLocation").value;
        assertEquals("株洲市 430200 113.13", location.get("cityName") + " " + location.get("cityCode")
                + " " + location.get("longitude"));
        // A method name the plugin does not know is answered as not implemented.
        assertTrue(TestEnv.call(host, "zoomIn").notImplemented);
    }

    @Test
    public void opensTheScreens() {
        MainActivity host = TestEnv.host();
        assertEquals("success", TestEnv.call(host, "showMapAddr", "latlng", "28.2,112.98").value);
        // showMapAddr passes its latlng argument through unchanged as an Intent extra of the same
        // name.
        Intent intent = shadowOf(host.getApplication()).getNextStartedActivity();
        assertEquals(AMapAddressShow.class.getName(), intent.getComponent().getClassName());
        assertEquals("28.2,112.98", intent.getStringExtra("latlng"));
        // selectMapAddr takes type as a string and forwards it as an int extra, here 1.
        TestEnv.call(host, "selectMapAddr", "type", "1");
        intent = shadowOf(host.getApplication()).getNextStartedActivity();
        assertEquals(AMainAddressMapHome.class.getName(), intent.getComponent().getClassName());
        assertEquals(1, intent.getIntExtra("type", -1));
    }

    @Test
    public void anEngineAttachedAfterADetachedOneGetsTheChannel() {
        TestEnv.reset();
        // The first host is set up and destroyed before the second is built, so the plugin has to
        // serve the engine attached after the detach.
        Robolectric.buildActivity(MainActivity.class).setup().destroy();
        MainActivity host = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals("Android " + Build.VERSION.RELEASE, TestEnv.call(host, "getPlatformVersion").value);
        // A location result sent through the static listener reaches Dart on the second host's
        // engine as selectMyLoc.
        MapPlugin.locationSelectListener.onResult(new HashMap<>());
        assertEquals("selectMyLoc", host.getFlutterEngine().getDartExecutor().toDart.get(0).method);
    }

    @Test
    public void appBackMovesTheHostToTheBack() {
        MainActivity host = TestEnv.host();
        assertEquals("success", TestEnv.call(host, "appBack").value);
        assertTrue(shadowOf(host).isTaskMovedToBack());
    }

    @Test
    public void theMapViewIsRegisteredOnceAndShared() {
        MainActivity host = TestEnv.host();
        PlatformViewsController views = host.getFlutterEngine().getPlatformViewsController();
        // The view for id 0 is created before registerViews runs again, and the view for id 1 is
        // the same object, so the repeated registration keeps one shared platform view.
        PlatformView platformView = views.createView(host, "MapView", 0, null);
        ViewFactoryRegistrar.registerViews(host.getFlutterEngine());
        assertSame(platformView, views.createView(host, "MapView", 1, null));

        View first = platformView.getView();
        // getView returns the same view while it lives, and that view is the one held in
        // MapViewFactory.sharedMapView.
        assertSame(first, platformView.getView());
        assertSame(first, MapViewFactory.sharedMapView);
        // dispose clears the shared view and the next getView builds a new one; detaching from the
        // Flutter view clears it again.
        platformView.dispose();
        assertNull(MapViewFactory.sharedMapView);
        View second = platformView.getView();
        assertNotSame(first, second);
        platformView.onFlutterViewDetached();
        assertNull(MapViewFactory.sharedMapView);
    }
}
