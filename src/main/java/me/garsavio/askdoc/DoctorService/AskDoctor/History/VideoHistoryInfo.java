/*
 * Holds a video-history response parsed from JSON, with the service list under the services key
 * and an error message under error_msg.
 */
package me.garsavio.askdoc.DoctorService.AskDoctor.History;

import java.util.ArrayList;

import me.garsavio.askdoc.DoctorService.video.VideoServiceDetail;
import me.garsavio.g7json.JSONableObject;
import me.garsavio.g7json.annotation.JSONDict;

public class VideoHistoryInfo extends JSONableObject {

    @JSONDict(key = {"services"})
    public ArrayList<VideoServiceDetail> items;

    @JSONDict(key = {"error_msg"})
    public String errorMsg;
}
