/*
 * One survey question parsed from JSON: its text, a result string, whether several answers may be
 * chosen, and its answers, each holding an id and display text.
 */
package me.garsavio.GarsavioDoctor.Modules.survey;

import java.util.ArrayList;

import me.garsavio.g7json.JSONableObject;
import me.garsavio.g7json.annotation.JSONDict;

public class SurveyQuestion extends JSONableObject {

    public static class Answer extends JSONableObject {
        @JSONDict(key = "id")
        public String id;
        @JSONDict(key = "text")
        public String text;
    }

    @JSONDict(key = "result")
    public String result;
    @JSONDict(key = "text")
    public String text;
    @JSONDict(key = "answer_list")
    public ArrayList<Answer> answerList;
    @JSONDict(key = "is_multi_choice")
    public boolean isMultiChoice;
}
