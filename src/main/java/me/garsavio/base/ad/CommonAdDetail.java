/*
 * Holds one ad parsed from JSON, mapping keys such as ad_id, image_info and close_duration onto
 * fields. It also carries four display fields that no JSON key maps to; the caller sets these
 * before the ad is rendered.
 */
package me.garsavio.base.ad;

import me.garsavio.g7json.JSONableObject;
import me.garsavio.g7json.annotation.JSONDict;

@SuppressWarnings("serial")
public class CommonAdDetail extends JSONableObject {
	
	@JSONDict(key = { "ad_id" })
    public int adId;
	
	@JSONDict(key = { "ad_type" })
    public String adType;
	
	 /**
	  * Image size from the feed; CommonAdHolder uses width and height only when both are positive.
	  */
	 public static class AdImageInfo extends JSONableObject {
		 @JSONDict(key = { "url" })
		 public String imageUrl;
		 
		 @JSONDict(key = { "width" })
		 public int width;
		 
		 @JSONDict(key = { "height" })
		 public int height;
	 }
	
	@JSONDict(key = { "image" })
    public String image;
	
	@JSONDict(key = { "image_info" })
    public AdImageInfo imageInfo;
	
	@JSONDict(key = { "redirect" })
    public String redirect;
	
	@JSONDict(key = { "text" })
    public String text;
	
	@JSONDict(key = { "close_duration" })
    public long closeDuration;
	
	//添加一个参数，判断是否需要显示删除按钮
	public boolean isShowCancel;
	
	//添加一个参数，判断是否需要显示预设配置（默认带margin）
	public boolean isShowDefault;
	
	//分区类型，默认是default
	public String adTypeName = "default";
	
	//是否显示底部的分隔线
	public boolean isShowBottomLine;
}
