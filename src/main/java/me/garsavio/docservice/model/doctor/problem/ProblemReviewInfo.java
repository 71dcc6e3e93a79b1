/*
 * Holds the reviews of one problem: a count and a list of comments, each with its text, reviewing
 * doctor, review id and the user's feedback. The whole object is mapped by ProblemReviewRequest
 * through JsonMapper.
 */
package me.garsavio.docservice.model.doctor.problem;

import java.io.Serializable;
import java.util.ArrayList;

import me.garsavio.g7json.JSONableObject;
import me.garsavio.g7json.annotation.JSONDict;
import me.garsavio.model.data.clinic.ClinicDoctorDetail;

public class ProblemReviewInfo implements Serializable {
    @JSONDict(key = "content_num")
    public int commentNum;
    @JSONDict(key = "review_contents")
    public ArrayList<Comment> comments;

    public static class Comment extends JSONableObject {
        /**
         * These are the codes stored in userFeedback: uf for a review marked useful and ul for one
         * marked useless.
         */
        public static final String FEEDBACK_USEFUL = "uf";
        public static final String FEEDBACK_USELESS = "ul";
        @JSONDict(key = "content")
        public String content;
        @JSONDict(key = "doctor")
        public ClinicDoctorDetail doctor;
        @JSONDict(key = "review_id")
        public String reviewId;
        @JSONDict(key = "user_feedback")
        public String userFeedback;
    }
}
