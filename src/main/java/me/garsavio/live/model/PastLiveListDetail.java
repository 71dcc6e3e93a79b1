/*
 * Wraps the past_lives array of PastLiveDetail entries, which PastLiveListHolder displays row by
 * row.
 */
package me.garsavio.live.model;

import java.util.ArrayList;

import me.garsavio.g7json.JSONableObject;
import me.garsavio.g7json.annotation.JSONDict;

public class PastLiveListDetail extends JSONableObject {

    @JSONDict(key = "past_lives")
    public ArrayList<PastLiveDetail> mPastLiveList;

}
