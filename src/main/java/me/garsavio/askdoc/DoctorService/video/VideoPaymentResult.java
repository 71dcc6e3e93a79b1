/*
 * Maps a payment reply: whether it succeeded, plus the type and id of the service paid for.
 */
package me.garsavio.askdoc.DoctorService.video;

import me.garsavio.g7json.JSONableObject;
import me.garsavio.g7json.annotation.JSONDict;

public class VideoPaymentResult extends JSONableObject
{
    @JSONDict(key = { "success" })
    public boolean success;
    
    @JSONDict(key = { "service_type" })
    public String serviceType;
    
    @JSONDict(key = { "service_id" })
    public String serviceId;
}
