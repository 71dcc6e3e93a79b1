/*
 * Describes one ad mapped from JSON, with its position key, text, image, title, target link and
 * nested share details. SearchAdInfo picks an item by comparing its pos against the POS_
 * constants.
 */
package me.garsavio.search.model.data;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import me.garsavio.g7json.JSONableObject;
import me.garsavio.g7json.annotation.JSONDict;

public class SearchAdItem extends JSONableObject {

    /**
     * Retained only in source, so it marks which strings a pos argument should take but does no
     * check at run time.
     */
    @Retention(RetentionPolicy.SOURCE)
    @interface AdPos {}

    /**
     * Strings compared against pos by SearchAdInfo.getItemByType.
     */
    public static final String POS_TREAT_USER = "self_treat_user";
    public static final String POS_PEDIA_USER = "self_pedia_user";
    public static final String POS_BOTTOM_USER = "self_bottom_user";

    @JSONDict(key = "pos")
    public String pos;

    @JSONDict(key = "text")
    public String text;

    @JSONDict(key = "image")
    public String imageUrl;

    @JSONDict(key = "title")
    public String wapTitle;

    @JSONDict(key = "url")
    public String url;

    @JSONDict(key = "share_info")
    public ShareInfoBean share_info;

    public static class ShareInfoBean extends JSONableObject{
        @JSONDict(key = "title")
        public String title;
        @JSONDict(key = "desc")
        public String desc;
        @JSONDict(key = "image")
        public String image;
        @JSONDict(key = "url")
        public String url;

        /**
         * Gives a one-line dump of the four share fields; null fields print as the word null.
         */
        @Override
        public String toString() {
            return "title: " + title + ", desc: " + desc + ", image: " + image + ", url: " + url;
        }
    }
}
