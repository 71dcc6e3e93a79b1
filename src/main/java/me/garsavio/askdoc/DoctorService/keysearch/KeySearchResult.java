/*
 * Models a keyword search reply as an error code, an error message and a list of items, each with
 * one string and a list of sub-item strings, all mapped through JSONDict keys.
 */
package me.garsavio.askdoc.DoctorService.keysearch;

import java.util.ArrayList;

import me.garsavio.g7json.JSONableObject;
import me.garsavio.g7json.annotation.JSONDict;

public class KeySearchResult extends JSONableObject {

    @JSONDict(key = "error_no")
    public int errorNo = -1;
    @JSONDict(key = "error_msg")
    public String errorMsg;
    @JSONDict(key = "data")
    public ArrayList<SearchItem> mSearchItemList;

    public static class SearchItem extends JSONableObject {
        @JSONDict(key = "item")
        public String mItem;
        @JSONDict(key = "sub_item")
        public ArrayList<String> mSubItemList;

        public SearchItem(String item, ArrayList<String> subItemList) {
            this.mItem = item;
            this.mSubItemList = subItemList;
        }

        /**
         * Declaring the two-argument constructor removes Java's implicit no-argument one, so this
         * empty constructor is what makes new SearchItem() possible.
         */
        public SearchItem() {

        }
    }
}
