/*
 * Holds one banner ad as parsed from JSON, with a lookup by position and a check that the image
 * and target URLs are present. The nested share info drives the share button on click.
 */
package me.garsavio.base.ad.fragmentAd;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Iterator;

import me.garsavio.g7json.JSONableObject;
import me.garsavio.g7json.annotation.JSONDict;

public class BannerAdDetail extends JSONableObject {

    /**
     * Two JSON keys are listed for this field; the image URL field does the same.
     */
    @JSONDict(key = {"ad_url", "url"})
    public String adUrl;
    @JSONDict(key = "start_time")
    public String startTime;
    @JSONDict(key = "end_time")
    public String endTime;
    @JSONDict(key = "show_urls")
    public ArrayList<String> showUrls;
    @JSONDict(key = "click_urls")
    public ArrayList<String> clickUrls;
    @JSONDict(key = {"image_url", "image"})
    public String imageUrl;
    @JSONDict(key = "title")
    public String title;
    @JSONDict(key = "pos")
    public String adPos;
    /**
     * Close-button delay in minutes; only values above zero show the close button, so the -1
     * default hides it.
     */
    @JSONDict(key = "x_time")
    public int xTime = -1;

    /**
     * Defaults to 11, which is above the fragment's threshold of 10, so an ad without a priority
     * is rendered locally rather than through the DJT banner.
     */
    @JSONDict(key = "priority", defValue = "11")
    public int adPriority;
    @JSONDict(key = "share_info")
    public ShareInfoBean share_info;

    /**
     * Returns the first ad whose position equals pos, or null for a null or empty list or when
     * nothing matches.
     */
    public static BannerAdDetail getAdAtPos(ArrayList<BannerAdDetail> ads, String pos) {
        if (ads == null || ads.size() == 0) {
            return null;
        }

        for (BannerAdDetail ad : ads) {
            if (TextUtils.equals(pos, ad.adPos)) {
                return ad;
            }
        }

        return null;
    }

    public boolean isComplete() {
        return !TextUtils.isEmpty(imageUrl) && !TextUtils.isEmpty(adUrl);
    }

    public static class ShareInfoBean extends JSONableObject {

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
