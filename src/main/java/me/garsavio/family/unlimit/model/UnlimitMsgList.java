/*
 * Maps the JSON message_list array to UnlimitMsg objects; the list starts empty rather than null.
 */
package me.garsavio.family.unlimit.model;

import java.util.ArrayList;

import me.garsavio.g7json.JSONableObject;
import me.garsavio.g7json.annotation.JSONDict;

public class UnlimitMsgList extends JSONableObject {
    @JSONDict(key = "message_list")
    public ArrayList<UnlimitMsg> msgList = new ArrayList<>();
}
