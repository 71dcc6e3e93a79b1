/*
 * Wraps the reply_list array as ReplyInfo records, the same key FloorInfo uses.
 */
package me.garsavio.media.model.data;

import java.util.ArrayList;

import me.garsavio.g7json.annotation.JSONDict;

public class ReplyListInfo {

    @JSONDict(key = "reply_list")
    public ArrayList<ReplyInfo> mReplyFloorItems;


}
