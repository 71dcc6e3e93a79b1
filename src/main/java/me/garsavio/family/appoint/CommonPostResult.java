/*
 * Maps a POST response: success flag and error message, read from the success and error_msg keys.
 */
package me.garsavio.family.appoint;

import me.garsavio.g7json.JSONableObject;
import me.garsavio.g7json.annotation.JSONDict;

/**
 * post接口返回结果
 */
public class CommonPostResult extends JSONableObject {
	@JSONDict(key = { "success" })
	public boolean isSuccess;
	
	@JSONDict(key = { "error_msg" })
	public String errMsg;
}
