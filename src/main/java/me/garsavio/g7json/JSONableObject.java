/*
 * Deprecated base for objects that convert to and from org.json objects. Per-instance conversion
 * goes to `JsonMapper2.O2J` and `JsonMapper2.J2O`. The static list helpers create a fresh instance
 * of the target class through its no-arg constructor for each array element, then call
 * `fromJSONObject` on it. Two static class-keyed maps say which types count as JSON primitives and
 * which wrapper each primitive maps to. Parse and reflection failures are printed, and the method
 * returns null or an empty list instead of throwing.
 */
package me.garsavio.g7json;

import com.networkbench.agent.impl.instrumentation.NBSJSONArrayInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.garsavio.g7json.annotation.JSONDict;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 表示了一个可以转换为 JSONObject 的对象.
 */
@Deprecated
public class JSONableObject implements Serializable, JsonParsable {
	
	/**
	 * Maps int, boolean, long and double to their wrapper classes; `mapJavaPrimaryToClass` reads
	 * it.
	 */
	private static Map<Class<?>, Class<?>> sJavaPrimaryClassMap = null;
	/**
	 * The keys are the types treated as JSON primitives, and each value names a `JSONObject` opt
	 * method. `isJSONPrimary` only checks whether a key is present.
	 */
	private static Map<Class<?>, String> sJSONPrimaryGetMethodMap = null;
	static {
		sJSONPrimaryGetMethodMap = new HashMap<Class<?>, String>();
		sJSONPrimaryGetMethodMap.put(int.class, "optInt");
		sJSONPrimaryGetMethodMap.put(boolean.class, "optBoolean");
		sJSONPrimaryGetMethodMap.put(long.class, "optLong");
		sJSONPrimaryGetMethodMap.put(double.class, "optDouble");
		sJSONPrimaryGetMethodMap.put(String.class, "optString");
		sJSONPrimaryGetMethodMap.put(Integer.class, "optInt");
		sJSONPrimaryGetMethodMap.put(Boolean.class, "optBoolean");
		sJSONPrimaryGetMethodMap.put(Long.class, "optLong");
		sJSONPrimaryGetMethodMap.put(Double.class, "optDouble");
		sJavaPrimaryClassMap = new HashMap<Class<?>, Class<?>>();
		sJavaPrimaryClassMap.put(int.class, Integer.class);
		sJavaPrimaryClassMap.put(boolean.class, Boolean.class);
		sJavaPrimaryClassMap.put(long.class, Long.class);
		sJavaPrimaryClassMap.put(double.class, Double.class);
	}

	protected static boolean isJSONPrimary(Class<?> clazz) {
		return (sJSONPrimaryGetMethodMap.get(clazz) != null);
	}
	
	/**
	 * A nested `JSONableObject` becomes its `JSONObject` and a primitive-mapped value passes
	 * through; anything else yields null. For example, a `Float` returns null because it is not a
	 * key. The argument must be non-null.
	 */
	protected static Object memberToJSON(Object object) {
		Class<?> clazz = object.getClass();
		Object value = null;
		if (JSONableObject.class.isAssignableFrom(clazz)) {
			value = ((JSONableObject) object).toJSONObject();
		} else if (isJSONPrimary(clazz)) {
			value = object;
		}
		return value;
	}
	
	/**
	 * For example, `int.class` gives `Integer.class`, while `String.class`, which is not a key,
	 * comes back unchanged.
	 */
	protected static Class<?> mapJavaPrimaryToClass(Class<?> primary) {
		Class<?> ret = sJavaPrimaryClassMap.get(primary);
		return (ret == null) ? primary : ret;
	}

	/**
	 * Returns whatever `fromJSONObject` returns, which need not be this object. Any exception is
	 * printed and null is returned.
	 */
	public Object fromJSONString(String jsonString) {
		try {
			JSONObject json = NBSJSONObjectInstrumentation.init(jsonString);
			return fromJSONObject(json);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * `optJSONObject` hands null to `fromJSONObject` for a non-object element. If instantiation
	 * fails, the elements already parsed are discarded and an empty list is returned.
	 */
	public static <T extends JSONableObject> ArrayList<T> listFromJSONString(String jsonString, Class<T> className) {
		try {
			JSONArray json = NBSJSONArrayInstrumentation.init(jsonString);
			ArrayList<T> result = new ArrayList<T>();
			for (int id = 0; id < json.length(); ++id) {
				@SuppressWarnings("unchecked")
				T newIns = (T) className.newInstance().fromJSONObject(json.optJSONObject(id));
				result.add(newIns);
			}
			return result;
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (java.lang.InstantiationException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		}
		return new ArrayList<T>();
	}

	@Override
	public Object fromJSONObject(JSONObject json) {
		return JsonMapper2.J2O(json, this);
	}

	/**
	 * Elements are converted in list order; a null element throws `NullPointerException`.
	 */
	public static JSONArray toJSONArray(List<? extends JSONableObject> objects) {
		JSONArray arr = new JSONArray();
		for (JSONableObject obj : objects)
			arr.put(obj.toJSONObject());
		return arr;
	}

	/**
	 * Unlike `listFromJSONString`, this uses `getJSONObject`, so one non-object element throws
	 * `JSONException` and the whole result becomes an empty list.
	 */
	public static <T extends JSONableObject> List<T> fromJSONArray(JSONArray arr, Class<T> clazz) {
		try {
			List<T> results = new ArrayList<T>();
			for (int id = 0; id < arr.length(); ++id) {
				@SuppressWarnings("unchecked")
				T obj = (T) clazz.newInstance().fromJSONObject(arr.getJSONObject(id));
				results.add(obj);
			}
			return results;
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (java.lang.InstantiationException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return new ArrayList<T>();
	}

	@Override
	public JSONObject toJSONObject() { 
		return JsonMapper2.O2J(this); 
	}
	
	/**
	 * The field's type must be a `JSONableObject` subclass with a no-arg constructor. A null
	 * `json` leaves the field untouched; otherwise a new instance is filled and assigned to the
	 * field by name.
	 */
	protected void setClassMemberFromJSONObject(Field f, JSONObject json) {
		if (json != null) {
			try {
				Object object = ((JSONableObject) f.getType().newInstance()).fromJSONObject(json);
				ReflectUtils2.setFieldValue(this, f.getName(), object);
			} catch (java.lang.InstantiationException e) {
				e.printStackTrace();
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			} catch (NoSuchFieldException e) {
				e.printStackTrace();
			}
		}
	}

	protected void setPrimaryMemberFromJSONObject(Field f, JSONDict jsonProperty, JSONObject json) {
	}

	@Override
	public String toString() {
		Object obj = toJSONObject();
		return !(obj instanceof JSONObject)?
				obj.toString():
                NBSJSONObjectInstrumentation.toString((JSONObject) obj);
	}

}
