package me.garsavio.G7Annotation.Utils;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

public class ReflectUtils {

	/**
	 * Wrapper class to primitive class, e.g. Integer.class to int.class.
	 */
	private static final Map<Class<?>, Class<?>> sWrapperToPrimitive = new HashMap<Class<?>, Class<?>>();
	static {
		sWrapperToPrimitive.put(Integer.class, int.class);
		sWrapperToPrimitive.put(Long.class, long.class);
		sWrapperToPrimitive.put(Short.class, short.class);
		sWrapperToPrimitive.put(Byte.class, byte.class);
		sWrapperToPrimitive.put(Character.class, char.class);
		sWrapperToPrimitive.put(Boolean.class, boolean.class);
		sWrapperToPrimitive.put(Float.class, float.class);
		sWrapperToPrimitive.put(Double.class, double.class);
	}

	/**
	 * Returns the primitive class for a wrapper class, and any other class unchanged.
	 */
	public static Class<?> mappingBackToPrimaryClass(Class<?> cls) {
		// Anything that is not a wrapper, primitives included, comes back as it is.
		Class<?> primitive = sWrapperToPrimitive.get(cls);
		return primitive == null ? cls : primitive;
	}

	/**
	 * Calls the public method with exactly these parameter types on obj.
	 */
	public static Object invokeMethod(Object obj, String name, Class<?>[] types, Object[] args)
			throws NoSuchMethodException, InvocationTargetException, IllegalAccessException {
		// getMethod sees public methods only, inherited ones included; types must match exactly,
		// so an int parameter needs int.class (see mappingBackToPrimaryClass).
		Method method = obj.getClass().getMethod(name, types);
		return method.invoke(obj, args);
	}

	public static Object invokeStaticMethod(Class<?> cls, String name, Class<?>[] types, Object[] args)
			throws NoSuchMethodException, InvocationTargetException, IllegalAccessException {
		// With a null receiver the method must be static, or invoke throws NullPointerException.
		Method method = cls.getMethod(name, types);
		return method.invoke(null, args);
	}

	/**
	 * Sets the field with this name, declared in the class of obj or in one of its superclasses.
	 */
	public static void setFieldValue(Object obj, String name, Object value)
			throws NoSuchFieldException, IllegalAccessException {
		// Walks from the runtime class upward; the first class declaring the name wins, so a
		// subclass field shadowing a superclass one is the one set.
		for (Class<?> c = obj.getClass(); c != null; c = c.getSuperclass()) {
			try {
				Field field = c.getDeclaredField(name);
				// Needed for private and protected fields; set unboxes for primitive fields and
				// throws IllegalArgumentException on a wrong type.
				field.setAccessible(true);
				field.set(obj, value);
				return;
			} catch (NoSuchFieldException e) {
				// look in the superclass
			}
		}
		throw new NoSuchFieldException(name);
	}
}
