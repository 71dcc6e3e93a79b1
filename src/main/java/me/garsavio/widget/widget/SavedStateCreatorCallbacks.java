/*
 * Rebuilds the pager's saved state from a parcel through the SavedState constructor, using the
 * given class loader. newArray returns an array of the requested size filled with nulls.
 */
package me.garsavio.widget.widget;

import android.os.Parcel;
import android.support.v4.os.ParcelableCompatCreatorCallbacks;

final class SavedStateCreatorCallbacks implements ParcelableCompatCreatorCallbacks<CYPaddingViewPager.SavedState> {

    @Override
    public final CYPaddingViewPager.SavedState createFromParcel(Parcel parcel, ClassLoader loader)
    {
        return new CYPaddingViewPager.SavedState(parcel, loader);
    }

    @Override
    public final CYPaddingViewPager.SavedState[] newArray(int size) {
        return new CYPaddingViewPager.SavedState[size];
    }
}
