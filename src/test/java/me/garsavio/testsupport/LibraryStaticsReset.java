package me.garsavio.testsupport;

import java.lang.reflect.Field;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

/**
 * Each Robolectric test starts the real Application again in the same class loader, while a
 * device process starts it once. The Application installs the image loader's singleton, a static
 * field Robolectric does not reset; it is cleared here before the next test's Application is
 * created. The class is left alone until it has been initialized (its initializer needs the main
 * looper, which does not exist yet at this point).
 */
public class LibraryStaticsReset implements TestEnvironmentLifecyclePlugin {
    @Override
    public void onSetupApplicationState() {
        try {
            Class<?> picasso = Class.forName("com.squareup.picasso.Picasso", false, getClass().getClassLoader());
            Field theUnsafe = Class.forName("sun.misc.Unsafe").getDeclaredField("theUnsafe");
            theUnsafe.setAccessible(true);
            Object unsafe = theUnsafe.get(null);
            boolean initialized = !(Boolean) unsafe.getClass().getMethod("shouldBeInitialized", Class.class)
                    .invoke(unsafe, picasso);
            if (initialized) {
                Field singleton = picasso.getDeclaredField("singleton");
                singleton.setAccessible(true);
                singleton.set(null, null);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
