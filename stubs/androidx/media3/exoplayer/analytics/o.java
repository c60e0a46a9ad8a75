// Stand-in for a minified transport cursor reader (`o`, built with the store, a map, a collector and
// a kind): it reads each dropped-event row into the map and gives the client metrics.
package androidx.media3.exoplayer.analytics;

import android.database.Cursor;

import com.google.android.datatransport.runtime.firebase.transport.ClientMetrics;

import java.util.Map;

public final class o implements com.google.android.datatransport.runtime.scheduling.persistence.j<Cursor, Object> {
    private final Map<Object, Object> counts;

    @SuppressWarnings("unchecked")
    public o(Object store, Map<?, ?> counts, Object collector, int kind) {
        this.counts = (Map<Object, Object>) counts;
    }

    @Override
    public Object apply(Cursor cursor) {
        while (cursor.moveToNext()) {
            counts.put(cursor.getString(0) + "/" + cursor.getInt(1), cursor.getLong(2));
        }
        return ClientMetrics.getDefaultInstance();
    }
}
