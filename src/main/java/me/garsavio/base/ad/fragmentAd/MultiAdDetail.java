/*
 * The parsed ad info reply: a success flag and the ad list that dispatchRender reads.
 */
package me.garsavio.base.ad.fragmentAd;

import java.util.ArrayList;

import me.garsavio.g7json.JSONableObject;
import me.garsavio.g7json.annotation.JSONDict;

public class MultiAdDetail extends JSONableObject {
    @JSONDict(key = "success")
    public boolean isSuccess;
    @JSONDict(key = "ad_list")
    public ArrayList<BannerAdDetail> adDetailList;
}
