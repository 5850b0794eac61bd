/*
 * Draws a two-point route on a TencentMapView. drawRoute places start and end markers, centres the
 * camera on their midpoint at a zoom picked from zoomLevels, and then either draws a straight line
 * at once or sends a driving-route request with this object as its callback. onSuccess decodes the
 * returned polyline through parseRoutePolyline and draws it between the stored startPoint and
 * endPoint. Those two fields are shared by drawRoute and onSuccess, so a second drawRoute call
 * before the first response arrives changes which end points that earlier route is joined to.
 */
package app.context.request;

import com.melsanor.map.app.ui.widget.TencentMapView;

import app.data.AppConstants;
import app.flutter.DrawableIds;
import d.j.a.a.TencentLocationUtils;
import d.j.b.a.a.CameraUpdate;
import d.j.b.a.a.CameraUpdateFactory;
import d.j.b.a.a.TencentMap;
import d.j.b.a.a.l.BitmapDescriptorFactory;
import d.j.b.a.a.l.CameraPosition;
import d.j.b.a.a.l.LatLng;
import d.j.b.a.a.l.MarkerOptions;
import d.j.b.a.a.l.PolylineOptions;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RoutePresenter extends HttpRequestManager implements HttpRequestManager.ResponseCallback<HashMap<String, Object>> {
    TencentMapView mapView;
    LatLng startPoint;
    LatLng endPoint;

    /**
     * Ascending thresholds for the zoom choice. The index of the first entry that the value in
     * distance exceeds by no more than a factor of 1.2 is subtracted from 20.
     */
    static List<Integer> zoomLevels = new ArrayList<>();

    static {
        zoomLevels.add(10);
        zoomLevels.add(20);
        zoomLevels.add(50);
        zoomLevels.add(100);
        zoomLevels.add(200);
        zoomLevels.add(500);
        zoomLevels.add(1000);
        zoomLevels.add(2000);
        zoomLevels.add(5000);
        zoomLevels.add(10000);
        zoomLevels.add(20000);
        zoomLevels.add(50000);
        zoomLevels.add(100000);
        zoomLevels.add(200000);
        zoomLevels.add(500000);
        zoomLevels.add(1000000);
        zoomLevels.add(2000000);
        zoomLevels.add(5000000);
    }

    public RoutePresenter(TencentMapView mapView) {
        this.mapView = mapView;
    }

    /**
     * Uses the same threshold search as drawRoute, but aims the camera at beginPoint rather than
     * the midpoint.
     */
    public static void fitCameraToRoute(TencentMapView mapView, LatLng beginPoint, LatLng endPoint, Integer padding) {
        // The value from TencentLocationUtils.a is doubled here, so the search can land one or
        // more steps further along zoomLevels than drawRoute does for the same points.
        Double distance = TencentLocationUtils.a(beginPoint.a, beginPoint.b, endPoint.a, endPoint.b) * 2;

        int level = 0;
        for (level=0; level<zoomLevels.size(); level++) {
            if (distance / zoomLevels.get(level) <= 1.2)
                break;
        }
        // If no threshold matches, level ends at zoomLevels.size(), which is 18, and the zoom
        // becomes 2 minus padding.
        int zoom = 20-level-padding;
        CameraUpdate update = CameraUpdateFactory.a(beginPoint, zoom);
        mapView.getMap().b(update);
    }

    private List parseRoutePolyline(HashMap<String, Object> result) {
        // The status must turn into exactly "0.0" as a string. Any other status, or an empty
        // routes list, gives an empty list, so onSuccess still draws the two end points.
        if (result.get("status").toString().equals("0.0")) {
            List routes = (List)((Map)result.get("result")).get("routes");
            if (routes.size() > 0) {
                List<Double> coords = (List<Double>)((Map)routes.get(0)).get("polyline");
                //解析坐标

                for (int i=2; i<coords.size(); i++) {
                    Double val = coords.get(i-2) + (coords.get(i) / 1000000.0);
                    coords.set(i, val);
                }

                List<LatLng> polylineOfPoints = new ArrayList<>();
                // Each consecutive pair becomes one LatLng, with the pair's first value as the
                // first constructor argument.
                for (int i=0; i<coords.size(); i+=2) {
                    LatLng pt = new LatLng(coords.get(i), coords.get(i+1));
                    polylineOfPoints.add(pt);
                }
                return polylineOfPoints;
            }
        }
        return new ArrayList<>();
    }

    /**
     * Failures are ignored: the markers and camera set by drawRoute stay, but no route line is
     * drawn.
     */
    @Override
    public void onError(int id, String errorMessage) { }

    public void drawRoute(String lat1, String lng1,
                          String lat2, String lng2, Integer padding) {
        startPoint = new LatLng(Double.parseDouble(lat1), Double.parseDouble(lng1));
        endPoint = new LatLng(Double.parseDouble(lat2), Double.parseDouble(lng2));

        TencentMap map = mapView.getMap();
        // Both markers get the same three settings and differ only in their drawable.
        MarkerOptions markerOptions = new MarkerOptions(startPoint);
        markerOptions.a(10.0f);
        markerOptions.a(0.5f, 1f);
        markerOptions.a(BitmapDescriptorFactory.a(DrawableIds.ic_cfdw1));
        map.a(markerOptions);

        markerOptions = new MarkerOptions(endPoint);
        markerOptions.a(10.0f);
        markerOptions.a(0.5f, 1f);
        markerOptions.a(BitmapDescriptorFactory.a(DrawableIds.ic_dddw1));
        map.a(markerOptions);

        //计算适合缩放级别
        Double distance = TencentLocationUtils.a(startPoint.a, startPoint.b, endPoint.a, endPoint.b);
        int level = 0;
        for (level=0; level<zoomLevels.size(); level++) {
            if (distance / zoomLevels.get(level) <= 1.2)
                break;
        }
        // Example: a distance of 900 fails at 500 (ratio 1.8) and stops at 1000 (ratio 0.9), so
        // level is 6 and a padding of 1 gives zoom 13.
        int zoom = 20-level-padding;
        // The centre is the plain average of each of the two fields of the end points.
        LatLng center = new LatLng((startPoint.a + endPoint.a)/2, (startPoint.b + endPoint.b)/2);
        CameraUpdate update = CameraUpdateFactory.a(new CameraPosition(center, zoom, 0, 0));
        map.a(update);

        // Below 20, no request is made, and a straight line styled like the one in onSuccess joins
        // the two points.
        if (distance < 20) {
            PolylineOptions polylineOptions = new PolylineOptions();
            polylineOptions.a(startPoint, endPoint);
            polylineOptions.a(0xAA282FFA);
            polylineOptions.a(15.0f);
            polylineOptions.a(true);
            map.a(polylineOptions);
        } else {
            //驾车路线规划
            Map<String, Object> params = new HashMap<>();
            params.put("key", "YOUR_TENCENT_MAP_KEY");
            params.put("output", "json");
            // from and to reuse the caller's raw strings joined by a comma, not the parsed
            // doubles.
            params.put("from", lat1 + "," + lng1);
            params.put("to", lat2 + "," + lng2);
            // This object is registered as the request's callback, so the reply is handled by
            // onSuccess or onError, which rely on the fields set above.
            int requestId = addRequest(AppConstants.ROUTE_URL, params, this);
            reloadWithParams(requestId);
        }
    }

    @Override
    public void onSuccess(HashMap<String, Object> result) {
        List polylineOfPoints = parseRoutePolyline(result);
        // The start is inserted at the front and the end appended, so the line reaches both
        // markers even when the parsed list is empty.
        polylineOfPoints.add(0, startPoint);
        polylineOfPoints.add(endPoint);

        TencentMap map = mapView.getMap();
        PolylineOptions polylineOptions = new PolylineOptions();
        polylineOptions.a(polylineOfPoints);
        polylineOptions.a(0xAA282FFA);
        polylineOptions.a(15.0f);
        polylineOptions.a(true);
        map.a(polylineOptions);
    }
}
