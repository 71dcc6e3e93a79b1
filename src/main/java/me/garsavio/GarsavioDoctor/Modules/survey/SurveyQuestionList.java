/*
 * Wraps the list of survey questions parsed from the JSON key question_list.
 */
package me.garsavio.GarsavioDoctor.Modules.survey;

import java.util.ArrayList;

import me.garsavio.g7json.JSONableObject;
import me.garsavio.g7json.annotation.JSONDict;

public class SurveyQuestionList extends JSONableObject {

    @JSONDict(key = "question_list")
    public ArrayList<SurveyQuestion> questionList;
}
