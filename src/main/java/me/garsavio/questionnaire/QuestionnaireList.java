/*
 * Response shape: an array of items under result plus an err_msg string.
 */
package me.garsavio.questionnaire;

import java.util.ArrayList;

import me.garsavio.g7json.annotation.JSONDict;

public class QuestionnaireList {

    @JSONDict(key = {"result"})
    public ArrayList<QuestionnaireItem> list;

    @JSONDict(key = {"err_msg"})
    public String msg;

    public QuestionnaireList() {
    }
}
