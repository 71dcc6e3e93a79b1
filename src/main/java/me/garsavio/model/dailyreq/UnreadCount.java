package me.garsavio.model.dailyreq;

import java.io.Serializable;

/**
 * 用户未读消息的数量。
 * 
 */

public class UnreadCount implements Serializable {
	/** 未读消息的数量。 */
	public int mUnReadNum;
}
