/*
 * Carries the ids of the chosen answers, serialized under the JSON key answer_id_list.
 */
package me.garsavio.GarsavioDoctor.Modules.survey;

import java.util.ArrayList;

import me.garsavio.g7json.JSONableObject;
import me.garsavio.g7json.annotation.JSONDict;

public class SurveyAnswer extends JSONableObject {

    @JSONDict(key = "answer_id_list")
    public ArrayList<String> anwserIds;
}
