/*
 * Describes a reward purchase as payment goods. It has a fixed type and title, and a JSON payload
 * that names the gift and the target object, with the reward type fixed to lecture.
 */
package me.garsavio.live.regards.modals;

import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import org.json.JSONObject;

import me.garsavio.payment.data.PaymentGoods;

public final class RewardGoods extends PaymentGoods {
    private int mGiftId;
    private String mObjectId;
    public static final String GOODS_TYPE = "reward";
    public static final String GOODS_TITLE = "送心意";

    /**
     * Both values are kept exactly as given and are read only when the JSON payload is built.
     */
    public RewardGoods(int giftId, String id) {
        this.mGiftId = giftId;
        this.mObjectId = id;
    }

    @Override
    protected final String[] getGoodsInfo() {
        return new String[0];
    }

    @Override
    public final String getGoodsTitle() {
        return GOODS_TITLE;
    }

    @Override
    public final String getGoodsType() {
        return GOODS_TYPE;
    }

    @Override
    public final String getGoodsJSONInfo() {
        // Stays null if building the JSON throws, because the exception is only printed, so
        // callers can receive null from this method.
        String result = null;
        try {
            JSONObject object = new JSONObject();
            object.put("gift_id", this.mGiftId);
            object.put("object_id", this.mObjectId);
            object.put("reward_type", "lecture");
            if (!(object instanceof JSONObject)) {
                result = object.toString();
            } else {
                result = NBSJSONObjectInstrumentation.toString(object);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }
}
