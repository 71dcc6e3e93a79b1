// Stand-in for the health platform SDK's parcel creator of TrackerTileData.InternalIntent (the
// SDK is not served by any registry).
package com.samsung.android.sdk.shealth.tracker;

import android.os.Parcel;
import android.os.Parcelable;

final class InternalIntentCreator implements Parcelable.Creator<TrackerTileData.InternalIntent> {

    @Override
    public TrackerTileData.InternalIntent createFromParcel(Parcel source) {
        return new TrackerTileData.InternalIntent(source);
    }

    @Override
    public TrackerTileData.InternalIntent[] newArray(int size) {
        return new TrackerTileData.InternalIntent[size];
    }
}
