/*
 * JSON model holding only an order id, read from the "id" key.
 */
package me.garsavio.askdoc.DoctorService.AddReg;

import me.garsavio.g7json.JSONableObject;
import me.garsavio.g7json.annotation.JSONDict;

public class AddRegOrderInfo extends JSONableObject {

    @JSONDict(key = "id")
    public String id;
}
