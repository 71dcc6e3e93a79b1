package me.garsavio.model.dailyreq;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 消息类型摘要。某一类型消息最后一条未读消息以及此类型消息未读消息的数量。
 * 
 */
public class MessageSummary implements Serializable {
	/** 医生消息的未读数量。 */
	public int mDoctorMessageNum;

	/** 各类型的消息最新的一条未读消息与未读数量。 */
	public ArrayList<MessageCategory> mMessageList;
}
