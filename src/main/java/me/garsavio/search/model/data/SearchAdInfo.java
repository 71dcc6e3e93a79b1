/*
 * Carries the ad response mapped from JSON, a success flag and the ads list, and finds an ad by
 * its position key.
 */
package me.garsavio.search.model.data;

import java.util.ArrayList;

import me.garsavio.g7json.JSONableObject;
import me.garsavio.g7json.annotation.JSONDict;

public class SearchAdInfo extends JSONableObject {

    @JSONDict(key = "success")
    public boolean success;

    @JSONDict(key = "ads_list")
    public ArrayList<SearchAdItem> ads;

    public SearchAdItem getItemByType(@SearchAdItem.AdPos String pos) {
        if (ads != null) {
            for (SearchAdItem one: ads) {
                // Only the first item with a matching pos is returned, so later duplicates are
                // never reached; a null list gives null.
                if (pos.equals(one.pos)) {
                    return one;
                }
            }
        }
        return null;
    }
}
