/*
 * Opens AMapAddressShow with an end point given through showMapAddr and a stored start point. It
 * checks that the start is marked with ic_cfdw1, the end with ic_dddw1, and that the camera
 * centres between them.
 */
package com.melsanor.map.app.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import app.TestEnv;
import app.data.RegionPrefs;
import app.flutter.DrawableIds;

import com.melsanor.map.app.ui.widget.TencentMapView;

import d.j.b.a.a.TencentMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AMapAddressShowTest {
    @Test
    public void marksStoredStartAndGivenEndAndCentresBetween() {
        example.MainActivity host = TestEnv.host();
        RegionPrefs.setLatitude(28.2001); // about 15 m away: no route request
        RegionPrefs.setLongitude(112.9801);
        // The text 28.20,112.98 is parsed into numbers, so the end marker prints as 28.2,112.98.
        TestEnv.call(host, "showMapAddr", "latlng", "28.20,112.98");
        Activity a = Robolectric.buildActivity(AMapAddressShow.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        TencentMap map = ((TencentMapView) a.findViewById(lib.mapkit.core.flutter.R.id.mapView)).getMap();

        assertEquals("28.2001,112.9801", map.markers.get(0).position + "");
        assertEquals(DrawableIds.ic_cfdw1, map.markers.get(0).icon.resourceId);
        assertEquals("28.2,112.98", map.markers.get(1).position + "");
        assertEquals(DrawableIds.ic_dddw1, map.markers.get(1).icon.resourceId);
        // Midpoint: (28.2001 + 28.20) / 2 = 28.20005 and (112.9801 + 112.98) / 2 = 112.98005,
        // checked to 1e-9.
        assertEquals(28.20005, map.cameraTarget.a, 1e-9);
        assertEquals(112.98005, map.cameraTarget.b, 1e-9);
    }
}
