/*
 * Carries a success flag and an error message string from a JSON result.
 */
package me.garsavio.model.data;

import me.garsavio.g7json.JSONableObject;
import me.garsavio.g7json.annotation.JSONDict;

public class CommonResult extends JSONableObject {
	@JSONDict(key = "success")
	public boolean success;
	@JSONDict(key = "error_msg")
	public String errorMsg;
}
