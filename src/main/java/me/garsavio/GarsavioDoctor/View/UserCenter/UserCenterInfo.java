/*
 * JSON-mapped user center summary; each field is filled from the key named in its JSONDict
 * annotation.
 */
package me.garsavio.GarsavioDoctor.View.UserCenter;

import me.garsavio.g7json.JSONableObject;
import me.garsavio.g7json.annotation.JSONDict;

public class UserCenterInfo extends JSONableObject {
	@JSONDict(key = { "coupon_num" })
	public int couponNum;

	@JSONDict(key = { "gold_num" })
	public int goldNum;

	@JSONDict(key = { "is_sign" })
	public boolean isSign;

	@JSONDict(key = { "has_paid_live" })
	public boolean hasPaidLive;

	@JSONDict(key = { "user_level" })
	public int userLevel;

	/**
	 * Read from gold_task_num, a key that does not match the field name.
	 */
	@JSONDict(key = { "gold_task_num" })
	public int unCompleteNum;

	/**
	 * Starts at 0.0. UserInfoCallback shows "0" for a balance of zero or less, and a blank intro
	 * when goldMallIntro is empty.
	 */
	@JSONDict(key = { "balance_num" })
	public double balanceNum = 0.0;
	
	@JSONDict(key = { "gold_mall_intro" })
	public String goldMallIntro = "";
	
	@JSONDict(key = { "vip_status" })
	public String vipStatus;
	
	@JSONDict(key = { "my_gold_url" })
	public String myGoldUrl;
}
