/*
 * Shows one place on a Mapbox map. initView reads the title, address, lat and lng extras and fills
 * the toolbar and two text views. It then waits for the map to be ready before adding a marker and
 * moving the camera there. MapView needs each activity lifecycle call passed on, so every
 * lifecycle method here forwards to it. onCreate must create the view before initView asks for the
 * map.
 */
package com.eldalin.buyer.tabfragment.tab1;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.mapbox.mapboxsdk.annotations.MarkerOptions;
import com.mapbox.mapboxsdk.camera.CameraPosition;
import com.mapbox.mapboxsdk.camera.CameraUpdateFactory;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.maps.MapView;
import com.mapbox.mapboxsdk.maps.MapboxMap;
import com.mapbox.mapboxsdk.maps.OnMapReadyCallback;
import com.eldalin.buyer.R;
import com.eldalin.buyer.base.BaseFragmentActivity;

/**
 * A house on a full-screen map (extras lat, lng, title, address), with its title and address.
 */
public class MapAct extends BaseFragmentActivity {

    private MapView mapView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_map);
        mapView = (MapView) findViewById(R.id.act_map_view);
        // Must run before getMapAsync or any other MapView call, and gets the saved state so the
        // map can restore itself.
        mapView.onCreate(savedInstanceState);
        initView();
    }

    @Override
    public void initView() {
        ((TextView) findViewById(R.id.toolbar_mid_title)).setText("地图");
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        // Clears the toolbar's own title so only the centred text view shows one.
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.return_icon);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        final String title = getIntent().getStringExtra("title");
        final String address = getIntent().getStringExtra("address");
        // A missing lat or lng extra defaults to 0, so an intent with neither puts the marker at
        // latitude 0, longitude 0.
        final LatLng place = new LatLng(getIntent().getDoubleExtra("lat", 0),
                getIntent().getDoubleExtra("lng", 0));
        ((TextView) findViewById(R.id.act_map_title)).setText(title);
        ((TextView) findViewById(R.id.act_map_address)).setText(address);
        // The callback runs once the map has loaded, which is why title, address and place are
        // final locals it can capture.
        mapView.getMapAsync(new OnMapReadyCallback() {
            @Override
            public void onMapReady(MapboxMap mapboxMap) {
                mapboxMap.addMarker(new MarkerOptions().position(place).title(title).snippet(address));
                // Animates to zoom 14, centred on the place, over 1000 milliseconds.
                mapboxMap.animateCamera(CameraUpdateFactory.newCameraPosition(
                        new CameraPosition.Builder().target(place).zoom(14).build()), 1000);
            }
        });
    }

    @Override
    public void refreshData() {
    }

    @Override
    protected void onStart() {
        super.onStart();
        mapView.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        // The map is paused and stopped before super, and started and resumed after it, so it
        // follows the activity's own order.
        mapView.onPause();
        super.onPause();
    }

    @Override
    protected void onStop() {
        mapView.onStop();
        super.onStop();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        mapView.onLowMemory();
    }

    @Override
    protected void onDestroy() {
        mapView.onDestroy();
        super.onDestroy();
    }
}
