/*
 * Supplies LevelUpActivity's layout by looking up the resource named dialog_level_up in the app's
 * package at run time; getIdentifier returns 0 if no such layout exists.
 */
package me.garsavio.model.coins;

import android.content.Context;

import me.garsavio.g7anno.processor.ActivityProcessor;

public class LevelUpActivity$$Processor<T extends LevelUpActivity> extends ActivityProcessor<T> {
    @Override // me.garsavio.g7anno.processor.ActivityProcessor
    protected int layoutResource(T activity, Context context) {
        return activity.getResources().getIdentifier("dialog_level_up", "layout", context.getPackageName());
    }
}
