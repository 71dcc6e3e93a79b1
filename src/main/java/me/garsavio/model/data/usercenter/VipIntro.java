/*
 * Holds VIP introduction data: description items, Alipay payment options, a balance, a phone-bill
 * payment option, carrier flags and usage counters. The nested VipDesc, TelCostInfo and AlipayInfo
 * types hold the list and option entries, each read through getters with no setters. isTelecom
 * derives a flag from the phone type string, while the other getters return fields as stored.
 */
package me.garsavio.model.data.usercenter;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import me.garsavio.g7json.JSONableObject;
import me.garsavio.g7json.annotation.JSONDict;

public class VipIntro extends JSONableObject {

    /**
     * Possible phone_type strings; isTelecom compares the field against PHONE_TYPE_TELECOM.
     */
    public static final String PHONE_TYPE_TELECOM = "telecom";
    public static final String PHONE_TYPE_MOBILE = "mobile";
    public static final String PHONE_TYPE_OTHER = "other";
    public static final String PHONE_TYPE_UNICOM = "unicom";
    /**
     * Declared as ArrayList, while MyVipInfo holds the same VipDesc items as a List.
     */
    @JSONDict(key = "vip_desc")
    private ArrayList<VipDesc> mDescList;

    @JSONDict(key = "alipay_info")
    private List<AlipayInfo> mAlipayInfoList;

    /**
     * The balance is a double, unlike the int prices in TelCostInfo and AlipayInfo.
     */
    @JSONDict(key = "balance")
    private double mBalance;

    @JSONDict(key = "tel_cost_info")
    private TelCostInfo mTelCostInfo;

    @JSONDict(key = "can_use_tel_cost")
    private boolean mCanUseTelCost;

    @JSONDict(key = "phone_type")
    private String mPhoneType;

    @JSONDict(key = "can_use_unicom")
    private boolean mCanUseUnicom;

    @JSONDict(key = "problem_num")
    private int mProblemNum;

    @JSONDict(key = "problem_subsidy")
    private int mProblemSubsidy;

    /**
     * It is protected rather than private, so subclasses and classes in the same package can read
     * it directly.
     */
    @JSONDict(key = "queue_problem_rate_info")
    protected String mQueueProblemRateInfo;

    @JSONDict(key = "delay_time")
    private int mDelayTime;

    @JSONDict(key = "service_num")
    private int mServiceNum;

    public ArrayList<VipDesc> getDescList() {
        return mDescList;
    }

    public double getBalance() {
        return mBalance;
    }

    public boolean isCanUseTelCost() {
        return mCanUseTelCost;
    }

    public TelCostInfo getTelCostInfo() {
        return mTelCostInfo;
    }

    public List<AlipayInfo> getAlipayInfoList() {
        return mAlipayInfoList;
    }

    /**
     * Returns false for a null or empty phone type; otherwise it needs an exact, case-sensitive
     * match, so "telecom" gives true and "Telecom" gives false.
     */
    public boolean isTelecom() {
        return !TextUtils.isEmpty(mPhoneType) && mPhoneType.equals(PHONE_TYPE_TELECOM);
    }

    /**
     * Returns can_use_unicom as read, without looking at the phone type string.
     */
    public boolean canUseUnicom() {
        return mCanUseUnicom;
    }

    public String getQueueProblemRateInfo() {
        return mQueueProblemRateInfo;
    }

    public static class VipDesc extends JSONableObject {
        @JSONDict(key = "title")
        private String mTitle;

        @JSONDict(key = "desc")
        private String mDesc;

        public String getTitle() {
            return mTitle;
        }

        public String getDesc() {
            return mDesc;
        }
    }

    /**
     * The phone-bill payment option: price is an int, while the old price and the price difference
     * stay strings.
     */
    public static class TelCostInfo extends JSONableObject {
        @JSONDict(key = "desc")
        private String mDesc;

        @JSONDict(key = "old_price")
        private String mOldPrice;

        @JSONDict(key = "price")
        private int mPrice;

        @JSONDict(key = "diff_price")
        private String mDiffPrice;

        public String getDesc() {
            return mDesc;
        }

        public String getOldPrice() {
            return mOldPrice;
        }

        public int getPrice() {
            return mPrice;
        }

        public String getDiffPrice() {
            return mDiffPrice;
        }
    }

    /**
     * One Alipay option: prices, a month count kept as text, and whether this option is
     * preselected.
     */
    public static class AlipayInfo extends JSONableObject {
        @JSONDict(key = "desc")
        private String mDesc;

        @JSONDict(key = "old_price")
        private String mOldPrice;

        @JSONDict(key = "price")
        private int price;

        @JSONDict(key = "month_num")
        private String mMonthNum;

        @JSONDict(key = "diff_price")
        private String mDiffPrice;

        @JSONDict(key = "is_selected")
        private boolean mIsSelected;

        public String getDesc() {
            return mDesc;
        }

        public String getOldPrice() {
            return mOldPrice;
        }

        public int getPrice() {
            return price;
        }

        public String getMonthNum() {
            return mMonthNum;
        }

        public String getDiffPrice() {
            return mDiffPrice;
        }

        /**
         * Returns the is_selected flag; false until assigned.
         */
        public boolean getIsSelected() {
            return mIsSelected;
        }
    }

    /**
     * These counters use the same keys as in MyVipInfo and start at 0.
     */
    public int getProblemNum() {
        return mProblemNum;
    }

    public int getProblemSubsidy() {
        return mProblemSubsidy;
    }
    public int getDelayTime() {
        return mDelayTime;
    }

    public int getServiceNum() {
        return mServiceNum;
    }

}
