/*
 * Holds one coordinate pair that the JSON mapping fills from the keys x and y, read back through
 * the two getters.
 */
package me.garsavio.model.data.nearby;

import me.garsavio.g7json.JSONableObject;
import me.garsavio.g7json.annotation.JSONDict;

/**
 * A map point: x is the longitude, y the latitude.
 */
public class SogouPoint extends JSONableObject {
    @JSONDict(key = "x")
    private double mLongitude;

    @JSONDict(key = "y")
    private double mLatitude;

    /**
     * Leaves both values at 0.0 until they are set.
     */
    public SogouPoint() {
    }

    public SogouPoint(double longitude, double latitude) {
        this.mLongitude = longitude;
        this.mLatitude = latitude;
    }

    public double getLongitude() {
        return mLongitude;
    }

    public double getLatitude() {
        return mLatitude;
    }
}
