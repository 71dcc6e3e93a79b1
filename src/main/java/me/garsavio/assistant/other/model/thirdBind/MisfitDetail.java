/*
 * Holds the reply of the Misfit authorize-URL request. Each public field is bound by @JSONDict to
 * the JSON key named beside it.
 */
package me.garsavio.assistant.other.model.thirdBind;

import me.garsavio.g7json.JSONableObject;
import me.garsavio.g7json.annotation.JSONDict;

public class MisfitDetail extends JSONableObject {

	@JSONDict(key = "success")
	public boolean		success;

	@JSONDict(key = "is_binding")
	public boolean		isBinding;
	
	@JSONDict(key = "url")
	public String url;
	
	@JSONDict(key = "err_msg")
	public String errMsg;
}
