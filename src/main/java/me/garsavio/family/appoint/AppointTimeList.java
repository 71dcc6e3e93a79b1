package me.garsavio.family.appoint;

import java.util.ArrayList;

import me.garsavio.g7json.JSONableObject;
import me.garsavio.g7json.annotation.JSONDict;

/**
 * 预约时间列表
 *
 */
public class AppointTimeList extends JSONableObject {
	/** 预约时间列表  */
	@JSONDict(key = { "appoint_time_list" })
	public ArrayList<AppointDateTime> dateTimeList;
	
}
