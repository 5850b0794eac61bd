/*
 * Opens AMainAddressMapHome through the selectMapAddr call with a stored location of 28.2,112.98.
 * Type 0 shows the map without the scope controls and follows new fixes. Type 1 draws a scope
 * circle, offers scope steps on a SlideTab and sends the chosen scope to Dart, but on back alone.
 */
package com.melsanor.map.app.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.ImageButton;

import androidx.appcompat.widget.Toolbar;

import app.TestEnv;
import app.data.AppConstants;
import app.data.RegionPrefs;

import com.melsanor.map.app.ui.widget.SlideTab;
import com.melsanor.map.app.ui.widget.SlideTabTest;
import com.melsanor.map.app.ui.widget.TencentMapView;

import d.j.b.a.a.TencentMap;
import d.j.b.a.a.l.e_2;

import example.Device;
import example.MainActivity;

import io.flutter.plugin.common.MethodCall;

import java.util.List;
import java.util.Map;

import lib.mapkit.core.flutter.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AMainAddressMapHomeTest {
    MainActivity host;

    @Before
    public void setUp() {
        host = TestEnv.host();
        RegionPrefs.setLatitude(28.2);
        RegionPrefs.setLongitude(112.98);
    }

    /**
     * The plugin starts the screen, then the activity is built from the Intent it recorded, so the
     * extras reach it as they would in use.
     */
    Activity open(String type) {
        TestEnv.call(host, "selectMapAddr", "type", type);
        return Robolectric.buildActivity(AMainAddressMapHome.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
    }

    /**
     * Reads the TencentMap behind the view with id mapView; its camera target prints as the two
     * coordinates joined by a comma.
     */
    static TencentMap map(Activity a) {
        return ((TencentMapView) a.findViewById(R.id.mapView)).getMap();
    }

    @Test
    public void plainTypeCentresOnStoredThenOnFix() {
        Activity a = open("0");
        assertEquals("28.2,112.98", map(a).cameraTarget + "");
        assertNotEquals(View.VISIBLE, a.findViewById(R.id.containerLayout).getVisibility());
        assertTrue(map(a).circles.isEmpty());

        // A new fix moves the camera to the fix at zoom 15.
        Device.fix(a, 30.5, 114.3, "湖北省", "武汉市", "洪山区", "x");
        assertEquals("30.5,114.3", map(a).cameraTarget + "");
        assertEquals(15f, map(a).cameraZoom, 0);
        // Cancel closes the screen and sends nothing to Dart.
        a.findViewById(R.id.tv_cancel).performClick();
        assertTrue(a.isFinishing());
        assertTrue(host.getFlutterEngine().getDartExecutor().toDart.isEmpty());
    }

    @Test
    public void scopeTypeReturnsChosenScopeOnBackOnly() {
        Activity a = open("1");
        List<MethodCall> toDart = host.getFlutterEngine().getDartExecutor().toDart;
        a.onBackPressed(); // nothing chosen: closes with no result
        assertTrue(a.isFinishing());
        assertTrue(toDart.isEmpty());

        a = open("1");
        // The first circle starts at the stored location with radius 200 and hidden, and the first
        // tab is selected.
        e_2 circle = map(a).circles.get(0);
        assertEquals("28.2,112.98 200.0 false", circle.center + " " + circle.radius + " " + circle.visible);
        assertEquals(View.VISIBLE, a.findViewById(R.id.containerLayout).getVisibility());
        SlideTab tab = a.findViewById(R.id.slideTab);
        assertEquals(0, tab.getSelectedIndex());

        SlideTabTest.tap(tab, 350); // the fourth of four cells
        // Choosing step 3 sets the radius to RADIUS_STEPS[3] and shows the circle; on back, Dart
        // gets selectMapAddrCall with AREA_STEPS[3] and CITY_LEVEL_NAMES[3].
        assertEquals(AppConstants.RADIUS_STEPS[3], circle.radius, 0);
        assertTrue(circle.visible);
        a.onBackPressed();
        assertTrue(a.isFinishing());
        assertEquals("selectMapAddrCall", toDart.get(0).method);
        assertEquals(Map.of("scope", AppConstants.AREA_STEPS[3], "scopeName", AppConstants.CITY_LEVEL_NAMES[3]),
                toDart.get(0).arguments);

        // Choosing a scope and then leaving by the toolbar's ImageButton closes the screen without
        // adding a second result, so the back press alone reports the scope.
        a = open("1");
        SlideTabTest.tap(a.findViewById(R.id.slideTab), 350);
        Toolbar bar = a.findViewById(R.id.toolbar);
        for (int i = 0; i < bar.getChildCount(); i++) {
            if (bar.getChildAt(i) instanceof ImageButton) {
                bar.getChildAt(i).performClick();
            }
        }
        assertTrue(a.isFinishing());
        assertEquals(1, toDart.size());
    }
}
