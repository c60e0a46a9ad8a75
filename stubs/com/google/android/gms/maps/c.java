// Minified (R8) name of Maps' GoogleMap, around the served map: a adds a ground overlay, c clears the map,
// d is the camera position, e the UI settings, f moves the camera, g/m turn buildings and traffic off,
// i sets the normal map type, j shows the user's location, k sets the camera-idle listener and l the
// camera-move-started listener. The no-argument setters carry the values that R8 folded into them.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.GroundOverlay;
import com.google.android.gms.maps.model.GroundOverlayOptions;

public final class c {
    public final GoogleMap map;

    public c(GoogleMap map) {
        this.map = map;
    }

    public GroundOverlay a(GroundOverlayOptions options) {
        return map.addGroundOverlay(options);
    }

    public void c() {
        map.clear();
    }

    public CameraPosition d() {
        return map.getCameraPosition();
    }

    public Ui e() {
        return new Ui(map.getUiSettings());
    }

    public void f(CameraUpdate update) {
        map.moveCamera(update);
    }

    public void g() {
        map.setBuildingsEnabled(false);
    }

    public void i() {
        map.setMapType(GoogleMap.MAP_TYPE_NORMAL);
    }

    @SuppressWarnings("MissingPermission")
    public void j() {
        map.setMyLocationEnabled(true);
    }

    public void k(GoogleMap.OnCameraIdleListener listener) {
        map.setOnCameraIdleListener(listener);
    }

    public void l(GoogleMap.OnCameraMoveStartedListener listener) {
        map.setOnCameraMoveStartedListener(listener);
    }

    public void m() {
        map.setTrafficEnabled(false);
    }

    /** The map's UI settings: zoom buttons off, the user's location button, compass and gestures on. */
    public static final class Ui {
        private final UiSettings settings;

        Ui(UiSettings settings) {
            this.settings = settings;
        }

        public void u() {
            settings.setTiltGesturesEnabled(true);
        }

        public void v() {
            settings.setScrollGesturesEnabled(true);
        }

        public void w() {
            settings.setRotateGesturesEnabled(true);
        }

        public void x() {
            settings.setMyLocationButtonEnabled(true);
        }

        public void y() {
            settings.setZoomControlsEnabled(false);
        }

        public void z() {
            settings.setZoomGesturesEnabled(true);
        }

        public void A() {
            settings.setCompassEnabled(true);
        }
    }
}
