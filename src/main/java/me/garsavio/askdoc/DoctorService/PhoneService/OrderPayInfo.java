/*
 * Deprecated JSON model of an order payment result; the success key fills the field named result.
 */
package me.garsavio.askdoc.DoctorService.PhoneService;

import me.garsavio.g7json.JSONableObject;
import me.garsavio.g7json.annotation.JSONDict;

@Deprecated
public class OrderPayInfo extends JSONableObject {

    @JSONDict(key="success")
    public boolean result;

    @JSONDict(key="service_id")
    public String serviceID;

    @JSONDict(key="service_type")
    public String serviceType;


}
