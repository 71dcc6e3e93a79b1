/*
 * Holds a history list decoded from JSON: tasks, each with a completion flag and a day offset,
 * plus the offset of today.
 */
package me.garsavio.model.data.healthplan;

import java.util.ArrayList;

import me.garsavio.g7json.JSONableObject;
import me.garsavio.g7json.annotation.JSONDict;

public class HistoryTaskList extends JSONableObject{
    
    public static class Task extends JSONableObject {
        @JSONDict(key = "is_completed")
        public boolean isCompleted;
        @JSONDict(key = "offset_day")
        public int offsetDay;
        
        public int today;
        public boolean first;
        
        public String programType = "";
        public boolean isSelected = false;
    }
    
    @JSONDict(key = "completion_list")
    public ArrayList<Task> taskList;
    
    @JSONDict(key = "today_offset")
    public int todayOffset;
}
