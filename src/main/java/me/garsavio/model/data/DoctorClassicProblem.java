/*
 * Represents a doctor's classic answered problem: question, answer, time, asker name, favor count
 * and an optional nested assessment with a level and a tag list. Two getters read through the
 * nested assessment and return a fallback when it is absent.
 */
package me.garsavio.model.data;

import java.util.ArrayList;

import me.garsavio.g7json.JSONableObject;
import me.garsavio.g7json.annotation.JSONDict;

public class DoctorClassicProblem extends JSONableObject {
    private static final long serialVersionUID = 485976091343491866L;
    @JSONDict(key = "id")
    private String mProblemId;
    @JSONDict(key = "ask")
    private String mQuestion;
    @JSONDict(key = "answer")
    private String mAnswer;
    @JSONDict(key = "time")
    private String mProblemTime;
    @JSONDict(key = "username")
    private String mUsername;

    @JSONDict(key = "assess_info")
    private AssessDetail mAssessDetail;
    @JSONDict(key = "assess_remark")
    private String mAssessRemark;
    /**
     * Starts at 0, so a new instance reports 0 favors.
     */
    @JSONDict(key = "favor_num")
    private int mFavorNum = 0;

    public static class AssessDetail extends JSONableObject {
        @JSONDict(key = "level")
        public String mLevel;
        @JSONDict(key = "tags")
        public ArrayList<String> mTags;
    }

    /**
     * Returns an empty string when there is no assessment object, but mLevel itself, which may be
     * null, when there is one.
     */
    public String getAssessLevel() {
        return mAssessDetail != null ? mAssessDetail.mLevel : "";
    }

    /**
     * Unlike getAssessLevel, returns null when there is no assessment, so callers must check
     * before iterating the tags.
     */
    public ArrayList<String> getAssessTags() {
        return mAssessDetail != null ? mAssessDetail.mTags : null;
    }

    public String getProblemId() {
        return mProblemId;
    }

    public String getQuestion() {
        return mQuestion;
    }

    public String getAnswer() {
        return mAnswer;
    }

    public int getFavorNum() {
        return mFavorNum;
    }

    public String getProblemTime() {
        return mProblemTime;
    }

    public String getUsername() {
        return mUsername;
    }

    public String getAssessRemark() {
        return mAssessRemark;
    }
}
