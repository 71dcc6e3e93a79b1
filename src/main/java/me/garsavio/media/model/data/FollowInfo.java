/*
 * Holds a single follows count read from the follows key.
 */
package me.garsavio.media.model.data;

import me.garsavio.g7json.annotation.JSONDict;

public class FollowInfo {
    @JSONDict(key = "follows")
    public int follows;
}
