/*
 * Share payload of title, description and link, each bound to its JSON key.
 */
package me.garsavio.model.data;

import me.garsavio.g7json.JSONableObject;
import me.garsavio.g7json.annotation.JSONDict;

public class ShareInfo extends JSONableObject {


    @JSONDict(key = "title")
    public String mTitle;

    @JSONDict(key = "desc")
    public String mDesc;

    @JSONDict(key = "link")
    public String mLink;

}
