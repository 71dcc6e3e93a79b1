/*
 * One news ad entry: title, image, link, int position, priority and share data.
 */
package me.garsavio.media.model.data;

import android.text.TextUtils;

import me.garsavio.g7json.JSONableObject;
import me.garsavio.g7json.annotation.JSONDict;

public class NewsAdItem extends JSONableObject {

    @JSONDict(key = "channel_name")
    public String channelName;

    @JSONDict(key = "title")
    public String title;

    @JSONDict(key = "date_str")
    public String dateStr;

    @JSONDict(key = "image")
    public String image;

    @JSONDict(key = "url")
    public String url;

    @JSONDict(key = "position")
    public int position;

    /**
     * The only field here with a defValue, given as "11".
     */
    @JSONDict(key = "priority", defValue = "11")
    public int adPriority;

    @JSONDict(key = "share_info")
    public Share shareContent;

    /**
     * No JSON key; a String, unlike the int position above.
     */
    public String channelPos;

    /**
     * TextUtils.isEmpty is true for null or "", so an entry with image set and url null returns
     * false.
     */
    public boolean isUsable() {
        return !TextUtils.isEmpty(image) && !TextUtils.isEmpty(url);
    }

    public static class Share extends JSONableObject {

        @JSONDict(key = "url")
        public String mPageUrl;
        @JSONDict(key = "image")
        public String mImgUrl;
        @JSONDict(key = "desc")
        public String mDesc;
        @JSONDict(key = "title")
        public String mTitle;
    }
    
    public final static String POSITION_HOT = "position_hot", POSITION_NORMAL = "position_normal";
}
