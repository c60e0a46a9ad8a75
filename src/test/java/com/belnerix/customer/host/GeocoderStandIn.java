package com.belnerix.customer.host;

import android.location.Address;
import android.location.Geocoder;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Host part, a stand-in for the platform geocoder: on a device it is a Google service, which is not
 * had here, and under Robolectric it finds nothing. It answers a point with one address made from
 * that point alone: its line gives the coordinates, its locality the point to two places, and no
 * place name is made up.
 */
@Implements(Geocoder.class)
public class GeocoderStandIn {
    @Implementation
    protected static boolean isPresent() {
        return true;
    }

    @Implementation
    protected List<Address> getFromLocation(double lat, double lng, int max) {
        Address address = new Address(Locale.getDefault());
        address.setLatitude(lat);
        address.setLongitude(lng);
        address.setAddressLine(0, String.format(Locale.ROOT, "%.6f, %.6f", lat, lng));
        address.setLocality(String.format(Locale.ROOT, "%.2f, %.2f", lat, lng));
        return Collections.singletonList(address);
    }
}
