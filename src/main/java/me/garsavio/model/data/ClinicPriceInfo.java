/*
 * Holds a clinic's wait time, reply rate, price and payment id from JSON keys, starting as empty
 * strings and zeros; it exposes no accessors of its own.
 */
package me.garsavio.model.data;

import me.garsavio.g7json.JSONableObject;
import me.garsavio.g7json.annotation.JSONDict;

public class ClinicPriceInfo extends JSONableObject {
	private static final String WAIT_TIME = "wait_time";
	private static final String REPLY_RATE = "reply_rate";
	private static final String PRICE = "price";
	private static final String IOS_PAYMENT_id = "ios_payment_id";

	
	@JSONDict(key = {WAIT_TIME})
	private String mWaitTime = "";
	
	@JSONDict(key = {REPLY_RATE})
	private int mReplyRate = 0;
	
	@JSONDict(key = {PRICE})
	private int mPrice = 0;
	
	@JSONDict(key = {IOS_PAYMENT_id})
	private String mIosPaymentId = "";
	
}
