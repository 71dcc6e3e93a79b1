/*
 * Supplies the emoji picker fragment's layout and views by looking up resource IDs by name in the
 * app package at runtime, not through R constants. It then assigns the main layout, the pager and
 * the indicator bar into the fragment's protected fields.
 */
package me.garsavio.askdoc.DoctorService.AskDoctor.problem.submodules;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import me.garsavio.g7anno.processor.V4FragmentProcessor;

public class MPEmojiPickerFragment$$Processor<T extends MPEmojiPickerFragment> extends V4FragmentProcessor<T>{
    @Override
    protected int layoutResource(T obj, Context context) {
        return obj.getResources().getIdentifier("fragment_mp_emoji_picker", "layout", context.getPackageName());
    }

    @Override
    protected void bindViewsInternal(T obj, View view) {
        obj.mLlMain = (LinearLayout) getView(view, "mp_emoji_ll_main", obj.mLlMain);
        obj.mVpContainer = (ViewPager) getView(view, "mp_emoji_vp_container", obj.mVpContainer);
        obj.mLlIndicator = (LinearLayout) getView(view, "mp_emoji_ll_indicator", obj.mLlIndicator);
    }
}
