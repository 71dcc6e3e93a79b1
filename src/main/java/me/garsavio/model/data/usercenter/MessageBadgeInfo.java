/*
 * A single flag, read from have_new_messages, saying whether new messages exist.
 */
package me.garsavio.model.data.usercenter;

import me.garsavio.g7json.JSONableObject;
import me.garsavio.g7json.annotation.JSONDict;

public class MessageBadgeInfo extends JSONableObject {

    @JSONDict(key = "have_new_messages")
    public boolean hasNew;
}
