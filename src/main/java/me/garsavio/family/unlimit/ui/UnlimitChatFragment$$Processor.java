/*
 * Binds UnlimitChatFragment by resource names: looks up its layout id in the app package and fills
 * its list view field.
 */
package me.garsavio.family.unlimit.ui;

import android.content.Context;
import android.view.View;

import me.garsavio.g7anno.processor.V4FragmentProcessor;
import me.garsavio.widget.widget.RefreshableListView;

public class UnlimitChatFragment$$Processor<T extends UnlimitChatFragment> extends V4FragmentProcessor<T> {

    @Override
    protected int layoutResource(T fragment, Context context) {
        // getIdentifier returns 0 when no layout with this name exists in the package.
        return fragment.getResources().getIdentifier("fragment_unlimit_chat", "layout", context.getPackageName());
    }

    @Override
    protected void bindViewsInternal(T fragment, View view) {
        // The name matches the idStr on the fragment's @ViewBinding field.
        fragment.mListView = (RefreshableListView) this.getView(view, "unlimit_chat_listview", fragment.mListView);
    }
}
