/*
 * Saves the indicator's selected position, count and orientation as three ints after the
 * superclass view state. writeToParcel and CREATOR must keep the same field order, or the values
 * are restored into the wrong fields. orientation is kept as an int, so callers convert to and
 * from the Orientation enum.
 */
package com.belnerix.customer.library.slider.IndicatorView.draw.data;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

public final class IndicatorSavedState extends View.BaseSavedState
{
    public static final Parcelable.Creator<IndicatorSavedState> CREATOR = new Parcelable.Creator<IndicatorSavedState>()
    {
        @Override
        public IndicatorSavedState createFromParcel(Parcel parcel)
        {
            // The Parcel constructor has already consumed the superclass state through
            // super(parcel), so the reads below start at the first int.
            IndicatorSavedState state = new IndicatorSavedState(parcel);
            // Read back in the order writeToParcel wrote them.
            state.selectedPosition = parcel.readInt();
            state.count = parcel.readInt();
            state.orientation = parcel.readInt();
            return state;
        }

        @Override
        public IndicatorSavedState[] newArray(int size)
        {
            return new IndicatorSavedState[size];
        }
    };

    public int selectedPosition;

    public int count;
    public int orientation;

    @Override
    public final void writeToParcel(Parcel parcel, int flags)
    {
        // Writes the superclass state first so that it comes before the three ints, matching what
        // the Parcel constructor reads back.
        super.writeToParcel(parcel, flags);

        parcel.writeInt(this.selectedPosition);
        parcel.writeInt(this.count);
        parcel.writeInt(this.orientation);
    }

    public IndicatorSavedState(Parcel parcel)
    {
        super(parcel);
    }

    /**
     * Wraps the parent's superState when saving; the three fields stay 0 until the caller sets
     * them.
     */
    public IndicatorSavedState(Parcelable parcel)
    {
        super(parcel);
    }
}
