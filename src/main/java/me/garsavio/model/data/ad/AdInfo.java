/*
 * Describes one ad read from JSON: its message, a close time kept as a long, an image, a link, a
 * title, and a nested AdExtraInfo read from the extra_info object.
 */
package me.garsavio.model.data.ad;

import me.garsavio.g7json.JSONableObject;
import me.garsavio.g7json.annotation.JSONDict;

public class AdInfo extends JSONableObject {

    @JSONDict(key="msg")
    public String msg;

    @JSONDict(key = "ad_close_time")
    public long adClosetime;

    @JSONDict(key="img_url")
    public String imgurl;

    @JSONDict(key="url")
    public String url;

    @JSONDict(key="title")
    public String title;

    @JSONDict(key = "extra_info")
    public AdExtraInfo extraInfo;
}
