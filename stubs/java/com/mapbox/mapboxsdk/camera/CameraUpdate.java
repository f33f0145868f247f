// Stand-in for the Mapbox Maps SDK (com.mapbox.mapboxsdk.camera); see com.mapbox.mapboxsdk.Mapbox:
// a move of the camera to a position.
package com.mapbox.mapboxsdk.camera;

public final class CameraUpdate {

    final CameraPosition position;

    CameraUpdate(CameraPosition position) {
        this.position = position;
    }

    public CameraPosition getCameraPosition() {
        return position;
    }
}
