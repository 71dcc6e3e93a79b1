/*
 * Stand-in for the LayoutCast development tool (live layout reloading in debug builds): there is
 * nothing to push layouts from here, so init only records that it was asked.
 */
package com.github.mmin18.layoutcast;

import android.content.Context;

public final class LayoutCast {
    private static boolean sInitialized;

    private LayoutCast() {
    }

    public static void init(Context context) {
        sInitialized = true;
    }

    public static boolean isInitialized() {
        return sInitialized;
    }
}
