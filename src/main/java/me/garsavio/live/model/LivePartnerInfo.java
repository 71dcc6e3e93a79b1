/*
 * One partner entry with id, partner_name and count, all kept as strings, the count included.
 */
package me.garsavio.live.model;

import me.garsavio.g7json.JSONableObject;
import me.garsavio.g7json.annotation.JSONDict;

public class LivePartnerInfo extends JSONableObject {

    @JSONDict(key = "id")
    public String id;

    @JSONDict(key = "partner_name")
    public String name;

    @JSONDict(key = "count")
    public String count;

}
