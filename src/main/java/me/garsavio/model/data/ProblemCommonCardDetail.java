/*
 * A card's display data read from JSON: title, description, image, extra text and a url, all as
 * public strings.
 */
package me.garsavio.model.data;

import me.garsavio.g7json.JSONableObject;
import me.garsavio.g7json.annotation.JSONDict;

public class ProblemCommonCardDetail extends JSONableObject {
    @JSONDict(key = "title")
    public String mTitle;

    @JSONDict(key = "desc")
    public String mDesc;

    @JSONDict(key = "image")
    public String mImage;

    @JSONDict(key = "extra_text")
    public String mExtraText;

    @JSONDict(key = "url")
    public String mUrl;

}
