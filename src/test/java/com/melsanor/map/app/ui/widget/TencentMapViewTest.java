/*
 * Builds the MapView platform view through the host engine and feeds it one simulated fix. It
 * checks that the fix is stored in RegionPrefs with codes looked up from the area names, moves the
 * map camera, and is sent once to Dart as selectMyLoc with its coordinates.
 */
package com.melsanor.map.app.ui.widget;

import static org.junit.Assert.assertEquals;

import app.TestEnv;
import app.data.RegionPrefs;

import d.j.b.a.a.TencentMap;

import example.Device;
import example.MainActivity;

import io.flutter.plugin.common.MethodCall;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class TencentMapViewTest {

    @Test
    public void theShownMapLocatesStoresTheFixAndTellsDart() {
        MainActivity host = TestEnv.host();
        // the platform view that Dart shows is built and starts locating
        TencentMapView view = (TencentMapView) host.getFlutterEngine().getPlatformViewsController()
                .createView(host, "MapView", 0, null).getView();
        Device.fix(host, 28.1357, 113.0335, "湖南省", "长沙市", "雨花区", "韶山中路");

        // Codes 430000, 430100 and 430111 follow from the three names, and the fix's last field
        // becomes the user address.
        assertEquals("湖南省 长沙市 雨花区 430000 430100 430111 韶山中路",
                String.join(" ", RegionPrefs.getProvince(), RegionPrefs.getCity(), RegionPrefs.getDistrict(),
                        RegionPrefs.getProvinceCode(), RegionPrefs.getCityCode(), RegionPrefs.getDistrictCode(),
                        RegionPrefs.getUserAddress()));
        TencentMap map = view.getMap();
        assertEquals(28.1357, map.cameraTarget.a, 0);
        assertEquals(113.0335, map.cameraTarget.b, 0);
        List<MethodCall> toDart = host.getFlutterEngine().getDartExecutor().toDart;
        assertEquals(1, toDart.size());
        assertEquals("selectMyLoc", toDart.get(0).method);
        Map<?, ?> args = (Map<?, ?>) toDart.get(0).arguments;
        assertEquals(28.1357, args.get("latitude"));
        assertEquals(113.0335, args.get("longitude"));
    }
}
