/*
 * Maps one task's JSON to its id, its URL and two flags, completion and clickability, each from
 * its JSONDict key.
 */
package me.garsavio.GarsavioDoctor.Modules.healthplan.models;

import me.garsavio.g7json.JSONableObject;
import me.garsavio.g7json.annotation.JSONDict;

public class Task extends JSONableObject {
    @JSONDict(key = "task_id")
    public int taskId;
    @JSONDict(key = "task_url")
    public String taskUrl;
    @JSONDict(key = "is_completed")
    public boolean isCompleted;
    @JSONDict(key = "is_clickable")
    public boolean isClickable;
}
