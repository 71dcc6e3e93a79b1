/*
 * Pairs a post with one of its floors, taken from post_info and floor_info.
 */
package me.garsavio.media.model.data;

import me.garsavio.g7json.annotation.JSONDict;

public class FloorPostInfo {
    @JSONDict(key = "post_info")
    public PostInfo postInfo;
    @JSONDict(key = "floor_info")
    public FloorInfo mFloorInfo;
}
