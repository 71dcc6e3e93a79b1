/*
 * JSON response holder for a topic's reply page: the comment_list array becomes TopicReply
 * objects, alongside the has_followed and supported flags and the TopicDetail under topic. Fields
 * are public and read directly.
 */
package me.garsavio.askdoc.DoctorService.Topic.Data;

import java.util.ArrayList;

import me.garsavio.docservice.model.doctor.topic.TopicDetail;
import me.garsavio.g7json.JSONableObject;
import me.garsavio.g7json.annotation.JSONDict;

public class TopicRepliesDetail extends JSONableObject {

    @JSONDict(key = "comment_list")
    public ArrayList<TopicReply> replyList;
    @JSONDict(key = "has_followed")
    public boolean mIsFollow;
    @JSONDict(key = "supported")
    public boolean supported;
    @JSONDict(key = "topic")
    public TopicDetail topic;

    public TopicRepliesDetail() {
        super();
    }
}
