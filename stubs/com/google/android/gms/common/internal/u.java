// Stand-in for Play services' telemetry data under its minified name (`u`): a parcel of its
// method invocations' count.
package com.google.android.gms.common.internal;

import android.os.Parcel;
import android.os.Parcelable;

public class u implements Parcelable {
    public final int count;

    public u(int count) {
        this.count = count;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(count);
    }

    public static final Creator<u> CREATOR = new Creator<u>() {
        @Override public u createFromParcel(Parcel in) { return new u(in.readInt()); }
        @Override public u[] newArray(int size) { return new u[size]; }
    };
}
