/*
 * Maps one JSON profile entry onto public fields using the keys "id", "image", "name", "relation",
 * "age" and "sex"; the "id" value lands in ehrId.
 */
package me.garsavio.ehr.more;

import me.garsavio.g7json.JSONableObject;
import me.garsavio.g7json.annotation.JSONDict;

public class MoreItem extends JSONableObject {

    @JSONDict(key = {"id"})
    public int ehrId;
    @JSONDict(key = {"image"})
    public String image;
    @JSONDict(key = {"name"})
    public String name;
    @JSONDict(key = {"relation"})
    public String relation;
    @JSONDict(key = {"age"})
    public String age;
    @JSONDict(key = {"sex"})
    public String sex;
    public MoreItem() {
    }
}
