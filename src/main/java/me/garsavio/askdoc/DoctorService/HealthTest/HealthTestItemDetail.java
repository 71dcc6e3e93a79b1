/*
 * One row of the health-test list, with image URL, title, detail text and target URL mapped from
 * the JSON keys in its JSONDict annotations. HealthEvaluationListOperation fills one of these from
 * each survey_list entry.
 */
package me.garsavio.askdoc.DoctorService.HealthTest;

import me.garsavio.g7json.JSONableObject;
import me.garsavio.g7json.annotation.JSONDict;

/**
 * 自测工具里面的ListView中的图片
 */
public class HealthTestItemDetail extends JSONableObject {

    @JSONDict(key= "img_url")
    public String mImageUrl;

    @JSONDict(key= "title")
    public String mTitle;

    @JSONDict(key= "detail")
    public String mDetail;

    @JSONDict(key= "dst_url")
    public String mTargetUrl;

}
