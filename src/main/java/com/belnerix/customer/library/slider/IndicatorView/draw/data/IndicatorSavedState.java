package com.belnerix.customer.library.slider.IndicatorView.draw.data;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

import androidx.media3.extractor.metadata.id3.m;

public final class IndicatorSavedState extends View.BaseSavedState
{
    public static final Parcelable.Creator<IndicatorSavedState> CREATOR = new m(15);

    public int selectedPosition;

    public int count;
    public int orientation;

    @Override
    public final void writeToParcel(Parcel parcel, int flags)
    {
        super.writeToParcel(parcel, flags);

        parcel.writeInt(this.selectedPosition);
        parcel.writeInt(this.count);
        parcel.writeInt(this.orientation);
    }

    public IndicatorSavedState(Parcel parcel)
    {
        super(parcel);
    }

    public IndicatorSavedState(Parcelable parcel)
    {
        super(parcel);
    }
}
