// Minified (R8) name of Maps' OnMapReadyCallback: c(map) gets the ready map under the minified GoogleMap name
// c. It is a served OnMapReadyCallback too, so a SupportMapFragment can be handed it; the ready map is
// wrapped on its way in.
package com.google.android.gms.maps;

public interface f extends OnMapReadyCallback {
    void c(c map);

    @Override
    default void onMapReady(GoogleMap map) {
        c(new c(map));
    }
}
