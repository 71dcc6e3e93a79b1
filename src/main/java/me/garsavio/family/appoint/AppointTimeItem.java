/*
 * Maps one appointment time slot from JSON: whether it is available, its period, remaining count,
 * time text and id.
 */
package me.garsavio.family.appoint;

import me.garsavio.g7json.JSONableObject;
import me.garsavio.g7json.annotation.JSONDict;

/**
 * 一个预约, 时间段
 *
 */
public class AppointTimeItem extends JSONableObject {
	@JSONDict(key = { "available" })
	public boolean available;

	@JSONDict(key = { "period" })
	public String period;

	@JSONDict(key = { "remain_count" })
	public int remainCount;

	@JSONDict(key = { "time" })
	public String time;

	@JSONDict(key = { "id" })
	public String id;
	
}
