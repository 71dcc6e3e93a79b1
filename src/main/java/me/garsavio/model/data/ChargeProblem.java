/*
 * Holds a paid question's order details from JSON. The cost key fills mTotalAmount, and balance is
 * read as a double while cost and need_pay are ints.
 */
package me.garsavio.model.data;

import me.garsavio.g7json.JSONableObject;
import me.garsavio.g7json.annotation.JSONDict;

public class ChargeProblem extends JSONableObject {

	@JSONDict(key = { "problem_id" })
	public String problemId;

	@JSONDict(key = { "order_id" })
	public String orderId;

	@JSONDict(key = { "balance" })
	public double balance;

	@JSONDict(key = { "cost" })
	public int mTotalAmount;

	@JSONDict(key = { "need_pay" })
	public int needPay;

	@JSONDict(key = { "paid_by_balance" })
	public boolean paidByBalance;
}
