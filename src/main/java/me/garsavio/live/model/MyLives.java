/*
 * Holds the user's own lectures or rooms, read from either the lectures or the rooms key, plus a
 * success flag.
 */
package me.garsavio.live.model;

import java.util.List;

import me.garsavio.g7json.JSONableObject;
import me.garsavio.g7json.annotation.JSONDict;

public class MyLives extends JSONableObject {
    @JSONDict(key = {"lectures", "rooms"})
    public List<LiveItem> liveItems;

    @JSONDict(key = "success")
    public boolean success;

}
