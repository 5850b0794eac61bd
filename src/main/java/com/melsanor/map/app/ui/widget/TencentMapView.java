/*
 * Map view that clips itself to rounded corners, can show a styled location marker, loads nearby
 * markers and can locate the device once on request. The attribute and argument constructors take
 * radius and showLocation from XML attributes (defaults 10 and false) or from arguments, then run
 * initMap, which configures the map, fills metrics and sets the location style, and
 * setCornerRadii, which converts radius to pixels. onMeasure enlarges the height by bottomPadding
 * and onDraw clips that strip off, so both rely on the metrics that initMap fills. locate stores
 * the fix in RegionPrefs, moves the camera, attaches MapPlugin callbacks and reports the
 * coordinates to MapPlugin.locationSelectListener.
 */
package com.melsanor.map.app.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.view.ViewParent;
import android.view.WindowManager;

import app.context.request.NearbyMarkerLoader;
import app.data.LoadingListener;
import app.data.LocationProvider;
import app.data.RegionPrefs;
import app.flutter.MapPlugin;
import lib.mapkit.core.flutter.R;
import d.j.a.a.TencentLocation;
import d.j.b.a.a.CameraUpdateFactory;
import d.j.b.a.a.d_2;
import d.j.b.a.a.e_2;
import d.j.b.a.a.i_2;
import d.j.b.a.a.k;
import d.j.b.a.a.l.BitmapDescriptorFactory;
import d.j.b.a.a.l.LatLng;
import d.j.b.a.a.l.n;

import java.util.HashMap;

public class TencentMapView extends e_2 {

    // the context field is still null while field initializers run
    NearbyMarkerLoader markerLoader = new NearbyMarkerLoader(this.context);

    /**
     * Filled in initMap; setCornerRadii, onMeasure and onDraw all read its density, so initMap
     * must run first.
     */
    DisplayMetrics metrics;
    private LocationProvider locator;
    /**
     * Corner radius in dp; setCornerRadii scales it to pixels.
     */
    int radius = 10;
    /**
     * Extra height in dp added in onMeasure and clipped off again in onDraw.
     */
    int bottomPadding = 20;
    boolean showLocation = false;
    /**
     * Four x,y pairs in pixels, clockwise from top-left as Path.addRoundRect expects;
     * setCornerRadii gives each corner equal x and y values.
     */
    private float[] cornerRadii = new float[]{
            0, 0,
            0, 0,
            0, 0,
            0, 0};

    private Context context = null;
    public static Integer maxMarkerDistance = 5000;


    /**
     * Code-built default: square corners, with the location marker shown.
     */
    public TencentMapView(Context context) {

        this(context, 0, true);
    }

    /**
     * Goes through the attribute constructor with null attrs first, so initMap and setCornerRadii
     * run once with the defaults and again with these arguments. Only this path creates locator,
     * which locate depends on.
     */
    public TencentMapView(Context context, int radius, Boolean showLocation) {
        this(context, (AttributeSet) null);

        this.context = context;
        this.radius = radius;
        this.showLocation = showLocation;
        initMap();

        setCornerRadii(radius, radius, radius, radius);


        locator = new LocationProvider(this.context);
    }

    public TencentMapView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TencentMapView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        this.context = context;

        // With null attrs the defaults apply, giving radius 10 and showLocation false.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TencentMapView, defStyle, 0);
        this.radius = a.getInt(R.styleable.TencentMapView_viewRadius, 10);
        this.showLocation = a.getBoolean(R.styleable.TencentMapView_isLocation, false);
        // The TypedArray is recycled once both values are read, as Android requires.
        a.recycle();


        initMap();

        setCornerRadii(radius, radius, radius, radius);
    }

    /**
     * Passes the options straight to the parent and runs neither initMap nor setCornerRadii.
     */
    public TencentMapView(Context context, i_2 mapOptions) {
        super(context, mapOptions);
    }


    private void initMap() {
        k settings = getMap().a();
        settings.b(true);
        settings.a(false);
        settings.c(true);
        settings.e(false);

        settings.a(0);
        settings.a(0, 0, 0, 0, 0);
        settings.f(false);
        settings.d(true);

        // Display metrics come from the default display; their density converts dp values to
        // pixels in this class.
        metrics = new DisplayMetrics();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getMetrics(metrics);

        // The location marker style is applied only when showLocation is true.
        if(showLocation) {
            getMap().a(true);
            n myLocationStyle = new n();
            myLocationStyle.b(0);
            myLocationStyle.a(getResources().getColor(R.color.appMapColor));
            myLocationStyle.d(0);
            myLocationStyle.c(0);

            myLocationStyle.a(BitmapDescriptorFactory.a(R.drawable.navi_marker_location));
            getMap().a(myLocationStyle);
        }

    }

    /**
     * Takes dp values and stores pixels. Example: leftTop 10 at density 3.0 stores 30 in both
     * slots 0 and 1. invalidate makes onDraw clip again with the new radii.
     */
    public void setCornerRadii(float leftTop, float rightTop, float rightBottom, float leftBottom) {
        cornerRadii[0] = leftTop * metrics.density;
        cornerRadii[1] = leftTop * metrics.density;
        cornerRadii[2] = rightTop * metrics.density;
        cornerRadii[3] = rightTop * metrics.density;
        cornerRadii[4] = rightBottom * metrics.density;
        cornerRadii[5] = rightBottom * metrics.density;
        cornerRadii[6] = leftBottom * metrics.density;
        cornerRadii[7] = leftBottom * metrics.density;
        invalidate();
    }

    public void loadNearbyMarkers(String url) {
        // Uses the coordinates stored in RegionPrefs, not a fresh fix.
        LatLng nearBy = new LatLng(RegionPrefs.getLatitude(), RegionPrefs.getLongitude());

        // Both loading callbacks are empty, so no progress is shown while markers load.
        markerLoader.loadNearby(this, nearBy, url, new LoadingListener() {
            @Override
            public void onLoadStart(String loadingKey) {

            }

            @Override
            public void onLoadEnd(String loadingKey) {

            }
        });
    }

    public void removeMarker(String id) {
        markerLoader.removeMarker(id);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // keep parent views from intercepting gestures while the map is touched
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            getParent().requestDisallowInterceptTouchEvent(true);
        } else if (ev.getAction() == MotionEvent.ACTION_UP) {
            getParent().requestDisallowInterceptTouchEvent(false);
        }
        return super.dispatchTouchEvent(ev);
    }


    public void locate() {

        // Runs only when there is no fix yet and the locator has not started, so calls made while
        // a request is pending or after a fix do nothing.
        if (locator.getLocation() == null && !locator.isStarted()) {

            locator.start(new Runnable() {
                @Override
                public void run() {

                    TencentLocation tlocation = locator.getLocation();


                    double lat = tlocation.d();
                    double lng = tlocation.e();
                    float accuracy = tlocation.l();
                    String src = tlocation.h();
                    String city = tlocation.i();
                    String province = tlocation.n();
                    String district = tlocation.k();
                    String regionCode = tlocation.m();
                    // Region codes are looked up by name; a null lookup result becomes the text
                    // "null" through string concatenation and is stored as such.
                    String provinceCode = "" + RegionPrefs.regionCodeMap.get(tlocation.n());
                    String cityCode = "" + RegionPrefs.regionCodeMap.get(tlocation.i());
                    String districtCode = "" + RegionPrefs.regionCodeMap.get(tlocation.k());

                    // Stored before the camera moves because nearBy below reads these values back.
                    RegionPrefs.setLatitude(tlocation.d());
                    RegionPrefs.setLongitude(tlocation.e());
                    RegionPrefs.setCity(tlocation.i());
                    RegionPrefs.setProvince(tlocation.n());
                    RegionPrefs.setDistrict(tlocation.k());

                    RegionPrefs.setCityCode(cityCode);
                    RegionPrefs.setProvinceCode(provinceCode);
                    RegionPrefs.setDistrictCode(districtCode);

                    RegionPrefs.setUserAddress(""+tlocation.f());

                    Log.i("location", "(纬度="+ lat+",经度="+lng+",精度="+accuracy+"), 来源="+src+", 城市="+city+",citycode="+province+",citycode="+district+",citycode="+regionCode);


                    getMap().a(CameraUpdateFactory.a(
                            new LatLng(
                                    tlocation.d(), tlocation.e()
                            )));

                    LatLng nearBy = new LatLng(RegionPrefs.getLatitude(), RegionPrefs.getLongitude());

                    // The second update is built from the values just written to RegionPrefs,
                    // together with 12f.
                    getMap().b(CameraUpdateFactory.a(nearBy, 12f));


                    getMap().a(new d_2() {});

                    // The MapPlugin callbacks are attached only after the first successful fix.
                    getMap().a(MapPlugin.addressCallback);

                    getMap().a(MapPlugin.searchCallback);


                    // Needs MapPlugin.locationSelectListener to be set; it receives a map holding
                    // just latitude and longitude from RegionPrefs.
                    MapPlugin.locationSelectListener.onResult(new HashMap<String, Object>(){{
                        put("latitude", RegionPrefs.getLatitude());
                        put("longitude", RegionPrefs.getLongitude());
                    }});

                }
            });

        }
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // clip to rounded corners, leaving the extra bottom padding out
        Path path = new Path();
        // Example: height 800 px with bottomPadding 20 at density 2.0 clips at 800 - 40 = 760,
        // hiding the strip that onMeasure added.
        path.addRoundRect(new RectF(0, 0, getWidth(), getHeight()-(bottomPadding*metrics.density)), cornerRadii, Path.Direction.CW);
        canvas.clipPath(path);
        setBackgroundColor(Color.TRANSPARENT);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Adding the pixel count to the spec raises its size part; at density 2.0 the 20 dp
        // padding adds 40 px of height.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec+((int)(bottomPadding* metrics.density)));
    }
}
