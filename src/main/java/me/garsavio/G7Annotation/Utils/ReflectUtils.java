package me.garsavio.G7Annotation.Utils;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class ReflectUtils {

	/**
	 * Calls the public static method with exactly these parameter types.
	 */
	public static Object invokeStaticMethod(Class<?> cls, String name, Class<?>[] types, Object[] args)
			throws NoSuchMethodException, InvocationTargetException, IllegalAccessException {
		Method method = cls.getMethod(name, types);
		return method.invoke(null, args);
	}
}
