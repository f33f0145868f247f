// Stand-in for the Mapbox Maps SDK (com.mapbox.mapboxsdk.camera); see com.mapbox.mapboxsdk.Mapbox.
package com.mapbox.mapboxsdk.camera;

public final class CameraUpdateFactory {

    private CameraUpdateFactory() {
    }

    public static CameraUpdate newCameraPosition(CameraPosition cameraPosition) {
        return new CameraUpdate(cameraPosition);
    }
}
