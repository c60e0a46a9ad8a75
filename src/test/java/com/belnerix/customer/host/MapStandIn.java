package com.belnerix.customer.host;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.internal.maps.zzi;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate;
import com.google.android.gms.maps.internal.IGoogleMapDelegate;
import com.google.android.gms.maps.internal.zzp;
import com.google.android.gms.maps.internal.zzv;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Host part, a stand-in for Google Maps: Play services renders the map on a device and never gets
 * ready under Robolectric. It draws nothing. A map keeps its camera, hands out overlays, markers and
 * settings that take every call, and tells its listeners when the camera moves, as a device does
 * after the app moves it or a person drags it ({@link #drag}, the start command's "map LAT LNG").
 */
@Implements(SupportMapFragment.class)
public class MapStandIn {
    private static Camera latest;

    /** An empty view where the map would be drawn, instead of Play services' "not supported" text. */
    @Implementation
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle state) {
        return new FrameLayout(inflater.getContext());
    }

    @Implementation
    public void getMapAsync(OnMapReadyCallback callback) {
        CameraUpdateFactory.zza(proxy(ICameraUpdateFactoryDelegate.class, MapStandIn::wrapFirst));
        BitmapDescriptorFactory.zza(proxy(zzi.class, MapStandIn::wrapFirst));
        latest = new Camera();
        GoogleMap map = new GoogleMap(proxy(IGoogleMapDelegate.class, latest));
        new Handler(Looper.getMainLooper()).post(() -> callback.onMapReady(map));
    }

    /** A person drags the last map that opened until LAT,LNG lies under its centre. */
    public static void drag(double lat, double lng) throws RemoteException {
        latest.move(new LatLng(lat, lng), 1);
    }

    private static final class Camera implements InvocationHandler {
        CameraPosition position = new CameraPosition(new LatLng(0, 0), 2, 0, 0);
        zzv started;
        zzp idle;

        @Override
        public Object invoke(Object proxy, Method m, Object[] a) throws Throwable {
            switch (m.getName()) {
                case "getCameraPosition": return position;
                case "moveCamera":
                case "animateCamera":
                    Object to = ObjectWrapper.unwrap((IObjectWrapper) a[0]);
                    if (to instanceof LatLngBounds) to = ((LatLngBounds) to).getCenter();
                    move(to, 3); // REASON_DEVELOPER_ANIMATION
                    return null;
                case "setOnCameraMoveStartedListener": started = (zzv) a[0]; return null;
                case "setOnCameraIdleListener": idle = (zzp) a[0]; return null;
                default: return answer(proxy, m, a);
            }
        }

        void move(Object to, int reason) throws RemoteException {
            if (started != null) started.zzb(reason);
            position = to instanceof CameraPosition ? (CameraPosition) to
                    : new CameraPosition((LatLng) to, position.zoom, position.tilt, position.bearing);
            if (idle != null) idle.zzb();
        }
    }

    /** The factories' updates and images: what they were made from, as the map above reads them. */
    private static Object wrapFirst(Object proxy, Method m, Object[] a) {
        return m.getReturnType() == IObjectWrapper.class ? ObjectWrapper.wrap(a == null ? null : a[0]) : answer(proxy, m, a);
    }

    /**
     * What a drawn thing answers that the app only sets: its own kind of proxy, or nothing. Every
     * handler ends here, so it also answers equals, hashCode and toString.
     */
    private static Object answer(Object proxy, Method m, Object[] a) {
        Class<?> r = m.getReturnType();
        switch (m.getName()) {
            case "equals": return proxy == a[0];
            case "hashCode": return System.identityHashCode(proxy);
            case "toString": return "map stand-in";
        }
        if (r == boolean.class) return m.getName().startsWith("set");
        if (r == int.class) return 0;
        if (r == float.class) return 0f;
        if (r == double.class) return 0d;
        if (r == long.class) return 0L;
        return r.isInterface() && r != IObjectWrapper.class && !r.getName().startsWith("android.") ? proxy(r, MapStandIn::answer) : null;
    }

    private static <T> T proxy(Class<T> type, InvocationHandler h) {
        return type.cast(Proxy.newProxyInstance(MapStandIn.class.getClassLoader(), new Class<?>[] {type}, h));
    }
}
