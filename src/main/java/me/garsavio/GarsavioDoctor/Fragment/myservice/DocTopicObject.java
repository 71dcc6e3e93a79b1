/*
 * Data holder for a topic-list response: the TopicDetail list comes from key topics and the
 * new-comment count from new_comments_count.
 */
package me.garsavio.GarsavioDoctor.Fragment.myservice;

import java.util.List;

import me.garsavio.docservice.model.doctor.topic.TopicDetail;
import me.garsavio.g7json.JSONableObject;
import me.garsavio.g7json.annotation.JSONDict;

public class DocTopicObject extends JSONableObject {
    public DocTopicObject() {
    }

    @JSONDict(key = "topics")
    public List<TopicDetail> topics;

    @JSONDict(key = "new_comments_count")
    public int new_comments_count;
}
