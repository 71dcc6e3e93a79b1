/*
 * Builds and sends a signed POST that spends gold coins on a gift for a lecture. The constructor
 * fills the parameter object, stamps it with the current time in seconds, and computes a signature
 * over every parameter plus the app secret. getPostData then sends the same values as key and
 * value pairs, and the response is parsed into RewardsCoinObject.
 */
package me.garsavio.live.regards.modals.services;

import me.garsavio.crypto.Md5Hash;
import me.garsavio.g7json.JSONableObject;
import me.garsavio.g7json.annotation.JSONDict;
import me.garsavio.live.regards.modals.jsons.MoneyRewardsParams;
import me.garsavio.model.network.NetworkOperation;
import me.garsavio.model.network.weboperations.PostOperation;

public final class RewardsCoinOperation extends PostOperation {
    private static final String APP_KEY = "YOUR_APP_KEY";
    private static final String APP_SECRET = "YOUR_APP_SECRET";
    private MoneyRewardsParams mMoneyRegardsObject = new MoneyRewardsParams();
    /**
     * Keys are in alphabetical order with app_secret appended last; a new parameter must be added
     * both here and in getPostData with the same value, so that sign covers exactly the values
     * that are posted.
     */
    private String format = "app_key=%s&gift_id=%s&object_id=%s&reward_type=%s&timestamp=%s&app_secret=%s";

    public static class RewardsCoinObject extends JSONableObject {
        @JSONDict(key = {"error_msg"})
        public String error_msg;
        @JSONDict(key = {"success"})
        public boolean success;
    }

    public RewardsCoinOperation(int giftId, String objectId, NetworkOperation.OperationListener operationListener) {
        super(operationListener);
        this.mMoneyRegardsObject.app_key = APP_KEY;
        this.mMoneyRegardsObject.gift_id = giftId;
        this.mMoneyRegardsObject.object_id = objectId;
        this.mMoneyRegardsObject.reward_type = "lecture";
        // Seconds, not milliseconds: for example, 1700000000123 ms becomes 1700000000.
        this.mMoneyRegardsObject.timestamp = System.currentTimeMillis() / 1000;
        String s = String.format(this.format, new Object[]{this.mMoneyRegardsObject.app_key, Integer.valueOf(this.mMoneyRegardsObject.gift_id), this.mMoneyRegardsObject.object_id, this.mMoneyRegardsObject.reward_type, Long.valueOf(this.mMoneyRegardsObject.timestamp), APP_SECRET});
        // The sign is the upper-cased MD5 digest of the formatted string above.
        this.mMoneyRegardsObject.sign = Md5Hash.md5(s).toUpperCase();
    }

    @Override
    public final String buildUrlQuery() {
        return "/api/live/reward/gift/use_gold_coin/";
    }

    @Override
    protected final JSONableObject prepareResultObject() {
        return new RewardsCoinObject();
    }

    @Override
    protected final String[] getPostData() {
        // A flat array of alternating keys and values; sign is sent, but app_secret itself never
        // is.
        return new String[]{"app_key", this.mMoneyRegardsObject.app_key, "gift_id", String.valueOf(this.mMoneyRegardsObject.gift_id), "object_id", this.mMoneyRegardsObject.object_id, "reward_type", this.mMoneyRegardsObject.reward_type, "sign", this.mMoneyRegardsObject.sign, "timestamp", String.valueOf(this.mMoneyRegardsObject.timestamp)};
    }
}
