/*
 * Supplies only the layout for the self-test screen, looked up by the name
 * activity_common_web_view_40.
 */
package me.garsavio.assistant.activity;

import android.content.Context;

import me.garsavio.g7anno.processor.ActivityProcessor;

public class SelfTestForHealthActivity$$Processor <T extends SelfTestForHealthActivity> extends ActivityProcessor<T> {

    protected  int layoutResource(T t, Context context) {
        return t.getResources().getIdentifier("activity_common_web_view_40", "layout", context.getPackageName());
    }

}
