/*
 * Describes one message's content, selected by type. text and url start as empty strings, duration
 * as 0 and urls as an empty list. title, desc, icon, html, native_url and type start as null.
 */
package me.garsavio.base.model;

import java.util.ArrayList;

import me.garsavio.g7json.JSONableObject;
import me.garsavio.g7json.annotation.JSONDict;

public class MessageContentDetail extends JSONableObject {
    @JSONDict(key = "type")
    public String type;
    @JSONDict(key = "text")
    public String text = "";
    @JSONDict(key = "url")
    public String url = "";
    @JSONDict(key = "duration")
    public int duration = 0;
    @JSONDict(key = "urls")
    public ArrayList<String> urls = new ArrayList<String>();
    @JSONDict(key = "title")
    public String title;
    @JSONDict(key = "desc")
    public String desc;
    @JSONDict(key = "icon")
    public String icon;
    @JSONDict(key = "html")
    public String html;
    @JSONDict(key = "native_url")
    public String nativeUrl;
}
