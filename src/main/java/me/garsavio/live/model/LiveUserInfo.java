/*
 * Describes a live-room participant: avatar, id, role and display name. The role string is mapped
 * onto the Role enum, whose values are speaker, admin and normal.
 */
package me.garsavio.live.model;

import me.garsavio.g7json.JSONableObject;
import me.garsavio.g7json.annotation.JSONDict;

public class LiveUserInfo extends JSONableObject {

    public enum Role {
        speaker, admin, normal
    }

    @JSONDict(key = "image")
    public String mAvatar;

    @JSONDict(key = "id")
    public String mID;

    @JSONDict(key = "role")
    public Role mRole;

    /**
     * Both the initializer and defValue give an empty name, so a response without a name key is
     * not meant to leave this field null.
     */
    @JSONDict(defValue = "", key = "name")
    public String mName = "";

    @Override
    public String toString() {
        return "LiveUserInfo{" +
                "mAvatar='" + mAvatar + '\'' +
                ", mID='" + mID + '\'' +
                ", mRole=" + mRole +
                ", mName='" + mName + '\'' +
                '}';
    }
}
