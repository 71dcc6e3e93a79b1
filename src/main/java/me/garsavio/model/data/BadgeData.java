/*
 * Holds four badge counters read from JSON, each 0 until it is set by parsing or by its setter.
 */
package me.garsavio.model.data;

import java.io.Serializable;

import me.garsavio.g7json.JSONableObject;
import me.garsavio.g7json.annotation.JSONDict;

/**
 * 个人中心个数标注。
 * 
 */

public class BadgeData extends JSONableObject implements Serializable {

	@JSONDict(key = "reply_num")
	private int mReplyNum = 0;

	@JSONDict(key = "inquiry_num")
	private int mInquiryNum = 0;

	@JSONDict(key = "info_channel_num")
	private int mInfoChannelNum = 0;

	@JSONDict(key = "alert_news_num")
	private int mAlertNewsNum = 0;

	/**
	 * Only replies and inquiries count: with reply 0, inquiry 0 and alert news 3 this returns
	 * false, while reply 1 gives true.
	 */
	public boolean hasBadges() {
		return (mReplyNum + mInquiryNum > 0);
	}

	public int getReplyNum() {
		return mReplyNum;
	}

	public void setReplyNum(int replyNum) {
		this.mReplyNum = replyNum;
	}

	public int getInquiryNum() {
		return mInquiryNum;
	}

	public void setInquiryNum(int inquiryNum) {
		this.mInquiryNum = inquiryNum;
	}

	public int getInfoChannelNum() {
		return mInfoChannelNum;
	}

	public void setInfoChannelNum(int infoChannelNum) {
		this.mInfoChannelNum = infoChannelNum;
	}

	public int getAlertNewsNum() {
		return mAlertNewsNum;
	}

	public void setAlertNewsNum(int alertNewsNum) {
		this.mAlertNewsNum = alertNewsNum;
	}

}
