/*
 * Holds one doctor's profile parsed from JSON by the g7json mapping, each public string field
 * filled from the key named in its annotation, such as level_title into levelTitle.
 */
package me.garsavio.askdoc.DoctorService.video;

import me.garsavio.g7json.JSONableObject;
import me.garsavio.g7json.annotation.JSONDict;

public class DoctorInfo extends JSONableObject
{
    @JSONDict(key = { "id" })
    public String id;
    @JSONDict(key = { "image" })
    public String image;
    @JSONDict(key = { "name" })
    public String name;
    @JSONDict(key = { "title" })
    public String title;
    @JSONDict(key = { "clinic" })
    public String clinic;
    @JSONDict(key = { "hospital" })
    public String hospital;
    
    @JSONDict(key = { "level_title" })
    public String levelTitle;
    @JSONDict(key = { "good_at" })
    public String goodAt;
}
