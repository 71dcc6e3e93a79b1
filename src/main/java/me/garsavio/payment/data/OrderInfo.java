package me.garsavio.payment.data;

import java.util.List;

import me.garsavio.g7json.JSONableObject;
import me.garsavio.g7json.annotation.JSONDict;

/**
 * JSON reply describing a created order: its id, name, type, amount to pay, balance use and the
 * platforms allowed to pay it. Every payment channel reads orderId from it, and WeixinPayment
 * requires the WeixinPrepayInfo subclass.
 */
public class OrderInfo extends JSONableObject {
    @JSONDict(key = { "success" })
    public boolean succ;

    @JSONDict(key = { "error_msg" })
    public String errorMsg;

    @JSONDict(key = { "order_id" })
    public String orderId;

    @JSONDict(key = { "need_pay" })
    public double needPay;

    @JSONDict(key = { "order_name" })
    public String name;

    @JSONDict(key = { "order_type" })
    public String mOrderType;

    @JSONDict(key = { "service_id" })
    public int mProblemId;

    @JSONDict(key = { "paid_by_balance" })
    public boolean payByBalance;

    @JSONDict(key = { "balance" })
    public double balance;

    @JSONDict(key = { "valid_platform_list" })
    public List<String> validPlatformList;
}
