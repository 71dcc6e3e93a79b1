/*
 * JSON model of one health plan list item, mapping server keys to the plan id, texts, images,
 * color, joined count, flags and link URLs.
 */
package me.garsavio.GarsavioDoctor.Modules.healthplan.models;

import me.garsavio.g7json.JSONableObject;
import me.garsavio.g7json.annotation.JSONDict;

/**
 * This class is for the data in the HealthPlanListViewHolder.
 */
public class HealthPlanMainDetail extends JSONableObject {

    @JSONDict(key = "id")
    public String mPlanId;

    @JSONDict(key = "title")
    public String planTitle;

    @JSONDict(key = "introduce")
    public String mPlanIntro;

    @JSONDict(key = "image")
    public String mPlanImage;

    @JSONDict(key = "color")
    public String bgColor;

    @JSONDict(key = "joined_number")
    public String joinedNum;

    @JSONDict(key = "health_program_url")
    public String healthPlanUrl;

    @JSONDict(key = "is_added")
    public boolean isAdded;

    @JSONDict(key = "is_new")
    public boolean isNew;

    @JSONDict(key = "is_in_activity")
    public boolean isActivity;

    @JSONDict(key = "program_type")
    public String programType = "";

    @JSONDict(key = "image_url")
    public String bannerImage;

    @JSONDict(key = "url")
    public String jumpUrl;

    /**
     * Has no JSONDict key, so parsing does not fill it; the view holder treats "ad" as a banner
     * item and any other value, including the empty default, as a plan.
     */
    public String tag = "";
}
