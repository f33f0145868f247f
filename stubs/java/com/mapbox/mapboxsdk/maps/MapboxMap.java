// Stand-in for the Mapbox Maps SDK (com.mapbox.mapboxsdk.maps); see com.mapbox.mapboxsdk.Mapbox:
// the map of a MapView, keeping its markers, its camera and its click listener.
package com.mapbox.mapboxsdk.maps;

import com.mapbox.mapboxsdk.annotations.MarkerOptions;
import com.mapbox.mapboxsdk.camera.CameraPosition;
import com.mapbox.mapboxsdk.camera.CameraUpdate;
import com.mapbox.mapboxsdk.geometry.LatLng;

import java.util.ArrayList;
import java.util.List;

public final class MapboxMap {

    public interface OnMapClickListener {
        void onMapClick(LatLng point);
    }

    private final List<MarkerOptions> markers = new ArrayList<MarkerOptions>();
    private CameraPosition cameraPosition;
    private OnMapClickListener onMapClickListener;

    MapboxMap() {
    }

    public void addMarker(MarkerOptions markerOptions) {
        markers.add(markerOptions);
    }

    public List<MarkerOptions> getMarkers() {
        return markers;
    }

    /** Nothing is drawn, so the camera is at the new position at once. */
    public void animateCamera(CameraUpdate update, int durationMs) {
        cameraPosition = update.getCameraPosition();
    }

    public CameraPosition getCameraPosition() {
        return cameraPosition;
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        onMapClickListener = listener;
    }

    /** A tap on the map; the point is the camera's target (the centre), as nothing is drawn to aim at. */
    void click() {
        if (onMapClickListener != null) {
            onMapClickListener.onMapClick(cameraPosition != null ? cameraPosition.target : null);
        }
    }
}
