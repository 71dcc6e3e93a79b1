/*
 * Summarises a channel: follower and author counts plus lists of amateur entries and posts.
 */
package me.garsavio.media.model.data;

import java.util.ArrayList;

import me.garsavio.g7json.annotation.JSONDict;

public class ChannelOverview {

    @JSONDict(key = "follow_num")
    public int followNum;

    @JSONDict(key = "doctor_count")
    public int doctorNum;

    @JSONDict(key = "amateur_count")
    public int amateurNum;

    /**
     * Amateur entries reuse MediaContent rather than a dedicated type.
     */
    @JSONDict(key = "amateur_list")
    public ArrayList<MediaContent> amateurList;

    @JSONDict(key = "post_list")
    public ArrayList<PostInfo> postList;

}
