/*
 * Lets the user pick a location scope on a map and reports the choice back. onCreate centres the
 * map on the stored coordinates, then asks LocationProvider for a fresh position and moves the
 * camera again when it arrives, attaching a listener that slides the back image in. When the
 * intent extra type is 1 it also shows a tab strip and a hidden circle; choosing a tab shows the
 * circle, fills params with scope and scopeName, and sets confirmed. Back press or cancel then
 * passes params to MapPlugin.addressSelectListener, but only once confirmed is set; toolbar
 * navigation closes without reporting anything.
 */
package com.melsanor.map.app.ui.activity;

import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import app.data.AppConstants;
import app.data.LocationProvider;
import app.data.RegionPrefs;
import app.flutter.MapPlugin;
import lib.mapkit.core.flutter.R;
import app.flutter.binding.MapHomeBinding;
import d.j.b.a.a.CameraUpdate;
import d.j.b.a.a.CameraUpdateFactory;
import d.j.b.a.a.TencentMap;
import d.j.b.a.a.d_2;
import d.j.b.a.a.l.LatLng;
import d.j.b.a.a.l.e_2;
import d.j.b.a.a.l.f_2;

import java.util.HashMap;
import java.util.Map;

public class AMainAddressMapHome extends AppCompatActivity implements View.OnClickListener {

    private MapHomeBinding binding;
    private LocationProvider locationHelper = new LocationProvider(this);
    /**
     * Filled only by the tab branch of onClick with the keys scope and scopeName, and handed
     * unchanged to the result listener.
     */
    private Map params = new HashMap();
    /**
     * Stays false until a tab is chosen, so closing before any choice reports nothing.
     */
    private Boolean confirmed = false;

    /**
     * Copied from the intent extra type in onCreate; 1 turns on the scope tabs and circle, and any
     * other value, including the default 0, leaves them off.
     */
    Integer addressType = 0;

    /**
     * Remains null unless addressType is 1.
     */
    e_2 scopeCircle = null;
    /**
     * Starts at the stored coordinates and is replaced by each location result.
     */
    LatLng currentLatLng;

    /**
     * Closes the screen, handing params to MapPlugin.addressSelectListener only once confirmed is
     * true, which choosing a scope tab sets.
     */
    private void returnResultAndFinish() {

        if(confirmed) {
            if (MapPlugin.addressSelectListener != null) {
                MapPlugin.addressSelectListener.onResult(params);
            }
        }
        finish();

    }


    /**
     * Built once and reused, so repeated location results do not create new listener objects.
     */
    TencentMap.a_2 mapLoadedListener;

    /**
     * The animation sits in the anonymous class's instance initializer, so it runs once when the
     * listener is first built, sliding backImage from -33 to 0 over 200 ms; later calls only hand
     * the same object to the map again.
     */
    protected void attachMapListener() {
        if(mapLoadedListener == null) {

            mapLoadedListener = new TencentMap.a_2() {

                {
                    ObjectAnimator anim = ObjectAnimator.ofFloat(binding.backImage, "translationY", -33f, 0f);
                    anim.setDuration(200);
                    anim.start();
                }
            };
        }
        binding.mapView.getMap().a(mapLoadedListener);
    }


    @Override
    public void onBackPressed() {
        // Back goes through the same path as cancel, so it also reports a confirmed choice.
        returnResultAndFinish();
    }

    @Override
    public void onClick(View v) {

        int id = v.getId();

        if (id == R.id.slideTab) {

            // Example: choosing the third tab gives index 2, so the circle receives
            // RADIUS_STEPS[2] and params get AREA_STEPS[2] and CITY_LEVEL_NAMES[2].
            Integer index = binding.slideTab.getSelectedIndex();
            // index picks the same position in RADIUS_STEPS, AREA_STEPS and CITY_LEVEL_NAMES, so
            // the three arrays must keep the same length and order. scopeCircle exists only in
            // type 1.
            scopeCircle.a(AppConstants.RADIUS_STEPS[index]);
            scopeCircle.setVisible(true);

            params.put("scope", AppConstants.AREA_STEPS[index]);
            params.put("scopeName", AppConstants.CITY_LEVEL_NAMES[index]);
            // A later tab choice overwrites both keys, so only the last choice is reported.
            confirmed = true;

        } else if (id == R.id.tv_cancel) {
            returnResultAndFinish();
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_main_address_map_home);
        binding.setOnBackClickListener(this);

        // Gives the map a starting centre before any fresh location arrives.
        currentLatLng = new LatLng(RegionPrefs.getLatitude(), RegionPrefs.getLongitude());
        this.binding.mapView.getMap().b(CameraUpdateFactory
                .a(currentLatLng));

        addressType = getIntent().getIntExtra("type", 0);

        if (addressType == 1) {
            binding.containerLayout.setVisibility(View.VISIBLE);
            binding.slideTab.setTabNames(AppConstants.CITY_LEVEL_NAMES);
            binding.slideTab.setIsSelect(AppConstants.DEFAULT_LEVELS);
            // Tab 0 is preselected, but params stay empty and confirmed stays false until a tab is
            // actually clicked.
            binding.slideTab.setSelectedIndex(0);

            TencentMap map = this.binding.mapView.getMap();
            f_2 options = new f_2();
            options.a(currentLatLng);
            options.a(200.0);
            options.a(getResources().getColor(R.color.appMapRedColor));
            options.b(0);
            options.a(1.0f);
            // The circle is placed at the starting coordinates and hidden until a tab is chosen;
            // later location results do not move it.
            scopeCircle = map.a(options);
            scopeCircle.setVisible(false);
        }

        this.binding.mapView.getMap().a(new d_2() {});

        locationHelper.requestLocation(new LocationProvider.LocationCallback() {
            @Override
            public void onLocation(LatLng latLng) {

                currentLatLng = latLng;

                TencentMap map;
                CameraUpdate update;

                // Type 1 builds the update from the position alone, while other types also pass
                // 15f.
                if (addressType == 1) {

                    map = AMainAddressMapHome.this.binding.mapView.getMap();
                    update = CameraUpdateFactory
                            .a(
                                    latLng
                            );
                } else {
                    map = AMainAddressMapHome.this.binding.mapView.getMap();

                    update = CameraUpdateFactory
                            .a(
                                    latLng, 15f
                            );
                }

                map.b(update);

                // Runs on every location result; the listener itself is created only on the first
                // one.
                attachMapListener();
            }
        });

        if (addressType == 1) {

            // Attached only in type 1, because the slideTab branch of onClick uses scopeCircle,
            // which is created only then.
            this.binding.slideTab.setListener(this);
        }

        binding.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Each lifecycle callback is forwarded to mapView so the map follows the activity's state.
        binding.mapView.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        binding.mapView.onPause();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        binding.mapView.onRestart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        binding.mapView.onResume();
    }

    @Override
    protected void onStart() {
        super.onStart();
        binding.mapView.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        binding.mapView.onStop();
    }


    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if(addressType == 1) {
            // The tab strip is shown only in type 1, so only then is it redrawn when focus
            // changes.
            binding.slideTab.invalidate();
        }
    }

    /**
     * Callback shape that takes a String-keyed map of results, as params holds.
     */
    public interface ResultCallback {
        void onResult(Map<String, Object> params);
    }
}
