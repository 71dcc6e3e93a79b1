// Stand-in for the health platform SDK's parcel creator of TrackerTileData.InternalAction (the
// SDK is not served by any registry); uses the action's package-private parcel constructor.
package com.samsung.android.sdk.shealth.tracker;

import android.os.Parcel;
import android.os.Parcelable;

final class InternalActionCreator implements Parcelable.Creator<TrackerTileData.InternalAction> {

    @Override
    public TrackerTileData.InternalAction createFromParcel(Parcel source) {
        return new TrackerTileData.InternalAction(source, (byte) 0);
    }

    @Override
    public TrackerTileData.InternalAction[] newArray(int size) {
        return new TrackerTileData.InternalAction[size];
    }
}
