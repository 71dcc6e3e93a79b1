/*
 * JSON-mapped push body whose id, msg and title strings are each bound by @JSONDict to the key of
 * the same name.
 */
package me.garsavio.push;

import me.garsavio.g7json.JSONableObject;
import me.garsavio.g7json.annotation.JSONDict;

public class CommonPushBody extends JSONableObject {
    @JSONDict(key = "id")
    public String id;

    @JSONDict(key = "msg")
    public String msg;

    @JSONDict(key = "title")
    public String title;
}
