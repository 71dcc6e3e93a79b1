/*
 * Carries a JSON reply that lists inquiry hours as PhoneHour entries, together with an error
 * message.
 */
package me.garsavio.askdoc.DoctorService.video;

import java.util.ArrayList;

import me.garsavio.g7json.JSONableObject;
import me.garsavio.g7json.annotation.JSONDict;
import me.garsavio.model.data.PhoneHour;

public class VideoHourInfo extends JSONableObject
{
    @JSONDict(key = { "inquiry_hour" })
    public ArrayList<PhoneHour> inquiryHours = new ArrayList<PhoneHour>();

    @JSONDict(key = { "error_msg" })
    public String errorMsg;
}
