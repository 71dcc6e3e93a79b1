/*
 * Carries the fields of a gold coin reward request; RewardsCoinOperation fills them, signs them,
 * and posts each one under the key named in its JSONDict annotation.
 */
package me.garsavio.live.regards.modals.jsons;

import me.garsavio.g7json.JSONableObject;
import me.garsavio.g7json.annotation.JSONDict;

public class MoneyRewardsParams extends JSONableObject {
    @JSONDict(key = {"app_key"})
    public String app_key;
    @JSONDict(key = {"gift_id"})
    public int gift_id;
    @JSONDict(key = {"object_id"})
    public String object_id;
    @JSONDict(key = {"reward_type"})
    public String reward_type;
    @JSONDict(key = {"sign"})
    public String sign;
    @JSONDict(key = {"timestamp"})
    public long timestamp;
}
