/*
 * Wraps the floor_list array as a list of FloorInfo records.
 */
package me.garsavio.media.model.data;

import java.util.ArrayList;

import me.garsavio.g7json.annotation.JSONDict;

public class FloorListInfo {

    @JSONDict(key = "floor_list")
    public ArrayList<FloorInfo> mFloorInfos;
}
