/*
 * Holds one home service section parsed from JSON: a title, a more link and its items, each field
 * filled from the key named in its JSONDict annotation.
 */
package me.garsavio.GarsavioDoctor.home;

import java.util.ArrayList;

import me.garsavio.g7json.JSONableObject;
import me.garsavio.g7json.annotation.JSONDict;

public class HomeServiceCommonDetail extends JSONableObject {

    @JSONDict(key = "title")
    public String title;

    @JSONDict(key = "more_url")
    public String moreUrl;

    @JSONDict(key = "item_list")
    public ArrayList<HomeServiceCommonItem> homeServiceItemList;

}
