package me.garsavio.g7json;

import org.json.JSONObject;

/**
 * Both methods run last in JsonReflectHelper, and their return value replaces the reflected
 * result, so returning null makes the whole conversion null.
 */
public interface JsonHooks {

	/**
	 * Override this method will be invoked after {@link JsonReflectHelper#reflectToJson(Object)}
	 * has been called, you can override this method to make extra convertion for fields that
	 * cannot be direct convert to {@link JSONObject} by recursively use {@link JsonReflectHelper}.
	 * <p>When the {@link JSONObject} is convert back to object, this method will be invoked after
	 * {@link JsonReflectHelper#fillFromJson(JSONObject, Object)} has been called.
	 * @param raw
	 * 		the result of {@link JsonReflectHelper#reflectToJson(Object)}
	 * @return
	 * 		the {@link JSONObject} result of this object
	 */
	public JSONObject toJSONObject(JSONObject raw);
	
	
	/**
	 * Override this method will be invoked after {@link JsonReflectHelper#fillFromJson(JSONObject, Object)}
	 * has been called, you can override this method to make extra convertion for keys that were
	 * ignored when {@link JsonReflectHelper} create this object with the reflection.
	 * This should be the counter part of the {@link #toJSONObject(JSONObject)} method.
	 * @param raw
	 * 		the raw {@link JSONObject} to convert back
	 * @return
	 * 		the result of the converted object.
	 */
	public Object fromJSONObject(JSONObject raw);
	
}
