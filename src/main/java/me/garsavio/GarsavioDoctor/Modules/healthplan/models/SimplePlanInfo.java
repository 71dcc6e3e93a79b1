/*
 * Maps a subscription record reply to the plan id (read from health_program_id), title, total_days
 * and offset_day.
 */
package me.garsavio.GarsavioDoctor.Modules.healthplan.models;

import me.garsavio.g7json.JSONableObject;
import me.garsavio.g7json.annotation.JSONDict;

public class SimplePlanInfo extends JSONableObject {
    @JSONDict(key = "offset_day")
    public int offsetDay;
    @JSONDict(key = "health_program_id")
    public int planId;
    @JSONDict(key = "title")
    public String title;
    @JSONDict(key = "total_days")
    public int totalDays;
}
