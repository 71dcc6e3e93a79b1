/*
 * One entry of the questionnaire list; each public field is tagged with the JSON key it maps to.
 */
package me.garsavio.questionnaire;

import me.garsavio.g7json.annotation.JSONDict;

public class QuestionnaireItem {

    @JSONDict(key = {"key"})
    public String key;

    @JSONDict(key = {"image"})
    public String image;

    @JSONDict(key = {"name"})
    public String name;

    @JSONDict(key = {"subtitle"})
    public String subTitle;

    @JSONDict(key = {"url"})
    public String url;

    public QuestionnaireItem() {
    }
}
