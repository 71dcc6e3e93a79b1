/*
 * Maps a JSON reply that carries integer problem and video ids and a nested DoctorInfo object
 * parsed from the doctor key.
 */
package me.garsavio.askdoc.DoctorService.video;

import me.garsavio.g7json.JSONableObject;
import me.garsavio.g7json.annotation.JSONDict;

public class VideoIdInfo extends JSONableObject
{
    @JSONDict(key = { "problem_id" })
    public int problemId;
    @JSONDict(key = { "video_id" })
    public int videoId;
    @JSONDict(key = { "doctor" })
    public DoctorInfo doctor;
}
