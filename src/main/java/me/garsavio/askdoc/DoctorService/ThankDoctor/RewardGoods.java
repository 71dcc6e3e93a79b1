/*
 * Describes a doctor-reward purchase as payment goods. The constructor fixes the doctor, problem,
 * topic, price, message and personal-doctor flag, and the overridden methods hand them to the
 * payment layer. getQueryJSONInfo sends only the price, while getGoodsJSONInfo sends the full
 * order body and leaves out optional text fields that are empty. Both JSON methods return null
 * instead of throwing when building the JSON fails.
 */
package me.garsavio.askdoc.DoctorService.ThankDoctor;

import android.text.TextUtils;

import me.garsavio.payment.data.PaymentGoods;

import org.json.JSONException;
import org.json.JSONObject;

public final class RewardGoods extends PaymentGoods {

    public static final String GOODS_TITLE = "感谢医生";
    public static final String GOODS_TYPE = "reward_doctor";

    private String mDoctorId;
    private String mProblemId;
    private String mTopicId;
    private int mPrice;
    private String mRewardWords;
    /**
     * Sent as the integer "from_personal_doctor". ThankDoctorPayActivity passes 1 for the
     * personal-doctor entry type and 0 for any other.
     */
    private int mFromPersonalDoctor = 0;

    public RewardGoods(String doctorId, String problemId, String topicId, int price, String rewardWords, int fromPersonalDoctor) {
        this.mDoctorId = doctorId;
        this.mProblemId = problemId;
        this.mTopicId = topicId;
        this.mPrice = price;
        this.mRewardWords = rewardWords;
        this.mFromPersonalDoctor = fromPersonalDoctor;
    }

    @Override
    public String getQueryJSONInfo() {
        // Stays null if put or toString fails, so callers get null rather than an exception.
        String queryJSONInfo = null;
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("price", mPrice);
            queryJSONInfo = jsonObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return queryJSONInfo;
    }

    @Override
    public String getGoodsJSONInfo() {
        String info = null;
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("doctor_id", mDoctorId);
            jsonObject.put("price", mPrice);
            // TextUtils.isEmpty treats null and "" alike, so a missing or blank message, problem
            // or topic leaves its key out of the JSON instead of sending an empty value.
            if (!TextUtils.isEmpty(mRewardWords)) {
                jsonObject.put("reward_words", mRewardWords);
            }
            if (!TextUtils.isEmpty(mProblemId)) {
                jsonObject.put("problem_id", mProblemId);
            }
            if (!TextUtils.isEmpty(mTopicId)) {
                jsonObject.put("doctor_topic_id", mTopicId);
            }
            // Always included, unlike the three optional strings above.
            jsonObject.put("from_personal_doctor", mFromPersonalDoctor);

            info = jsonObject.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return info;
    }

    @Override
    protected String[] getGoodsInfo() {
        // Returns an empty array, so no entries come from this method.
        return new String[0];
    }

    @Override
    public String getGoodsType() {
        return GOODS_TYPE;
    }

    @Override
    public String getGoodsTitle() {
        return GOODS_TITLE;
    }

}
