/*
 * JSON reply with the pricing for one payment: cost, amount to pay, balance and coupon use,
 * per-platform figures, privileges, gifts and service descriptions. The superclass fills the
 * annotated fields, and fromJSONObject then derives the two fields without annotations: price from
 * the Alipay platform cost and rewards_price from the top-level price key.
 */
package me.garsavio.payment.data;

import java.util.ArrayList;

import me.garsavio.g7json.JSONableObject;
import me.garsavio.g7json.annotation.JSONDict;
import me.garsavio.model.data.CouponContent;

import org.json.JSONObject;

public class PaymentInfo extends JSONableObject {

    /**
     * The annotation's default makes success true when the reply omits the key.
     */
    @JSONDict(key = { "success" }, defValue = "true")
    public boolean success;

    /**
     * Not mapped from JSON; fromJSONObject sets it to the Alipay platform cost, or to cost when
     * that path is missing.
     */
    public double price;

    @JSONDict(key = { "cost" })
    public double cost;

    /**
     * 需要支付多少钱
     */
    @JSONDict(key = { "need_pay" })
    public double needPay;

    // 是否用余额支付
    @JSONDict(key = { "paid_by_balance" })
    public boolean paidByBalance;

    // 使用的优惠券
    @JSONDict(key = { "coupon_id" })
    public int couponId;

    // 优惠券抵扣的金额
    @JSONDict(key = { "discount_price" })
    public double couponPrice;

    @JSONDict(key = { "percent_discount_rate" })
    public double couponPercent;

    // 优惠券名称等
    @JSONDict(key = { "coupon_info" })
    public CouponContent mCouponInfo;

    // 使用的余额
    @JSONDict(key = { "balance" })
    public double balance;

    // 支付错误消息
    @JSONDict(key = { "error_msg" }, defValue = "")
    public String errorMsg;

    /**
     * dictionary object point to platform informations
     */
    @JSONDict(key = { "platform" })
    public Platforms payPlatforms;

    /**
     * Promotion block read from combo_privilege, carrying its own platform string separate from
     * the Platforms entries.
     */
    public static class ComboPrivilege extends JSONableObject {
        @JSONDict(key = { "text" })
        public String text;

        @JSONDict(key = { "title" })
        public String title;

        @JSONDict(key = { "count" })
        public int count;

        @JSONDict(key = { "image" })
        public String image;

        @JSONDict(key = { "platform" })
        public String platform;
    }

    @JSONDict(key = { "combo_privilege" })
    public ComboPrivilege comboPrivilege;

    // "price" from the JSON, -1 when missing
    public int rewards_price;

    @JSONDict(key = { "specify_coupon_id" })
    public boolean mHaveCouponId;

    /**
     * Per-platform pricing read from the platform object, with one PlatformInfo of the same shape
     * for each of the six platform keys.
     */
    public static class Platforms extends JSONableObject {
        @JSONDict(key = { "weixin" })
        public PlatformInfo weixinPay;

        /**
         * dictionary object into {"need_pay":XX, "promotion_text", "cost" }
         * information about alipay
         */
        @JSONDict(key = { "alipay" })
        public PlatformInfo alipay;

        /**
         * dictionary object into {"need_pay":XX, "promotion_text", "cost" }
         * information about phone card pay
         */
        @JSONDict(key = { "phone_card" })
        public PlatformInfo cardPay;

        @JSONDict(key = { "phone_balance" })
        public PlatformInfo phoneBalancePay;

        /**
         * dictionary object into {"need_pay":XX, "promotion_text", "cost" }
         * information about balance pay
         */
        @JSONDict(key = { "balance" })
        public PlatformInfo balance;

        @JSONDict(key = { "unionpay" })
        public PlatformInfo unionpay;
    }

    /**
     * Figures for one platform; platform_cost is read separately from cost and need_pay.
     */
    public static class PlatformInfo extends JSONableObject {
        @JSONDict(key = { "need_pay" })
        public double needPay;

        @JSONDict(key = { "cost" })
        public double cost;

        @JSONDict(key = { "promotion_text" })
        public String promotionText;

        @JSONDict(key = { "platform_cost" })
        public double platformCost;
    }

    @Override
    public Object fromJSONObject(JSONObject jsonObject) {
        // The superclass fills the annotated fields first, so payPlatforms is populated before
        // price is derived from it.
        super.fromJSONObject(jsonObject);
        // If the platform object or its alipay entry is missing, the dereference throws into the
        // catch and price falls back to the top-level cost; for example, cost 30 with no platform
        // block gives price 30.
        try {
            this.price = payPlatforms.alipay.cost;
        } catch (Exception e) {
            this.price = cost;
        }
        try {
            // optInt gives -1 when the top-level price key is absent or not numeric, so -1 marks a
            // reply without a price; this key is not GiftInfo's price.
            this.rewards_price = jsonObject.optInt("price", -1);
        } catch (Exception e) {
            this.rewards_price = -1;
        }
        return this;
    }

    @JSONDict(key = { "gift_info" })
    public GiftInfo gift_info;

    /**
     * Gift attached to the payment, read from gift_info, with an integer coin count, id and price.
     */
    public static final class GiftInfo {
        @JSONDict(key = { "logo" })
        public String logo;
        @JSONDict(key = { "name" })
        public String name;
        @JSONDict(key = { "gold_coin" })
        public int gold_coin;
        @JSONDict(key = { "id" })
        public int id;
        @JSONDict(key = { "price" })
        public int price;
        @JSONDict(key = { "type" })
        public String type;
    }

    @JSONDict(key = { "service_info_list" })
    public ArrayList<ServiceInfoListItem> mServiceInfoList;

    /**
     * name and description start as empty strings rather than null.
     */
    public static class ServiceInfoListItem extends JSONableObject {
        @JSONDict(key = { "name" })
        public String name = "";
        @JSONDict(key = { "description" })
        public String description = "";
    }

    @JSONDict(key = { "extra_text" })
    public String mExtraText;
}
