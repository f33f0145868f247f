// Stand-in for the Mapbox Maps SDK (com.mapbox.mapboxsdk). Its AAR is served, but the map is drawn
// by native GL code that cannot run on a JVM, so this is a plain stand-in for the members the app
// calls: the map keeps its markers and camera and draws nothing.
package com.mapbox.mapboxsdk;

import android.content.Context;

public final class Mapbox {

    private static Mapbox instance;

    private Mapbox() {
    }

    /** No map tiles are fetched, so the access token is not needed. */
    public static synchronized Mapbox getInstance(Context context, String accessToken) {
        if (instance == null) {
            instance = new Mapbox();
        }
        return instance;
    }
}
