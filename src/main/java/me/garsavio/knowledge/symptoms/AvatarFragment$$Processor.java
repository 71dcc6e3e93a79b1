/*
 * Binds AvatarFragment to the layout named fragment_avatar and to views found inside the inflated
 * fragment view. The change-side and current-profile views receive click listeners first. Then the
 * profile text, avatar image, body-part overlay image and hand tip container are stored into the
 * fragment's annotated fields, which initView later uses.
 */
package me.garsavio.knowledge.symptoms;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import me.garsavio.g7anno.processor.V4FragmentProcessor;

public class AvatarFragment$$Processor<T extends AvatarFragment> extends V4FragmentProcessor<T>{
    @Override
    protected int layoutResource(T fragment, Context context) {
        return fragment.getResources().getIdentifier("fragment_avatar", "layout", context.getPackageName());
    }

    @Override
    protected void bindViewsInternal(T target, View view) {
        View tView = null;
        android.view.View.OnClickListener listener = null;

        tView = getView(view, "avatar_tv_change_side", null);
        if (tView != null) {
            listener = new ChangeSideClickListener(this, target);
            tView.setOnClickListener(listener);
        }

        tView = getView(view, "avatar_tv_current_profile", null);
        if (tView != null) {
            listener = new ProfileClickListener(this, target);
            tView.setOnClickListener(listener);
        }

        // The profile view is looked up again here, so mTvProfile refers to the same view that
        // received the profile listener above.
        target.mTvProfile = (TextView)getView(view, "avatar_tv_current_profile", target.mTvProfile);

        target.mAvatarView = (ImageView)getView(view, "avatar_imageview_body", target.mAvatarView);

        target.mIvBody = (ImageView)getView(view, "avatar_iv_bodypart", target.mIvBody);

        target.mAvatorTipContainer = getView(view, "avator_hand_tip_container", target.mAvatorTipContainer);
    }
}
