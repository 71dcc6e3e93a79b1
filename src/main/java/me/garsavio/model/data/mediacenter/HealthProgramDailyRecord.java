/*
 * Read-only record of one daily health program value decoded from JSON: an episode number, the
 * user's value, and a low and a high value, exposed through getters only.
 */
package me.garsavio.model.data.mediacenter;

import me.garsavio.g7json.JSONableObject;
import me.garsavio.g7json.annotation.JSONDict;

public class HealthProgramDailyRecord extends JSONableObject {

    /**
     * A fixed serialVersionUID keeps serialized forms compatible as long as the field set stays
     * the same.
     */
    private static final long serialVersionUID = 4264864498559131010L;

    @JSONDict(key = "episode")
    private int mEpisode;

    @JSONDict(key = "user_value")
    private double mUserValue;

    @JSONDict(key = "low_value")
    private double mLowValue;

    @JSONDict(key = "high_value")
    private double mHighValue;

    public int getEpisode() {
        return mEpisode;
    }

    public double getLowValue() {
        return mLowValue;
    }

    public double getHighValue() {
        return mHighValue;
    }

    public double getUserValue() {
        return mUserValue;
    }
}
