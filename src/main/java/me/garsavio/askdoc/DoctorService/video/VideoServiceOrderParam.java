/*
 * Holds the fields of a video order request, each tagged with the JSON key it takes when the pay
 * screen serializes it.
 */
package me.garsavio.askdoc.DoctorService.video;

import me.garsavio.g7json.JSONableObject;
import me.garsavio.g7json.annotation.JSONDict;

public class VideoServiceOrderParam extends JSONableObject {

    @JSONDict(key = "is_direct")
    public boolean isDirect;

    @JSONDict(key = "doctor_id")
    public String doctorId;

    @JSONDict(key = "inquiry_time")
    public String appointTime;

    @JSONDict(key = "minutes")
    public int duration;
}
