/*
 * Read-only location of a nearby hospital decoded from JSON: coordinates, a distance and a name.
 */
package me.garsavio.model.data.nearby;

import me.garsavio.g7json.JSONableObject;
import me.garsavio.g7json.annotation.JSONDict;

public class HospitalInfo extends JSONableObject {
    @JSONDict(key = "lat")
    private double mLatitude;

    @JSONDict(key = "lng")
    private double mLongitude;

    /**
     * Stored as an int from the dist key, while the coordinates are doubles from lat and lng.
     */
    @JSONDict(key = "dist")
    private int mDistance;

    @JSONDict(key = "name")
    private String mName;

    public double getLatitude() {
        return mLatitude;
    }

    public double getLongitude() {
        return mLongitude;
    }

    public int getDistance() {
        return mDistance;
    }

    public String getName() {
        return mName;
    }
}
