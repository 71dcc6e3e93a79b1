/*
 * Supplies PinCodeActivity's layout by looking up the name activity_pin_code at run time; it binds
 * no views.
 */
package me.garsavio.GarsavioDoctor.Activities.UserCenter;

import android.content.Context;

import me.garsavio.g7anno.processor.ActivityProcessor;

public class PinCodeActivity$$Processor<T extends PinCodeActivity> extends ActivityProcessor<T> {
    @Override
    protected int layoutResource(T t, Context c) {
        return t.getResources().getIdentifier("activity_pin_code", "layout", c.getPackageName());
    }
}
