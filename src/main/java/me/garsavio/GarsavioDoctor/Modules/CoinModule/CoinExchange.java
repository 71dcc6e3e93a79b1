/*
 * One exchangeable product from the coin exchange list, mapped by JSON key.
 */
package me.garsavio.GarsavioDoctor.Modules.CoinModule;

import me.garsavio.g7json.JSONableObject;
import me.garsavio.g7json.annotation.JSONDict;

public class CoinExchange extends JSONableObject {
    /**
     * Known values of type. The list adapter compares type against the literal "tr", which equals
     * TEL_RECHARGE.
     */
    public static final String TEL_RECHARGE = "tr";
    public static final String VIP_RECHARGE = "vr";
    @JSONDict(key = "can_exchange")
    public boolean canExchange;
    @JSONDict(key = "gold_coin")
    public int coinNum;
    @JSONDict(key = "id")
    public String id;
    @JSONDict(key = "name")
    public String name;
    @JSONDict(key = "type")
    public String type;
}
