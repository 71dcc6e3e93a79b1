/*
 * Links CommunityBasePostEditActivity to its layout and views by resource name. The image button
 * gets a PostEditImageClickListener. The text-edit fragment, image layout, post container and
 * title view are assigned to the activity's fields.
 */
package me.garsavio.media.community.activity;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import me.garsavio.g7anno.processor.ActivityProcessor;
import me.garsavio.media.community.fragment.CommunityPostEditFragment;

public class CommunityBasePostEditActivity$$Processor<T extends CommunityBasePostEditActivity>
        extends ActivityProcessor<T> {

    @Override
    protected int layoutResource(T container, Context context) {
        // The name is looked up in the app's package at runtime, so a renamed layout yields 0
        // rather than a compile error.
        return container.getResources().getIdentifier("activity_community_edit_post", "layout", context.getPackageName());
    }

    @Override
    protected void bindViewsInternal(final T container) {
        // A null default means the click listener is attached only when the layout contains this
        // button.
        final View imageBtnView = getView(container, "edit_post_community_iv_image", null);
        if (imageBtnView != null) {
            imageBtnView.setOnClickListener(new PostEditImageClickListener(this, container));
        }

        // The fragment is found with the support-library lookup, matching the activity's support
        // FragmentManager.
        container.mTextEditFragment = (CommunityPostEditFragment) getV4Fragment(container, "community_post_edit_fragment", container.mTextEditFragment);
        container.imageLayout = getView(container, "fragment_upload_image_layout", container.imageLayout);
        container.mEditPostContainer = (LinearLayout) getView(container, "community_container", container.mEditPostContainer);
        container.mTitleView = getView(container, "post_edit_edittext_title_layout", container.mTitleView);

    }
}
