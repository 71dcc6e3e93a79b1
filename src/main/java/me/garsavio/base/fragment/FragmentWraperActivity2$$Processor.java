/*
 * Resolves the activity_fragment_wraper layout by name in the app's package for
 * FragmentWraperActivity2, and copies the "hp13" extra into its mFragmentClazz field, leaving that
 * field untouched when the extras or that key are missing.
 */
package me.garsavio.base.fragment;

import android.content.Context;
import android.os.Bundle;

import me.garsavio.g7anno.processor.ActivityProcessor;

public class FragmentWraperActivity2$$Processor<T extends FragmentWraperActivity2> extends ActivityProcessor<T> {
    @Override
    protected int layoutResource(T target, Context context) {
        return target.getResources().getIdentifier("activity_fragment_wraper", "layout", context.getPackageName());
    }

    @Override
    protected void parseExtrasInternal(T target, Bundle extras) {
        if (extras != null && extras.containsKey("hp13")) {
            target.mFragmentClazz = (Class) extras.get("hp13");
        }
    }
}
