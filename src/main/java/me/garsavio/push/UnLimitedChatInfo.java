/*
 * JSON-mapped chat push info: from_id and to_id are ints, while doctor_id, title and digest are
 * Strings; notificationId has no @JSONDict key, so it is not bound to JSON.
 */
package me.garsavio.push;

import me.garsavio.g7json.JSONableObject;
import me.garsavio.g7json.annotation.JSONDict;

public class UnLimitedChatInfo extends JSONableObject {
        @JSONDict(key = "from_id")
        public int from_id;
        @JSONDict(key = "to_id")
        public int to_id;
        @JSONDict(key = "title")
        public String title;
        @JSONDict(key = "doctor_id")
        public String doctor_id;
        @JSONDict(key = "digest")
        public String digest;
        public int notificationId;
    }
