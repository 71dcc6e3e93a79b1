/*
 * Holds the order query result; each field is filled from the JSON key named in its JSONDict
 * annotation.
 */
package me.garsavio.unionpay_helper;

import me.garsavio.g7json.JSONableObject;
import me.garsavio.g7json.annotation.JSONDict;

public class UnionOrderInfo extends JSONableObject {

	@JSONDict(key = "success")
	public boolean isSuccess;

	@JSONDict(key = "tn_no")
	public String tn;

	@JSONDict(key = "error_msg")
	public String mErrorMsg;
}
