/*
 * Generated binding glue for CommunityPostEditFragment. It resolves the edit-post layout by name
 * and fills the title and content EditText fields from the inflated view by id name.
 */
package me.garsavio.media.community.fragment;

import android.content.Context;
import android.view.View;
import android.widget.EditText;

import me.garsavio.g7anno.processor.V4FragmentProcessor;

public class CommunityPostEditFragment$$Processor <T extends CommunityPostEditFragment> extends V4FragmentProcessor<T> {

    @Override
    protected int layoutResource(T target, Context context) {
        // The layout id is looked up by name in the app's package at runtime.
        return target.getResources().getIdentifier("fragment_community_edit_post", "layout", context.getPackageName());
    }

    @Override
    protected void bindViewsInternal(T target, View view) {
        target.mTitleEditText = (EditText) getView(view, "post_edit_edittext_title", target.mTitleEditText);
        target.mContentEditText = (EditText) getView(view, "post_edit_edittext_content", target.mContentEditText);
    }
}
