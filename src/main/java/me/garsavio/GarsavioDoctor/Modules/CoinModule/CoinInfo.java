/*
 * Coin balance and level, mapped from the JSON keys gold_num and level.
 */
package me.garsavio.GarsavioDoctor.Modules.CoinModule;

import me.garsavio.g7json.JSONableObject;
import me.garsavio.g7json.annotation.JSONDict;

public class CoinInfo extends JSONableObject {
    @JSONDict(key = "gold_num")
    public int golds;
    @JSONDict(key = "level")
    public int level;
}
