package me.garsavio.family.purchase;

import me.garsavio.g7json.JSONableObject;
import me.garsavio.g7json.annotation.JSONDict;

/**
 * The user's family doctor card as the server knows it; status is the service status the app
 * keeps ("to_select_doctor", "to_create_record", "vip", "vip_expired" ...).
 */
public class FamilyDoctorCardInfo extends JSONableObject {
    /**
     * Kept as the raw string from the reply; nothing here limits it to the listed values.
     */
    @JSONDict(key = "status")
    public String status;

    public FamilyDoctorCardInfo() {
    }
}
