/*
 * Special-service entry from a SPECIAL_SERVICE block, with digest, image, price, serve count,
 * target link, title and nested share details. Unlike the other entries it extends
 * SearchResultBase.
 */
package me.garsavio.search.model.data;

import me.garsavio.g7json.JSONableObject;
import me.garsavio.g7json.annotation.JSONDict;

public class SearchResultSpecialServiceSubItem extends SearchResultBase {

    @JSONDict(key = "digest")
    public String mDigest;

    @JSONDict(key = "imgUrl")
    public String mImgUrl;

    @JSONDict(key = "price")
    public String mPrice;

    @JSONDict(key = "serveCount")
    public String mServeCount;

    @JSONDict(key = "targetUrl")
    public String mTargetUrl;

    @JSONDict(key = "title")
    public String mTitle;

    @JSONDict(key = "share_info")
    public ShareInfoBean share_info;

    @Override
    public boolean isEmpty() {
        // Always false, so an entry is never treated as empty, whatever its fields hold.
        return false;
    }

    /**
     * Same four keys and toString as SearchAdItem.ShareInfoBean, but a separate type, so the two
     * cannot be used in place of each other.
     */
    public static class ShareInfoBean extends JSONableObject{
        @JSONDict(key = "title")
        public String title;
        @JSONDict(key = "desc")
        public String desc;
        @JSONDict(key = "image")
        public String image;
        @JSONDict(key = "url")
        public String url;

        @Override
        public String toString() {
            return "title: " + title + ", desc: " + desc + ", image: " + image + ", url: " + url;
        }
    }
}
