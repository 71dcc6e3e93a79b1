/*
 * Groups news ad entries under a type string; unlike most classes here it extends JSONableObject.
 */
package me.garsavio.media.model.data;

import java.util.ArrayList;

import me.garsavio.g7json.JSONableObject;
import me.garsavio.g7json.annotation.JSONDict;

public class NewsAdInfo extends JSONableObject {

    @JSONDict(key = "type")
    public String type;

    @JSONDict(key = "content")
    public ArrayList<NewsAdItem> newsAdItemList;

}
