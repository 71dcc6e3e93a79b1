// Stand-in for the health platform SDK's parcel creator of TrackerTileData (the SDK is not
// served by any registry): reads a tile back in the order TrackerTileData writes it.
package com.samsung.android.sdk.shealth.tracker;

import android.os.Parcel;
import android.os.Parcelable;

final class TileDataCreator implements Parcelable.Creator<TrackerTileData> {

    @Override
    public TrackerTileData createFromParcel(Parcel source) {
        return new TrackerTileData(source);
    }

    @Override
    public TrackerTileData[] newArray(int size) {
        return new TrackerTileData[size];
    }
}
