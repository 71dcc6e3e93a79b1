/*
 * Maps one health news entry from the JSON keys title, id, mini_img and summery onto public
 * fields.
 */
package me.garsavio.GarsavioDoctor.Modules.menstruate.model;

import me.garsavio.g7json.annotation.JSONDict;

public final class HealthNewsItem {
    @JSONDict(key = "title")
    public String title;
    @JSONDict(key = "id")
    public String id;
    @JSONDict(key = "mini_img")
    public String imgUrl;
    @JSONDict(key = "summery")
    public String newsSummery;
}
