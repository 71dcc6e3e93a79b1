package me.garsavio.g7json;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * <p>Provides helper methods to create instances of objects from plain JSON object and
 * create plain JSON objects from arbitrary objects.</p>
 * @see JsonHooks intercept and process object convertion
 * 
 *
 */
public final class JsonMapper {

	/**
	 * Create a json object from any java object with the guide from annotations
	 * in the models.
	 * @param obj
	 * 		The java object to be converted
	 * @return
	 * 		Any object that can be added as properties of {@link JSONObject}.
	 */
	public static Object o2j(Object obj) {
		// A null value stays null, so reflectToJson leaves that field's key out.
		if(obj == null) return null;
		// Lists are checked before the general Collection case so elements keep their index order.
		// Other collections follow iterator order.
		if(obj instanceof List) {
			List<?> list = (List<?>)obj;
			JSONArray arr = new JSONArray();
			for(int i = 0, length = list.size(); i < length; i++) {
				arr.put(o2j(list.get(i)));
			}
			return arr;
		}
		if(obj instanceof Collection) {
			return JsonReflectHelper.collectionToJson((Collection<?>)obj);
		}
		if(obj instanceof Map) {
			return JsonReflectHelper.mapToJson((Map<?, ?>)obj);
		}
		// Every other type is reflected. A class without JSONDict fields becomes an empty object.
		if(JsonReflectHelper.isJsonPrimitive(obj.getClass())) {
			return obj;
		}
		else return JsonReflectHelper.reflectToJson(obj);
	}
	
	/**
	 * Create a Java object from a plain {@link JSONObject}.
	 * @param jsonVal
	 * 		Any object you can get from a plain {@link JSONObject}.
	 * @return
	 * 		Java objects compatible with the JSON value you passed in.
	 */
	public static Object j2o(Object jsonVal) {
		// Objects become HashMaps, arrays become lists, and primitives pass through. jsonVal must
		// be non-null.
		if(jsonVal instanceof JSONObject) {
			JSONObject jsonObj = (JSONObject)jsonVal;
			HashMap<String, Object> result = new HashMap<String, Object>();
			Iterator<String> iter = (Iterator<String>)jsonObj.keys();
			while(iter.hasNext()) {
				String key = iter.next();
				// keys without a value are skipped
				Object val = jsonObj.opt(key);
				if(val == null) continue;
				result.put(key, j2o(val));
			}
			return result;
		}
		if(jsonVal instanceof JSONArray) {
			return JsonReflectHelper.jsonArrayToList((JSONArray)jsonVal);
		}
		if(JsonReflectHelper.isJsonPrimitive(jsonVal.getClass())) {
			return jsonVal;
		}
		throw new AssertionError("j2o(Object) cannot be called on objects of type " + jsonVal.getClass().getName());
	}
	
	/**
	 * Create a instance of a java class with a JSON value. A {@link JSONArray} is converted
	 * into a list with {@link JsonReflectHelper#listFromJsonArray(JSONArray, Class)}.
	 * @param jsonVal
	 * 		Any JSON object
	 * @param clazz
	 * 		Model class that were already annotated with annotations
	 * @return
	 * 		the object
	 */
	public static <T> Object j2o(Object jsonVal, Class<T> clazz) {
		if(jsonVal instanceof JSONObject) {
			@SuppressWarnings("unchecked")
			T obj = ReflectUtils2.newInstance(clazz);
			// A failed instantiation returns null instead of throwing.
			if(obj == null) {
				StringBuilder builder = new StringBuilder();
				builder.append("Failed to call newInstance() on Class ");
				builder.append(clazz.getCanonicalName());
				return null;
			}
			return JsonReflectHelper.fillFromJson((JSONObject) jsonVal, obj);
		} else if(jsonVal instanceof JSONArray) {
			// For an array, clazz is the element type, not a List type.
			return JsonReflectHelper.listFromJsonArray((JSONArray)jsonVal, clazz);
		} else if(JsonReflectHelper.isJsonPrimitive(jsonVal.getClass())) {
			// Coerces to clazz; for example the string "42" into int gives 42.
			return JsonReflectHelper.convertValue(jsonVal, clazz);
		} else {
			throw new AssertionError("j2o(Object, Class) cannot be called on objects of type " + jsonVal.getClass().getName());
		}
	}
	
}
