/*
 * Renders a generic card post inside the base row as an image, a title and a description. All
 * content comes from problemPost.mCommonCardInfo, and the whole card root is tappable through
 * CardClickListener when that info exists. The avatar is always made visible for a non-null post.
 */
package me.garsavio.base.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import de.greenrobot.event.EventBus;
import me.garsavio.base.AppResources;
import me.garsavio.base.image.WebImageView;
import me.garsavio.g7anno.annotation.ViewBinding;
import me.garsavio.model.data.ProblemPost;

/**
 * 问题组，通用卡片.
 */
public class QACommonCardViewHolder extends QABaseViewHolder {

    @ViewBinding(idStr = "problem_common_card_layout")
    public View mRootView;

    @ViewBinding(idStr = "problem_common_card_image")
    public WebImageView mImageView;

    @ViewBinding(idStr = "problem_common_card_title")
    public TextView mTitleView;

    @ViewBinding(idStr = "problem_common_card_desc")
    public TextView mDescView;

    public QACommonCardViewHolder(@NonNull EventBus eventBus) {
        super(eventBus);
    }

    @Override
    protected int getContentViewLayout(Context context, ProblemPost problemPost) {
        return AppResources.layout.problem_common_card_content_view;
    }

    @Override
    protected void showContentView(Context context, ProblemPost problemPost) {
        // A null post leaves every view, and any earlier click listener, as it was.
        if (problemPost != null) {
            mAvatarView.setVisibility(View.VISIBLE);
            if (null != problemPost.mCommonCardInfo) {
                // The image is loaded with the application context; an empty URL leaves the image
                // view untouched.
                if (!TextUtils.isEmpty(problemPost.mCommonCardInfo.mImage)) {
                    mImageView.setImageURL(problemPost.mCommonCardInfo.mImage, context.getApplicationContext());
                }

                // Both texts go through parseHtmlContent, so a null field shows as empty text and
                // HTML markup is rendered.
                mTitleView.setText(parseHtmlContent(problemPost.mCommonCardInfo.mTitle));
                mDescView.setText(parseHtmlContent(problemPost.mCommonCardInfo.mDesc));
            }

            // The click listener is set only when mCommonCardInfo is present.
            mRootView.setOnClickListener(null != problemPost.mCommonCardInfo
                    ? new CardClickListener(this, context, problemPost) : null);
        }
    }
}
