/*
 * Shows a route on a map from the stored current position to a target point passed in the intent.
 * onCreate reads the extra latlng as "lat,lng", splits it on the comma, and hands both halves to
 * RoutePresenter.drawRoute after the stored latitude and longitude converted to strings. Toolbar
 * navigation, back press and clicks on tool_bar all just close the screen, and each lifecycle
 * callback is forwarded to mapView.
 */
package com.melsanor.map.app.ui.activity;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import app.context.request.RoutePresenter;
import app.data.RegionPrefs;
import lib.mapkit.core.flutter.R;
import app.flutter.binding.MapAddrBinding;

public class AMapAddressShow extends AppCompatActivity implements View.OnClickListener {

    private MapAddrBinding binding;


    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void onClick(View v) {

        int id = v.getId();

        if (id == R.id.tool_bar) {
            finish();
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_map_address_show);

        String latlng = getIntent().getStringExtra("latlng");

        // Example: "12.5,45.25" splits into "12.5" and "45.25". A value without a comma leaves a
        // single part, so reading latLngParts[1] throws, and a missing extra makes split fail on
        // null.
        String[] latLngParts = latlng.split(",");


        RoutePresenter routePresenter = new RoutePresenter(binding.mapView);
        // Origin comes first and the destination second, both as strings, with -2 passed through
        // as the last argument.
        routePresenter.drawRoute(
                ""+ RegionPrefs.getLatitude(),
                ""+RegionPrefs.getLongitude(),
                latLngParts[0],
                latLngParts[1],
                -2
        );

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
        // Forwarding keeps the map view's lifecycle in step with the activity.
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
}
