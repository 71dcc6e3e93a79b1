/*
 * Request body for ordering a phone consultation; each field is written to JSON under its
 * @JSONDict key, all as strings, including the minutes and the call time.
 */
package me.garsavio.askdoc.DoctorService.PhoneService;

import me.garsavio.g7json.JSONableObject;
import me.garsavio.g7json.annotation.JSONDict;

public class PhoneServiceOrderParam extends JSONableObject {

	/**
	 * 医生ID
	 */
	@JSONDict(key = "doctor_id")
	public String doctorId;
	/**
	 * 优惠券ID
	 */
	@JSONDict(key = "coupon_id")
	public String couponId;
	/**
	 * 时长
	 */
	@JSONDict(key = "minutes")
	public String duration;
	/**
	 * 电话号码
	 */
	@JSONDict(key = "tel_no")
	public String phoneNum;
	@JSONDict(key = "from")
	public String from;
	@JSONDict(key = "type")
	public String type;
	/**
	 * 通话时间
	 */
	@JSONDict(key = "inquiry_time")
	public String appointTime;
}
