/*
 * One pager item, holding an image URL, a title and a target URL, each filled from the JSON key
 * named in its JSONDict annotation.
 */
package me.garsavio.askdoc.DoctorService.HealthTest;

import me.garsavio.g7json.JSONableObject;
import me.garsavio.g7json.annotation.JSONDict;

/**
 * 健康测评上方的图
 */
public class HealthTestItem extends JSONableObject {

    @JSONDict(key= "img_url")
    public String mImageUrl;

    @JSONDict(key= "title")
    public String mTitle;

    @JSONDict(key= "dst_url")
    public String mTargetUrl;

}
