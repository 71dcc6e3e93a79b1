/*
 * Holds a user's VIP status, service type name, upgrade flag and balance, each read from its JSON
 * key.
 */
package me.garsavio.family.vip;

import me.garsavio.g7json.JSONableObject;
import me.garsavio.g7json.annotation.JSONDict;

public class UserVipInfo extends JSONableObject {
    @JSONDict(key = {"status"})
    public String status;

    @JSONDict(key = {"service_type_name"})
    public String serviceTypeName;

    /**
     * Starts as true until parsing sets it.
     */
    @JSONDict(key = {"can_upgrade"})
    public boolean canUpgrade = true;

    @JSONDict(key = {"balance"})
    public double mBalance;

}
