/*
 * JSON-mapped holder that fills mJumpProblemId from the "id" key.
 */
package me.garsavio.askdoc.DoctorService.ServicePay;

import me.garsavio.g7json.JSONableObject;
import me.garsavio.g7json.annotation.JSONDict;

public class EmergencyId extends JSONableObject {

    @JSONDict(key = "id")
    String mJumpProblemId;
}
