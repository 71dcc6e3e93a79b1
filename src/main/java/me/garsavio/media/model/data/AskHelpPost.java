/*
 * Holds the fields of a help-request post; each public field names the JSON key it maps to.
 */
package me.garsavio.media.model.data;

import me.garsavio.g7json.annotation.JSONDict;

public final class AskHelpPost {
    @JSONDict(key = "id")
    public int id;

    @JSONDict(key = "title")
    public String title;

    @JSONDict(key = "content")
    public String content;

    @JSONDict(key = "ask_help")
    public boolean askHelp;

    @JSONDict(key = "reply_id")
    public int replyId;

    /**
     * Unlike the image_list fields of the other post types, this one is a single String.
     */
    @JSONDict(key = "image_list")
    public String imageList;

    @JSONDict(key = "is_anonymous")
    public boolean isAnonymous;
}
