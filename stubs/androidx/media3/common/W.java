// Minified (R8) name of media3's TrackSelectionParameters, as the app's player listener (I) receives it: value is the served one.
package androidx.media3.common;

public final class W {
    public final TrackSelectionParameters value;

    public W(TrackSelectionParameters value) {
        this.value = value;
    }
}
