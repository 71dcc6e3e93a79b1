/*
 * JSON model of share data for a health plan: a success flag plus the URL, title, description and
 * image URL to share.
 */
package me.garsavio.GarsavioDoctor.Modules.healthplan.models;

import me.garsavio.g7json.JSONableObject;
import me.garsavio.g7json.annotation.JSONDict;

public class HealthPlanShareInfo extends JSONableObject{

    @JSONDict(key = "success")
    public boolean success;

    @JSONDict(key = "url")
    public String url;

    @JSONDict(key = "title")
    public String title;

    @JSONDict(key = "desc")
    public String desc;

    @JSONDict(key = "image_url")
    public String imageUrl;
}
