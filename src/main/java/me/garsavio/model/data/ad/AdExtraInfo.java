/*
 * Holds the optional extra block of an ad: a title, a description, an image and two free-text info
 * strings, each read from its own JSON key.
 */
package me.garsavio.model.data.ad;

import me.garsavio.g7json.JSONableObject;
import me.garsavio.g7json.annotation.JSONDict;

public class AdExtraInfo extends JSONableObject {

    @JSONDict(key="title")
    public String title;

    @JSONDict(key="desc")
    public String desc;

    @JSONDict(key="image")
    public String image;

    @JSONDict(key="info1")
    public String info1;

    @JSONDict(key="info2")
    public String info2;

}
