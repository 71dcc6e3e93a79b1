/*
 * Contract for objects filled from a `JSONObject` and turned back into JSON.
 */
package me.garsavio.g7json;

import org.json.JSONObject;

/**
 * 表示了一个可以被转换为 JSON 的对象
 *
 */
@Deprecated
public interface JsonParsable {
	public Object fromJSONObject(JSONObject json);
	public Object toJSONObject();
}
