// Minified (R8) name of a class of library helpers that R8 merged: s(bitmap) is Maps'
// BitmapDescriptorFactory.fromBitmap, and w(context) is firebase-messaging's own preferences (the store
// that its proxy-notification setting lives in). Hands on to the served libraries.
package androidx.versionedparcelable;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;

import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;

public final class a {
    private a() {
    }

    public static BitmapDescriptor s(Bitmap bitmap) {
        return BitmapDescriptorFactory.fromBitmap(bitmap);
    }

    public static SharedPreferences w(Context context) {
        Context app = context.getApplicationContext();
        return (app != null ? app : context).getSharedPreferences("com.google.firebase.messaging", Context.MODE_PRIVATE);
    }
}
