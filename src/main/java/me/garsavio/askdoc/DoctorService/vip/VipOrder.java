/*
 * Order reply parsed from JSON: order id, cost, balance, the amount still to pay, and whether the
 * balance paid it. The amounts are ints.
 */
package me.garsavio.askdoc.DoctorService.vip;

import me.garsavio.g7json.JSONableObject;
import me.garsavio.g7json.annotation.JSONDict;

public class VipOrder extends JSONableObject {

    @JSONDict(key = "order_id")
    public String orderId;

    @JSONDict(key = "cost")
    public int mTotalAmount;

    @JSONDict(key = "balance")
    public int balance;

    @JSONDict(key = "need_pay")
    public int needPay;

    @JSONDict(key = "paid_by_balance")
    public boolean paidByBalance;
}
