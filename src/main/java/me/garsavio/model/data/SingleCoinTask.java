/*
 * Wrapper that parses the gold_task object into a CoinMission.
 */
package me.garsavio.model.data;

import me.garsavio.g7json.JSONableObject;
import me.garsavio.g7json.annotation.JSONDict;
import me.garsavio.model.coins.CoinMission;

public class SingleCoinTask extends JSONableObject {

    @JSONDict(key = "gold_task")
    public CoinMission coinTask;

}
