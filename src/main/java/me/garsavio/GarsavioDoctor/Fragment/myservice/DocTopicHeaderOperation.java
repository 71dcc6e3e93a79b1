/*
 * A GET request to the doctor-news badge path that parses its JSON reply into a
 * DocTopicHeaderObject. Under doctor_news_info it holds the new comment count and a doctor image
 * string. Each JSONDict key names the JSON field that fills the annotated member.
 */
package me.garsavio.GarsavioDoctor.Fragment.myservice;

import me.garsavio.g7json.JSONableObject;
import me.garsavio.g7json.annotation.JSONDict;
import me.garsavio.model.network.weboperations.GetOperation;

/**
 * 获取医生动态的角标信息
 */
public final class DocTopicHeaderOperation extends GetOperation {

    public static final class DocTopicHeaderObject extends JSONableObject {
        @JSONDict(key = { "doctor_news_info" })
        public DoctorNewsInfoBean doctor_news_info;

        public static class DoctorNewsInfoBean extends JSONableObject {
            /**
             * 新增评论数目
             */
            @JSONDict(key = { "new_comments_count" })
            public int new_comments_count;
            /**
             * 新增医生头像
             */
            @JSONDict(key = { "doctor_image" })
            public String doctor_image;
        }

    }


    @Override
    public final String buildUrlQuery() {
        // Only the path is given here. The rest of the URL comes from the GetOperation base.
        return "/api/v8/doctor_news/badge/";
    }

    @Override
    protected final JSONableObject prepareResultObject() {

        // A fresh result object is made for each call to be filled from the reply.
        return new DocTopicHeaderObject();
    }
}
