package me.garsavio.widget.widget.dragback;

import android.app.Activity;

import java.lang.reflect.Method;

public final class DragBackUtils {

    private DragBackUtils() {
    }

    /**
     * Makes the activity's window translucent, so the activity below draws while this one slides
     * away. The platform keeps this call hidden; where it is missing nothing changes.
     */
    public static void convertActivityToTranslucent(Activity activity) {
        try {
            Class<?> listenerClass = null;
            // Matched by simple name; if several match, the last one is used.
            for (Class<?> clazz : Activity.class.getDeclaredClasses()) {
                if (clazz.getSimpleName().contains("TranslucentConversionListener")) {
                    listenerClass = clazz;
                }
            }
            if (listenerClass == null) {
                return;
            }
            Method method;
            try {
                // The two-argument form is tried first, then the one-argument form; null is passed
                // for every argument.
                method = Activity.class.getDeclaredMethod("convertToTranslucent", listenerClass,
                        android.app.ActivityOptions.class);
                method.setAccessible(true);
                method.invoke(activity, null, null);
            } catch (NoSuchMethodException e) {
                method = Activity.class.getDeclaredMethod("convertToTranslucent", listenerClass);
                method.setAccessible(true);
                method.invoke(activity, new Object[]{null});
            }
        } catch (Throwable t) {
            // Older or newer platforms without the hidden call keep the window opaque.
        }
    }
}
