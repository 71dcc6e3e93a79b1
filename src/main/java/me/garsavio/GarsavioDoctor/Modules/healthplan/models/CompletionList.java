/*
 * JSON model of a plan's completion record: a list of day entries, each holding its offset day and
 * completion flag as strings, plus the offset of the current day.
 */
package me.garsavio.GarsavioDoctor.Modules.healthplan.models;

import java.util.ArrayList;

import me.garsavio.g7json.JSONableObject;
import me.garsavio.g7json.annotation.JSONDict;

public class CompletionList extends JSONableObject {

    public static class DayAndStatus extends JSONableObject{

        @JSONDict(key = "offset_day")
        public String offsetDay;
        @JSONDict(key = "is_completed")
        public String isCompleted;
    }
    
    @JSONDict(key = "completion_list")
    public ArrayList<DayAndStatus> completionList;

    @JSONDict(key = "today_offset")
    public int today_offset;

}
