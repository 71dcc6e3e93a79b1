/*
 * A similar-question result parsed from SIMILAR_PRO blocks, with question text, answer, id and a
 * nested Doctor40 from the doctor key, all behind getters and setters.
 */
package me.garsavio.search.model.data;

import me.garsavio.g7json.annotation.JSONDict;
import me.garsavio.model.data.Doctor40;

public class SearchResultProblem extends SearchResultItem {

    /**
     * ask and answer declare empty-string defValues, while id and doctor declare none, so
     * getProblemId and getDoctor may return null.
     */
    @JSONDict(defValue = "", key = "ask")
    private String mQuestion;

    @JSONDict(defValue = "", key = "answer")
    private String mAnswer;

    @JSONDict(key = "id")
    private String mProblemId;

    @JSONDict(key = "doctor")
    private Doctor40 mDoctor;

    public String getQuestion() {
        return mQuestion;
    }

    public void setQuestion(String question) {
        this.mQuestion = question;
    }

    public String getAnswer() {
        return mAnswer;
    }

    public void setAnswer(String answer) {
        this.mAnswer = answer;
    }

    public String getProblemId() {
        return mProblemId;
    }

    public void setProblemId(String mProblemId) {
        this.mProblemId = mProblemId;
    }

    public Doctor40 getDoctor() {
        return mDoctor;
    }

    public void setDoctor(Doctor40 mDoctor) {
        this.mDoctor = mDoctor;
    }

}
