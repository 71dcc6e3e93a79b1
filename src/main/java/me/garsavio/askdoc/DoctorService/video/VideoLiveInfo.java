/*
 * Holds the live-call data handed between the video screens under the mtc_user_data extra: names,
 * portraits, ids, duration and the direct-call flag, all kept as strings.
 */
package me.garsavio.askdoc.DoctorService.video;

import me.garsavio.g7json.JSONableObject;
import me.garsavio.g7json.annotation.JSONDict;

public class VideoLiveInfo extends JSONableObject
{
    /**
     * Every field defaults to an empty string, so an unset value shows as blank text rather than
     * null.
     */
    @JSONDict(key = { "duration" })
    public String duration = "";
    @JSONDict(key = { "doc_name" })
    public String docName = "";
    @JSONDict(key = { "user_name" })
    public String username = "";
    @JSONDict(key = { "is_direct" })
    public String isDirect = "";
    @JSONDict(key = { "doc_image" })
    public String docImage = "";
    @JSONDict(key = { "user_image" })
    public String userImage = "";
    @JSONDict(key = { "problem_id" })
    public String problemId = "";
    @JSONDict(key = { "video_id" })
    public String videoId = "";
    
    // 显示在提醒上的话
    @JSONDict(key = { "user_coming_msg" })
    public String remindMsg = "";
}
