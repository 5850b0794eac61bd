/*
 * Tests the loading of nearby customer markers through the plug-in. start resets the environment
 * and starts the host. It writes two customers to a temporary JSON file served by LocalServer,
 * sets the region centre and creates the MapView platform view. load sends flushRedMap and waits
 * until the map holds exactly two markers that are all new. The tests cover where markers are
 * placed and their removal by id, how errors reach the callbacks, and icons fetched from the
 * server. The server is stopped after each test.
 */
package app.context.request;

import static org.junit.Assert.*;

import app.TestEnv;
import app.data.AppConstants;
import app.data.LoadingListener;
import app.data.RegionPrefs;
import app.flutter.DrawableIds;
import app.flutter.platform.MapViewFactory;
import com.melsanor.map.app.ui.widget.TencentMapView;
import d.j.a.a.TencentLocationUtils;
import d.j.b.a.a.TencentMap;
import d.j.b.a.a.l.LatLng;
import d.j.b.a.a.l.l;
import example.Device;
import example.MainActivity;
import io.flutter.plugin.platform.PlatformView;
import java.io.File;
import java.nio.file.Files;
import java.util.*;
import localserver.LocalServer;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NearbyMarkerLoaderTest {
    LocalServer server;
    MainActivity host;

    @After
    public void stop() {
        server.stop();
    }

    PlatformView start() throws Exception {
        host = TestEnv.host();
        File f = File.createTempFile("cus", ".json");
        // Single quotes keep the JSON readable in Java and are swapped for double quotes before
        // writing. Customer a is about 1.1 km north of the region centre; customer b is about 110
        // km north of it.
        Files.write(f.toPath(), ("[{'id':'a','latitude':28.21,'longitude':112.9},"
                + "{'id':'b','latitude':29.2,'longitude':112.9}]").replace('\'', '"').getBytes());
        server = LocalServer.start(f);
        RegionPrefs.setLatitude(28.2);
        RegionPrefs.setLongitude(112.9);
        return host.getFlutterEngine().getPlatformViewsController().createView(host, "MapView", 0, null);
    }

    TencentMap load() {
        TencentMap map = MapViewFactory.sharedMapView.getMap();
        // A copy of the current markers, so the wait below accepts only a set that shares none of
        // them, meaning a reload replaced the markers rather than added to them.
        List<l> old = new ArrayList<>(map.markers);
        TestEnv.call(host, "flushRedMap", "url", server.url("/api/nearby"), "userId", "u1");
        assertTrue(Device.settle(() -> map.markers.size() == 2 && Collections.disjoint(map.markers, old), 5000));
        return map;
    }

    static Object id(l marker) {
        // Each marker's tag is the customer's map, from which the id is read.
        return ((Map) marker.tag).get("id");
    }

    @Test
    public void loadPlacesCustomersAndRemovesById() throws Exception {
        // getView builds the map view, which sets MapViewFactory.sharedMapView, which load reads.
        start().getView();
        List<l> m = load().markers;
        assertEquals("a", id(m.get(0)));
        assertEquals(28.21, m.get(0).position.a, 0);
        assertEquals(112.9, m.get(0).position.b, 0);
        assertEquals("b", id(m.get(1)));
        // Customer b lies about 110 km away, yet its marker must be under 5100 m from the centre,
        // so out-of-range positions end up inside about 5 km.
        assertTrue(TencentLocationUtils.a(28.2, 112.9, m.get(1).position.a, m.get(1).position.b) < 5100);
        // m is the map's live marker list, so the removals below show in it without reloading.
        m = load().markers;
        TestEnv.call(host, "removeMarker", "id", "a");
        // An id that matches no marker leaves the list unchanged, so one marker remains.
        TestEnv.call(host, "removeMarker", "id", "zz");
        assertEquals(1, m.size());
        assertEquals("b", id(m.get(0)));
    }

    @Test
    public void errorsReachTheCallbackAndAddNoMarker() throws Exception {
        start();
        List<String> got = new ArrayList<>();
        int[] id = {0};
        // Records the id of each request it sends, so the test can later feed hand-made responses
        // to that request through onSuccess.
        NearbyMarkerLoader loader = new NearbyMarkerLoader(host) {
            @Override
            public int addRequest(String url, Object params, ResponseCallback c) {
                return id[0] = super.addRequest(url, params, c);
            }
        };
        TencentMapView view = new TencentMapView(host);
        // No file is served at /x, so the request fails.
        loader.loadNearby(view, new LatLng(28.2, 112.9), server.url("/x"), new LoadingListener() {
            public void onLoadStart(String k) { }

            public void onLoadEnd(String k) { got.add("end"); }

            // Overriding onError replaces the default that calls onLoadEnd, so "end" never appears
            // in got.
            public void onError(String k) { got.add("error"); }
        });
        assertTrue(Device.settle(() -> got.size() == 1, 5000));
        String fail = "{'resultCode':'fail','resultMsg':'余额不足','result':[{'id':'a','latitude':1,'longitude':1}]}"
                .replace('\'', '"');
        // A "fail" result code is reported as an error even though the result contains a customer.
        loader.onSuccess(id[0], fail);
        // A success code whose result is an object instead of a list is also an error, and the
        // assertions below show no marker was added.
        loader.onSuccess(id[0], "{\"resultCode\":\"success\",\"result\":{\"id\":\"a\"}}");
        assertEquals(Arrays.asList("error", "error", "error"), got);
        assertTrue(view.getMap().markers.isEmpty());

        got.clear();
        int k = loader.addRequest(server.url("/x"), new HashMap<>(), new HttpRequestManager.ResponseCallback<List<Map>>() {
            public void onSuccess(List<Map> r) { got.add("ok"); }

            public void onError(int c, String s) { got.add(c + " " + s); }
        });
        // refreshPage(k) is what sends request k here; settle then waits for its single answer.
        loader.refreshPage(k);
        assertTrue(Device.settle(() -> got.size() == 1, 5000));
        loader.onSuccess(k, fail);
        loader.onFailure(k, 500, "");
        loader.onFailure(k, -1, null);
        // The server's 404 and the 200 with a fail code carry their messages. The 500 with an
        // empty message and the -1 with a null message get the loader's own texts.
        assertEquals(Arrays.asList("404 api 不存在", "200 余额不足", "500 服务器内部错误", "-1 网络请求超时"), got);
    }

    @Test
    public void markersCarryTheIconThatHbiconNames() throws Exception {
        PlatformView view = start();
        // The icon URL asks the server for a 20×30 image through its w and h query values.
        RegionPrefs.setPref(AppConstants.ICON_URL_KEY, server.url("/icon.png?w=20&h=30"));
        RegionPrefs.setPref(AppConstants.ICON_CHANGED_KEY, "1");
        view.getView();
        // With the flag set to "1", no bitmap arrives within 1 s, and the markers keep the default
        // resource icon.
        assertFalse(Device.settle(() -> NearbyMarkerLoader.markerIcon.bitmap != null, 1000));
        assertEquals(DrawableIds.ic_red_map_red3, load().markers.get(0).icon.resourceId);

        // The view is disposed and built again, so the map view starts again with the flag changed
        // to "1.0".
        view.dispose();
        RegionPrefs.setPref(AppConstants.ICON_CHANGED_KEY, "1.0");
        view.getView();
        assertTrue(Device.settle(() -> NearbyMarkerLoader.markerIcon.bitmap != null, 10000));
        for (l marker : load().markers) {
            // Every marker carries the downloaded bitmap at the size named in the URL.
            assertEquals(20, marker.icon.bitmap.getWidth());
            assertEquals(30, marker.icon.bitmap.getHeight());
        }
    }
}
