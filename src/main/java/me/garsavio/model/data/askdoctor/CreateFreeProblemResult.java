/*
 * Holds the reply to creating a free question: ids, limit and current flags as ints, an
 * acceleration status and a no-raindrop flag read from JSON.
 */
package me.garsavio.model.data.askdoctor;

import me.garsavio.g7json.JSONableObject;
import me.garsavio.g7json.annotation.JSONDict;

public class CreateFreeProblemResult extends JSONableObject {

	@JSONDict(key = { "queued_problem_id" })
	public String queuedProblemId;

	@JSONDict(key = { "problem_id" })
	public String problemId;

	@JSONDict(key = { "is_exceed_limit" })
	public int isExceedLimit;

	@JSONDict(key = { "is_current" })
	public int isCurrent;

	@JSONDict(key = { "accelerated_status" })
	public String acceleratedStatus;

	@JSONDict(key = "no_raindrop")
	public boolean mNoRainDrop = false;

	/**
	 * These fields have no JSON key, so parsing leaves them at these defaults; the channel id
	 * starts at -1 rather than 0.
	 */
	public String response = "";
	public int channelInfoId = -1;
	public String channelInfoName = "";
	public String channelInfoType = "";
	public String title = "";
	public String postContent = "";

	public static final String STATUS_LIMIT = "l";
	public static final String STATUS_GENERAL_ACC = "ra";
	public static final String STATUS_NEW_ACC = "na";
}
