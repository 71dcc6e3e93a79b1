/*
 * Reflection layer behind `JsonMapper`. `reflectToJson` and `fillFromJson` walk the fields
 * returned by `ReflectUtils2.getFields` and map only those annotated with `JSONDict`. They recurse
 * through `JsonMapper.o2j` and `j2o` for nested objects, maps and collections. Objects that
 * implement `JsonHooks` get a final pass, and its return value replaces the result. `convertValue`
 * coerces JSON primitives to the declared field type. A failure on one field or element is printed
 * and skipped, so partial results come back.
 */
package me.garsavio.g7json;

import java.lang.reflect.Field;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import me.garsavio.g7json.annotation.JSONDict;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reflection helpers that map {@link JSONDict} annotated fields to and from JSON.
 *
 */
final class JsonReflectHelper {


	/**
	 * Writes each annotated field under its first key only. For example, keys {"id","uid"} write
	 * "id". Null values, and values `o2j` maps to null, are left out rather than written as JSON
	 * null.
	 */
	static JSONObject reflectToJson(Object obj) {
		@SuppressWarnings("unchecked")
		Field[] fields = ReflectUtils2.getFields(obj.getClass());
		JSONObject json = new JSONObject();
		for(Field field : fields) {
			JSONDict annot = field.getAnnotation(JSONDict.class);
			if(annot == null) continue;
			String[] keys = annot.key();
			// A field whose annotation lists no keys is ignored in both directions.
			if(keys == null || keys.length == 0) continue;
			try {
				// Needed so private fields can be read.
				field.setAccessible(true);
				Object value = field.get(obj);
				Object jsonVal = JsonMapper.o2j(value);
				if (jsonVal != null)
					json.put(keys[0], jsonVal);
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		// The hook receives the fully built JSON, and its return value is what callers get.
		if(obj instanceof JsonHooks) return ((JsonHooks) obj).toJSONObject(json);
		return json;
	}
	
	/**
	 * Keys are turned into strings with `toString()`. A null value maps to null, and org.json's
	 * `put` then removes that key.
	 */
	static JSONObject mapToJson(Map<?, ?> map) {
		Iterator<? extends Map.Entry<?, ?>> iter = map.entrySet().iterator();
		JSONObject json = new JSONObject();
		while(iter.hasNext()) {
			Map.Entry<?, ?> entry = iter.next();
			try {
				json.put(entry.getKey().toString(), JsonMapper.o2j(entry.getValue()));
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return json;
	}
	
	static JSONArray collectionToJson(Collection<?> coll) {
		Iterator<?> iter = coll.iterator();
		JSONArray result = new JSONArray();
		while(iter.hasNext()) {
			result.put(JsonMapper.o2j(iter.next()));
		}
		return result;
	}
	
	/**
	 * Tries each field's keys in order, and the first present, non-null value wins. For example,
	 * keys {"id","uid"} with JSON {"uid":5} use 5. Fields with no matching key keep their current
	 * values.
	 */
	static <T> T fillFromJson(JSONObject json, T obj) {
		@SuppressWarnings("unchecked")
		Field[] fields = ReflectUtils2.getFields(obj.getClass());
		for(Field field : fields) {
			JSONDict annot = field.getAnnotation(JSONDict.class);
			if(annot == null) continue;
			String[] keys = annot.key();
			if(keys == null || keys.length == 0) continue;
			try {
				for(int i = 0; i < keys.length; i++) {
					Object attr = json.opt(keys[i]);
					if(attr != null && !attr.equals(JSONObject.NULL)) {
						field.setAccessible(true);
						if (List.class.isAssignableFrom(field.getType())) {
							// The element class is the first type argument, unwrapped through
							// nested generics until a `Class` is reached. For example,
							// `List<List<Foo>>` yields `Foo`. The field must be declared with a
							// type argument for the `ParameterizedType` cast.
							Type subType = ((ParameterizedType) field.getGenericType()).getActualTypeArguments()[0];
							while (!Class.class.isAssignableFrom(subType.getClass()))
								subType = ((ParameterizedType) subType).getActualTypeArguments()[0];
							field.set(obj, JsonMapper.j2o(attr, (Class<?>)subType));
						}
						else
							field.set(obj, JsonMapper.j2o(attr, field.getType()));
						// Stops at the first matching key so later keys are ignored.
						break;
					}
				}
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			} catch (IllegalArgumentException e) {
				// Raised when the converted value does not fit the field, such as an unconverted
				// string assigned to an int field.
				e.printStackTrace();
			}	
		}
		// The hook may return a different object, and that object replaces `obj`.
		if(obj instanceof JsonHooks) return (T)((JsonHooks) obj).fromJSONObject(json);
		return obj;
	}
	
	/**
	 * Each element is converted to `cls`; an element whose `get` throws is skipped, so the list
	 * can be shorter than the array.
	 */
	static <T> List<Object> listFromJsonArray(JSONArray jsonArr, Class<T> cls) {
		ArrayList<Object> result = new ArrayList<Object>();
		int length = jsonArr.length();
		for(int i = 0; i < length; i++) {
			try {
				Object obj = jsonArr.get(i);
				result.add(JsonMapper.j2o(obj, cls));
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return result;
	}
	
	/**
	 * Absent elements, where `opt` returns null, are dropped.
	 */
	static List<Object> jsonArrayToList(JSONArray jsonArr) {
		ArrayList<Object> result = new ArrayList<Object>();
		int length = jsonArr.length();
		for(int i = 0; i < length; i++) {
			Object obj = jsonArr.opt(i);
			if(obj != null) result.add(JsonMapper.j2o(obj));
		}
		return result;
	}
	
	/**
	 * Includes `Short` and `short` but not byte or char types, so those fall through to field
	 * reflection in `o2j`.
	 */
	static boolean isJsonPrimitive(Class<?> cls) {
		return cls.equals(String.class) ||
				cls.equals(int.class) ||
				cls.equals(float.class) ||
				cls.equals(double.class) ||
				cls.equals(long.class) ||
				cls.equals(boolean.class) ||
				cls.equals(Integer.class) ||
				cls.equals(Float.class) ||
				cls.equals(Double.class) ||
				cls.equals(Boolean.class) ||
				cls.equals(Long.class) ||
				cls.equals(Short.class) ||
				cls.equals(short.class);
	}

	/**
	 * For example, `Integer` 5 to `long.class` returns 5L, and "42" to `int.class` returns 42.
	 * "abc" to `int.class` prints the parse error and returns "abc" unchanged. `Integer` 5 to
	 * `String.class` returns "5".
	 */
	static Object convertValue(Object value, Class<?> fieldClass) {
		//do nothing if the classes are equal
		if(value.getClass().equals(fieldClass)) return value;
		// The numeric path applies only when both the value and the target are numeric. Boolean
		// and `String` targets go through the string path, so `Integer` 1 to boolean gives false.
		boolean fieldIsNumber = Number.class.isAssignableFrom(value.getClass()) &&
				(Number.class.isAssignableFrom(fieldClass) ||
				fieldClass.equals(int.class) ||
				fieldClass.equals(double.class) ||
				fieldClass.equals(float.class) ||
				fieldClass.equals(long.class) ||
				fieldClass.equals(short.class));
		if(!fieldIsNumber) {
			//if value is not number, we can only convert it from json string
			String strVal = value.toString();
			try {
				if(fieldClass.equals(Integer.class) || fieldClass.equals(int.class)) {
					return Integer.parseInt(strVal);
				}
				if(fieldClass.equals(Double.class) || fieldClass.equals(double.class)) {
					return Double.parseDouble(strVal);
				}
				if(fieldClass.equals(Boolean.class) || fieldClass.equals(boolean.class)) {
					return Boolean.parseBoolean(strVal);
				}
				if(fieldClass.equals(Long.class) || fieldClass.equals(long.class)) {
					return Long.parseLong(strVal);
				}
				if(fieldClass.equals(Float.class) || fieldClass.equals(float.class)) {
					return Float.parseFloat(strVal);
				}
				if(fieldClass.equals(Short.class) || fieldClass.equals(short.class)) {
					return Short.parseShort(strVal);
				}
				if(fieldClass.equals(String.class)) {
					return strVal;
				}
			} catch (NumberFormatException e) {
				e.printStackTrace();
			}
		} else {
			//the field is number
			if(fieldClass.equals(Integer.class) || fieldClass.equals(int.class)) {
				return ((Number) value).intValue();
			}
			if(fieldClass.equals(Double.class) || fieldClass.equals(double.class)) {
				return ((Number) value).doubleValue();
			}
			if(fieldClass.equals(Float.class) || fieldClass.equals(float.class)) {
				return ((Number) value).floatValue();
			}
			if(fieldClass.equals(Long.class) || fieldClass.equals(long.class)) {
				return ((Number) value).longValue();
			}
			if(fieldClass.equals(Short.class) || fieldClass.equals(short.class)) {
				return ((Number) value).shortValue();
			}
		}
		// Targets matched by no branch get the original value back.
		return value;
	}
}
