/*
 * Describes the doctor reward page fetched from the server: the doctor's name, id and avatar, a
 * min/max price range, and the list of preset reward options. Each field is filled from the JSON
 * key in its annotation. In ThankDoctorMessageListFragment each RewardInfo becomes a price button,
 * and a last entry priced zero or less is treated as the custom-amount option.
 */
package me.garsavio.askdoc.DoctorService.ThankDoctor;

import java.util.ArrayList;

import me.garsavio.g7json.JSONableObject;
import me.garsavio.g7json.annotation.JSONDict;

public class ThankDoctorDetail extends JSONableObject {

    @JSONDict(key = "doctor")
    public DoctorInfo mDoctorInfo;

    @JSONDict(key = "price_range")
    public PriceRange mPriceRange;

    @JSONDict(key = "reward_info")
    public ArrayList<RewardInfo> mRewardInfos;

    public static class PriceRange extends JSONableObject {
        @JSONDict(key = "max")
        public int mMaxPrice;

        @JSONDict(key = "min")
        public int mMinPrice;
    }

    public static class DoctorInfo extends JSONableObject {
        @JSONDict(key = "name")
        public String mDoctorName;

        @JSONDict(key = "id")
        public String mDoctorId;

        @JSONDict(key = "image")
        public String mAvatarUrl;
    }

    public static class RewardInfo extends JSONableObject {
        @JSONDict(key = "price")
        public int mRewardInfoPrice;

        @JSONDict(key = "desc")
        public String mRewardInfoDesc;

        @JSONDict(key = "word")
        public String mRewardInfoWord;
    }
}
