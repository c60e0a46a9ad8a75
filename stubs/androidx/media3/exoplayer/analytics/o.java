// Stand-in for a minified transport cursor reader (`o`, built with the store, a map, a collector and
// a kind): it reads each dropped-event row into the map and gives the client metrics. Kind 1 is a
// notification row's delete action, built with the list, the row's holder and the screen.
package androidx.media3.exoplayer.analytics;

import android.database.Cursor;

import com.google.android.datatransport.runtime.firebase.transport.ClientMetrics;

import java.util.Map;

public final class o implements com.google.android.datatransport.runtime.scheduling.persistence.j<Cursor, Object> {
    public final Object b_2;
    public final Object c_2;
    public final Object d;

    public o(Object b_2, Object c_2, Object d, int kind) {
        this.b_2 = b_2;
        this.c_2 = c_2;
        this.d = d;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Object apply(Cursor cursor) {
        Map<Object, Object> counts = (Map<Object, Object>) c_2;
        while (cursor.moveToNext()) {
            counts.put(cursor.getString(0) + "/" + cursor.getInt(1), cursor.getLong(2));
        }
        return ClientMetrics.getDefaultInstance();
    }
}
