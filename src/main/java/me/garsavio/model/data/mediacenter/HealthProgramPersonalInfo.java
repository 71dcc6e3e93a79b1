/*
 * Holds a user's avatar URL decoded from the JSON key avatar_url, with a getter and no setter.
 */
package me.garsavio.model.data.mediacenter;

import me.garsavio.g7json.JSONableObject;
import me.garsavio.g7json.annotation.JSONDict;

public class HealthProgramPersonalInfo extends JSONableObject {

    private static final long serialVersionUID = -2712057306305873646L;
    @JSONDict(key = "avatar_url")
    private String mAvatarUrl;

    public String getAvatarUrl() {
        return mAvatarUrl;
    }
}
