/*
 * Gathers the payment screens' resource ids into nested holder classes of int constants, so
 * payment code refers to each by a short name per kind instead of reaching into R. Every constant
 * except the one view id in PaymentIds points at an R entry whose name is the short name plus a
 * _payment ending. Renaming or removing any of those R entries breaks this class at build time,
 * since each field reads its R field directly.
 */
package me.garsavio.payment;

/**
 * Resource ids the payment screens use, grouped by kind; each points at the generated R.
 */
public final class PaymentResources {

    /**
     * Each field drops the _payment ending of its R name. For example,
     * balance_withdraw_request_failed reads R.string.balance_withdraw_request_failed_payment.
     */
    public static final class PaymentStrings {
        public static final int balance_withdraw_request_failed = R.string.balance_withdraw_request_failed_payment;
        public static final int china_yuan = R.string.china_yuan_payment;
        public static final int choose_coupon = R.string.choose_coupon_payment;
        public static final int default_network_error = R.string.default_network_error_payment;
        public static final int discount_level = R.string.discount_level_payment;
        public static final int install_weixin = R.string.install_weixin_payment;
        public static final int listview_load_data_failed_and_retry = R.string.listview_load_data_failed_and_retry_payment;
        public static final int network_error = R.string.network_error_payment;
        public static final int network_not_available = R.string.network_not_available_payment;
        public static final int payment_balance_hint_money_tip = R.string.payment_balance_hint_money_tip_payment;
        public static final int prize = R.string.prize_payment;
        public static final int recharge_failed = R.string.recharge_failed_payment;
        public static final int recharge_phonepay_success = R.string.recharge_phonepay_success_payment;
        public static final int recharge_recharge = R.string.recharge_recharge_payment;
        public static final int recharge_success = R.string.recharge_success_payment;
        public static final int recharge_withdraw = R.string.recharge_withdraw_payment;
        public static final int refund = R.string.refund_payment;
        public static final int transfer = R.string.transfer_payment;
        public static final int use = R.string.use_payment;
        public static final int withdraw_failed = R.string.withdraw_failed_payment;
        public static final int withdraw_ing = R.string.withdraw_ing_payment;
        public static final int withdraw_success = R.string.withdraw_success_payment;
    }

    /**
     * Color ids keep the short codes that come before _payment in their R names.
     */
    public static final class ColorRes2 {
        public static final int A3 = R.color.A3_payment;
        public static final int A4 = R.color.A4_payment;
        public static final int A6 = R.color.A6_payment;
        public static final int A14 = R.color.A14_payment;
    }

    /**
     * Drawable ids, following the same short-name-plus-_payment rule as the strings.
     */
    public static final class DrawableRes2 {
        public static final int icon_load_error = R.drawable.icon_load_error_payment;
        public static final int icon_withdraw_alipay = R.drawable.icon_withdraw_alipay_payment;
        public static final int icon_withdraw_union = R.drawable.icon_withdraw_union_payment;
        public static final int icon_withdraw_weixin = R.drawable.icon_withdraw_weixin_payment;
        public static final int inprogress = R.drawable.inprogress_payment;
        public static final int progress_green_dot = R.drawable.progress_green_dot_payment;
        public static final int withdrawfailed = R.drawable.withdrawfailed_payment;
        public static final int withdrawsuccess = R.drawable.withdrawsuccess_payment;
    }

    /**
     * Layout ids, named by the same rule.
     */
    public static final class LayoutRes2 {
        public static final int account_detail_item = R.layout.account_detail_item_payment;
        public static final int account_progress_detail = R.layout.account_progress_detail_payment;
    }

    /**
     * Unlike the other groups, this id has no _payment ending and points at R.id.bill_red_dot
     * under its own name.
     */
    public static final class PaymentIds {
        public static final int bill_red_dot = R.id.bill_red_dot;
    }
}
