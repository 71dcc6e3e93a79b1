/*
 * JSON reply to a balance payment: the success flag that BalancePayListener passes on, plus the
 * paid service's type and id.
 */
package me.garsavio.payment.data;

import me.garsavio.g7json.JSONableObject;
import me.garsavio.g7json.annotation.JSONDict;

public class BalancePayResult extends JSONableObject {
    @JSONDict(key = { "success" })
    public boolean success;

    @JSONDict(key = { "service_type" })
    public String serviceType;

    @JSONDict(key = { "service_id" })
    public String serviceID;
}
