/*
 * Posts the user's id, region codes and position from RegionPrefs, then places one marker per
 * returned record on a TencentMapView. loadNearby registers a request whose callback expects a
 * List<Map>, rebuilds the observable items and the markers from the response, and fits the camera
 * between customerPoint and the point kept as endPoint. Markers are held in two collections.
 * markerById belongs to each loader and is what a refresh or removeMarker clears. The static
 * markers list is shared by all loaders, so loadMarkerIcon can swap the icon on every existing
 * marker once a remote icon finishes loading.
 */
package app.context.request;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;

import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableArrayMap;
import androidx.databinding.ObservableMap;

import app.context.ContextHolder;
import app.data.AppConstants;
import app.data.LoadingListener;
import app.data.RegionPrefs;
import app.flutter.DrawableIds;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.melsanor.map.app.ui.widget.TencentMapView;

import d.j.a.a.TencentLocationUtils;
import d.j.b.a.a.TencentMap;
import d.j.b.a.a.l.a_2;
import d.j.b.a.a.l.BitmapDescriptorFactory;
import d.j.b.a.a.l.LatLng;
import d.j.b.a.a.l.l;
import d.j.b.a.a.l.MarkerOptions;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NearbyMarkerLoader extends HttpRequestManager {
    public NearbyMarkerLoader(Context context) {
        // Runs on every construction, so each new loader may start another remote icon load while
        // the pref is set.
        loadMarkerIcon();
        this.markerById = new HashMap<>();
        onAttach(context);
    }

    /**
     * Holds one observable map per record of the last successful response; it is cleared and
     * refilled on each success so bound views update.
     */
    public final ObservableArrayList<ObservableMap> items = new ObservableArrayList<>();

    private Map<String, l> markerById;

    private static List<l> markers = new ArrayList<>();
    static a_2 markerIcon =  BitmapDescriptorFactory.a(DrawableIds.ic_red_map_red3);

    private double toRadians(double degrees) {
        return degrees * Math.PI / 180;
    }

    // picks a random point within about 5 km of the center
    private LatLng randomPoint(LatLng center) {
        // Each shift is an independent random fraction of its offset, scaled by the sin or cos of
        // one shared random angle. The point therefore falls inside an ellipse whose half-axes are
        // the two offsets, for example about 0.0449 degrees for the first coordinate at this
        // radius.
        Double radius =5000d;

        Double latitudeOffset = getLatitudeOffset(center.a, radius);
        Double longitudeOffset = getLongitudeOffset(center.a, center.b, radius);
        Double angle = Math.random() * 360d;

        Double latitudeShift = Math.random() * latitudeOffset;
        Double longitudeShift = Math.random() * longitudeOffset;

        LatLng latLng = new LatLng(center.a, center.b);
        latLng.a = center.a + latitudeShift * Math.sin(toRadians(angle));

        latLng.b = center.b + longitudeShift * Math.cos(toRadians(angle));

        return latLng;
    }


    public static void loadMarkerIcon() {
        // Acts only when the stored flag is exactly the string 1.0; otherwise the bundled icon
        // stays. Glide's context comes from ContextHolder, so ContextHolder.init must have run
        // first.
        if("1.0".equals(RegionPrefs.getPref(AppConstants.ICON_CHANGED_KEY))){
            String pref = RegionPrefs.getPref(AppConstants.ICON_URL_KEY);
            SimpleTarget simpleTarget = new SimpleTarget<BitmapDrawable>() {
                @Override
                public void onResourceReady(BitmapDrawable drawable, Transition<? super BitmapDrawable> transition) {
                    // Markers created before the download finishes get the new icon here; markers
                    // created later read markerIcon directly.
                    markerIcon = BitmapDescriptorFactory.b(drawable.getBitmap());
                    for (l marker : markers){
                        marker.a(markerIcon);
                    }
                }
            };
            Glide.with(ContextHolder.getContext()).load(pref).into(simpleTarget);
        }

    }

    /**
     * Returns 2*asin(sin(radius/earthRadius)) in degrees, whatever the latitude, e.g. 5000 gives
     * about 0.0449.
     */
    public double getLatitudeOffset(double latitude, double radius) {
        Double earthRadius = 1.2756274E7;
        double r1 = toRadians(latitude) - 2 * Math.asin(Math.sin(radius / earthRadius));
        r1 = 180 * r1 / Math.PI;

        return Math.abs(r1 - latitude) ;
    }

    /**
     * Returns 2*asin(sin(radius/earthRadius)/|cos(latitude)|) in degrees, and longitude cancels
     * out. For example, 5000 gives about 0.0449 at latitude 0 and about 0.0898 at latitude 60, so
     * the offset widens away from latitude 0.
     */
    public double getLongitudeOffset(double latitude, double longitude, double radius) {
        Double earthRadius = 1.2756274E7;

        double top = Math.pow(Math.sin(radius / earthRadius), 2);
        double bottom = Math.pow(Math.cos(toRadians(latitude)), 2);

        double r2 = toRadians(longitude) - 2 * Math.asin(Math.sqrt((top / bottom)));
        r2 = 180 * r2 / Math.PI;

        return Math.abs(r2 - longitude);
    }

    public void loadNearby(TencentMapView mapView, final LatLng customerPoint, String url, final LoadingListener listener) {
        HashMap params = new HashMap();
        params.put("userId", RegionPrefs.getUserId());
        params.put("provinceCode",  RegionPrefs.getProvinceCode());
        params.put("cityCode",  RegionPrefs.getCityCode());
        params.put("areaCode",  RegionPrefs.getDistrictCode());
        params.put("longitude",  RegionPrefs.getLongitude());
        params.put("latitude",  RegionPrefs.getLatitude());
        // The anonymous callback's type argument List<Map> is what getResponseType reads, so Gson
        // parses the wrapped result into a list of maps.
        int requestId = addRequest(url, params, new ResponseCallback<List<Map>>() {
            @Override
            public void onSuccess(List<Map> result) {
                listener.onSuccess("");
                items.clear();

                // Removes only the markers this loader created, both from the map and from the
                // shared list; other loaders' markers stay in place.
                for (l marker : markerById.values()) {
                    marker.remove();
                    markers.remove(marker);
                }
                markerById.clear();

                LatLng endPoint = customerPoint;

                for (Map customer : result) {
                    ObservableArrayMap<String, Object> item = new ObservableArrayMap<>();
                    item.putAll(customer);
                    items.add(item);
                    // Each record needs latitude and longitude values whose toString parses as a
                    // double, or the Double constructor throws.
                    Double latitude = new Double(customer.get("latitude").toString());
                    Double longitude = new Double(customer.get("longitude").toString());
                    LatLng point = new LatLng(latitude, longitude);
                    // points too far away are replaced by a random one near the customer
                    if (TencentLocationUtils.a(customerPoint.a, customerPoint.b, point.a, point.b) > TencentMapView.maxMarkerDistance) {
                        point = randomPoint(customerPoint);
                    }

                    TencentMap map = mapView.getMap();
                    MarkerOptions options = new MarkerOptions(point);


                    options.a(10.0F);
                    options.a(0.5f, 0.9f);


                    options.a(markerIcon);

                    l marker = map.a(options);
                    markers.add(marker);
                    marker.a(item);

                    // Records with the same id share one entry here, and the later marker replaces
                    // the earlier one.
                    markerById.put(item.get("id").toString(), marker);

                    // endPoint starts at customerPoint and keeps the point with the largest TencentLocationUtils.a
                    // value from it.
                    if (TencentLocationUtils.a(customerPoint.a, customerPoint.b, point.a, point.b) > TencentLocationUtils.a(customerPoint.a, customerPoint.b, endPoint.a, endPoint.b)) {
                        endPoint = new LatLng(point.a, point.b);
                    }
                }

                // 最后一个点，设置地图的中心。让几个点都显示
                if (endPoint.a != 0.0 && endPoint.b != 0.0 && result.size() > 0) {
                    RoutePresenter.fitCameraToRoute(mapView,customerPoint, endPoint, -1);
                }
            }

            @Override
            public void onError(int code, String message) {
                // The error code and message are dropped; the listener receives an empty string.
                listener.onError("");
            }
        });

        refreshPage(requestId);

    }

    /**
     * Unknown ids are ignored.
     */
    public void removeMarker(String id) {
        l marker = markerById.get(id);
        if (marker != null) {
            marker.remove();
            markerById.remove(id);
            markers.remove(marker);
        }

    }
}
