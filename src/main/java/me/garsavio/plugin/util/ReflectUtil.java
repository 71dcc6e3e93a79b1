package me.garsavio.plugin.util;

import java.lang.reflect.Method;

/**
 * Calls methods by name, for platform methods the compile-time API does not show.
 */
public final class ReflectUtil {

    private ReflectUtil() {
    }

    /**
     * Calls the method name with the given parameter types on target, looking it up in the class
     * of target and its superclasses, private ones included. Returns what the method returns, or
     * null when it is missing or throws.
     */
    public static Object invokeMethod(Object target, String name, Class<?>[] parameterTypes, Object[] args) {
        if (target == null) {
            return null;
        }
        // getDeclaredMethod sees only the class's own methods, so inherited private ones need this
        // walk up the hierarchy.
        for (Class<?> cls = target.getClass(); cls != null; cls = cls.getSuperclass()) {
            try {
                Method method = cls.getDeclaredMethod(name, parameterTypes);
                method.setAccessible(true);
                // The first class declaring name with these types wins, so a subclass override is
                // called.
                return method.invoke(target, args);
            } catch (NoSuchMethodException e) {
                // look in the superclass
            } catch (Exception e) {
                e.printStackTrace();
                // Null here looks the same as a void method or a null return, so callers cannot
                // tell a failure apart.
                return null;
            }
        }
        return null;
    }
}
