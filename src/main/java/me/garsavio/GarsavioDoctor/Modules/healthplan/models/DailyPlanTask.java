/*
 * JSON model with a single flag telling whether a daily plan task is completed.
 */
package me.garsavio.GarsavioDoctor.Modules.healthplan.models;

import me.garsavio.g7json.JSONableObject;
import me.garsavio.g7json.annotation.JSONDict;

public class DailyPlanTask extends JSONableObject{
    @JSONDict(key = "is_completed")
    public boolean isCompleted;
}
