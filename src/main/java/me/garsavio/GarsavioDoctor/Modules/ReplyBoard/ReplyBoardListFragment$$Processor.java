/*
 * Supplies ReplyBoardListFragment's layout by looking up fragment_refreshable_listview_demo by
 * name at runtime, and copies the z4 argument into mReplyType.
 */
package me.garsavio.GarsavioDoctor.Modules.ReplyBoard;

import android.content.Context;
import android.os.Bundle;

import me.garsavio.g7anno.processor.V4FragmentProcessor;

public class ReplyBoardListFragment$$Processor<T extends ReplyBoardListFragment> extends V4FragmentProcessor<T> {

    @Override
    protected int layoutResource(T fragment, Context context) {
        return fragment.getResources().getIdentifier("fragment_refreshable_listview_demo", "layout", context.getPackageName());
    }

    @Override
    protected void parseExtrasInternal(T fragment, Bundle extras) {
        if (extras != null) {
            // When z4 is absent, the field keeps its current value, so the fragment's default of
            // recv survives.
            fragment.mReplyType = extras.getString("z4", fragment.mReplyType);
        }

    }
}
