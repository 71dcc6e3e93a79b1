/*
 * Holds one entry of a home service section, filled from JSON by the keys in its JSONDict
 * annotations.
 */
package me.garsavio.GarsavioDoctor.home;

import me.garsavio.g7json.JSONableObject;
import me.garsavio.g7json.annotation.JSONDict;
import me.garsavio.model.data.protocol.JumpInfo;

public class HomeServiceCommonItem extends JSONableObject {

    /**
     * Unlike the other fields it has no JSONDict key; it starts at 1.
     */
    public int positionId = 1;

    @JSONDict(key = "name")
    public String name = "";

    @JSONDict(key = "image")
    public String image;

    @JSONDict(key = "type")
    public String type;

    @JSONDict(key = "room_id")
    public String roomId = "0";

    @JSONDict(key = "lecture_id")
    public String lectureId = "0";

    @JSONDict(key = "live_type")
    public String liveType = "";

    @JSONDict(key = "param")
    public JumpInfo.ExtraInfo jumpParam;
}
