package me.garsavio.g7json;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

/**
 * Reflection helpers used by the JSON mappers. Field lookups walk the whole class hierarchy, so
 * annotated fields declared in a parent class are found for its subclasses too.
 */
final class ReflectUtils2 {

	/**
	 * Every field of the class and its superclasses, static ones included.
	 */
	static Field[] getFields(Class<?> clazz) {
		return getFields(clazz, true);
	}

	/**
	 * Fields of the class first, then those of each superclass up to (not including) Object.
	 * With includeStatic false, static fields are left out.
	 */
	static Field[] getFields(Class<?> clazz, boolean includeStatic) {
		List<Field> result = new ArrayList<Field>();
		// Interfaces are not walked. For an interface or Object itself the loop yields no fields.
		for (Class<?> c = clazz; c != null && c != Object.class; c = c.getSuperclass()) {
			for (Field field : c.getDeclaredFields()) {
				// Synthetic fields are left out, such as an inner class's reference to its outer
				// instance.
				if (field.isSynthetic()) continue;
				if (!includeStatic && Modifier.isStatic(field.getModifiers())) continue;
				// A field that hides one of the same name in a parent is listed twice, the
				// subclass one first.
				result.add(field);
			}
		}
		return result.toArray(new Field[result.size()]);
	}

	/**
	 * Finds the field with this name in the class of obj or in one of its superclasses.
	 */
	static Field findField(Class<?> clazz, String name) throws NoSuchFieldException {
		// This walk includes Object. The first match wins, so a subclass field hides a parent
		// field of the same name.
		for (Class<?> c = clazz; c != null; c = c.getSuperclass()) {
			try {
				Field field = c.getDeclaredField(name);
				// This is made accessible so private fields can be read and written.
				field.setAccessible(true);
				return field;
			} catch (NoSuchFieldException e) {
				// keep looking in the superclass
			}
		}
		// The message names the field and the starting class, for example "mName in
		// com.example.Foo".
		throw new NoSuchFieldException(name + " in " + clazz.getName());
	}

	static Object getFieldValue(Object obj, String name) throws NoSuchFieldException, IllegalAccessException {
		// A null obj throws NullPointerException from getClass.
		return findField(obj.getClass(), name).get(obj);
	}

	static void setFieldValue(Object obj, String name, Object value) throws NoSuchFieldException, IllegalAccessException {
		findField(obj.getClass(), name).set(obj, value);
	}

	/**
	 * Like setFieldValue, but a missing field or a value of the wrong type is only logged.
	 */
	static void setFiledValueIgnoreException(Object obj, String name, Object value) {
		try {
			// Only these three exceptions are swallowed. Others, such as NullPointerException for
			// a null obj, still propagate.
			setFieldValue(obj, name, value);
		} catch (NoSuchFieldException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		}
	}

	/**
	 * A new instance through the no-argument constructor, which may be private; null when the
	 * class cannot be instantiated.
	 */
	static <T> T newInstance(Class<T> clazz) {
		try {
			Constructor<T> constructor = clazz.getDeclaredConstructor();
			constructor.setAccessible(true);
			return constructor.newInstance();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	static Object invokeStaticMethod(Class<?> clazz, String name, Class<?>[] types, Object[] args)
			throws NoSuchMethodException, InvocationTargetException, IllegalAccessException {
		// getMethod finds only public methods, inherited ones included. The null receiver in
		// invoke requires the method to be static.
		Method method = clazz.getMethod(name, types);
		return method.invoke(null, args);
	}

	/**
	 * The class with this name, or null when it cannot be loaded.
	 */
	static Class<?> classFor(String name) {
		try {
			// forName also initializes the class. Errors raised while linking are not caught here.
			return Class.forName(name);
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}
		return null;
	}
}
