/*
 * Holds one event read from JSON, mapping the keys content, success and title onto public fields
 * of the same names.
 */
package me.garsavio.GarsavioDoctor.Modules.Temp;

import me.garsavio.g7json.JSONableObject;
import me.garsavio.g7json.annotation.JSONDict;

public class TempEvent extends JSONableObject {
    @JSONDict(key = "content")
    public String content;
    @JSONDict(key = "success")
    public boolean success;
    @JSONDict(key = "title")
    public String title;
}
