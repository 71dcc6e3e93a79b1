/*
 * Base for anything that can be paid for. A subclass supplies its type, its title and a flat
 * key/value array, and getGoodsJSONInfo turns that array plus an optional coupon id into the JSON
 * string for the order. Instances are Serializable and can also carry CouponArgs, which describe
 * how a coupon should be matched to the item.
 */
package me.garsavio.payment.data;

import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class PaymentGoods implements Serializable {

    public abstract String getGoodsType();
    public abstract String getGoodsTitle();

    /**
     * 将某种商品的信息转化为String[]，其中，相邻的两项分别是key和value, 转化为JSONObject的时候使用 比如 new String[] {
     * "COST", "12.00", "ID", "23434243",...}。
     *
     * @return String[]
     */
    protected abstract Object[] getGoodsInfo();

    /**
     * Returns the same string as getGoodsJSONInfo unless a subclass overrides it.
     */
    public String getQueryJSONInfo() {
        return getGoodsJSONInfo();
    }

    public String getGoodsJSONInfo() {
        Object[] infos = getGoodsInfo();
        JSONObject obj = new JSONObject();
        if (infos != null && infos.length > 0) {
            // Walks the array in pairs, with element i-1 as key and element i as value, and skips
            // an odd trailing element; for example, {"cost","12"} gives {"cost":"12"}.
            for (int i = 1; i < infos.length; i += 2) {
                try {
                    // A pair that throws, such as one with a null key, is logged and skipped, and
                    // the remaining pairs are still added.
                    obj.put(infos[i-1].toString(), infos[i]);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        // 添加优惠券id
        if (couponId > 0) {
            try {
                obj.put("coupon_id", couponId);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // When neither the goods info nor a coupon produced a key, the result is null rather than
        // an empty JSON object.
        if (obj.length() > 0) {
            return NBSJSONObjectInstrumentation.toString(obj);
        }
        return null;
    }

    public int couponId;

    public CouponArgs getCouponArgs() {
        return this.mCouponArgs;
    }

    public void setCouponArgs(CouponArgs couponArgs) {
        this.mCouponArgs = couponArgs;
    }

    protected CouponArgs mCouponArgs;

    /**
     * 优惠券参数
     */
    public static final class CouponArgs implements Serializable {

        public CouponArgs(int requestCode, double price, String serviceType, String doctorId) {
            this.fromRequestCode = requestCode;
            this.price = price;
            this.serviceType = serviceType;
            this.doctorId = doctorId;
        }

        public CouponArgs(int requestCode, double price, String serviceType) {
            this(requestCode, price, serviceType, null);
        }

        public final void setReCheckUp(boolean isSet) {
            this.isReCheckUp = isSet;
        }

        /**
         * 商品类型
         */
        public String serviceType;

        public String doctorId;

        /**
         * 商品实际价格，用于优惠券使用的匹配
         */
        public double price;

        /**
         * 请求从优惠券界面返回时用到的请求码，该码需要自己定义，保证唯一性
         */
        public int fromRequestCode;

        /**
         * 优惠券title
         */
        public String couponTitle;

        /**
         * 是否是开药购买
         */
        public boolean isReCheckUp;

    }


}
