/*
 * Renders a plain system message as text with an optional icon, with the avatar hidden. The text
 * is tappable through SystemMessageClickListener only when the post has a URL. needShowImage
 * chooses the icon mode. A positive value is used as a drawable resource id and shown at
 * wrap-content size. Zero or below sizes the icon to 15 dp and loads problemPost.mIcon, hiding the
 * icon when that field is empty.
 */
package me.garsavio.base.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import de.greenrobot.event.EventBus;
import me.garsavio.base.image.WebImageView;
import me.garsavio.cyutil.os.AppUtils;
import me.garsavio.g7anno.annotation.ViewBinding;
import me.garsavio.model.data.ProblemPost;

/**
 * 系统消息.
 *
 */
public class QASystemMessageViewHolder extends QABaseViewHolder {

    @ViewBinding(idStr = "myproblem_system_hint_icon")
    public WebImageView mIconView;

    @ViewBinding(idStr = "myproblem_system_hint_textview")
    public TextView mContentView;

    /**
     * Positive values are passed to setDefaultResourceId on the icon; 0 selects the URL-icon mode.
     */
    public Integer needShowImage = 0;

    public QASystemMessageViewHolder(EventBus eventBus) {
        this(eventBus, 0);
    }

    public QASystemMessageViewHolder(EventBus eventBus, Integer needShowImage) {
        super(eventBus);

        this.needShowImage = needShowImage;
    }

    public void setNeedShowImage(int width) {
        // Takes effect at the next setData call, because showContentView reads needShowImage
        // there.
        needShowImage = width;
    }

    @Override
    protected int getContentViewLayout(Context context, ProblemPost problemPost) {
        return me.garsavio.base.AppResources.layout.layout_myproblem_system_hint;
    }

    @Override
    protected void showContentView(Context context, ProblemPost problemPost) {
        mAvatarView.setVisibility(View.GONE);
        mContentView.setText(parseHtmlContent(problemPost.getContent()));
        if (!TextUtils.isEmpty(problemPost.mUrl)) {
            // The listener is attached only when there is a url; otherwise any old listener from a
            // recycled holder is cleared.
            mContentView.setOnClickListener(new SystemMessageClickListener(this, context, problemPost));
        } else {
            mContentView.setOnClickListener(null);
        }

        // The positive branch replaces the layout params with new wrap-content ones, which drops
        // any 15 dp size set by an earlier bind.
        if (needShowImage > 0) {
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            mIconView.setLayoutParams(layoutParams);
            mIconView.setDefaultResourceId(needShowImage);
            mIconView.setVisibility(View.VISIBLE);
        } else {
            int size = AppUtils.dpToPx(context, 15);
            // The existing params are reused, so the icon's parent must give it LinearLayout
            // params; otherwise this cast throws ClassCastException.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mIconView.getLayoutParams();
            layoutParams.height = size;
            layoutParams.width = size;
            mIconView.setLayoutParams(layoutParams);

            // An empty mIcon hides the icon, so no image from a previous post stays on screen.
            if (!TextUtils.isEmpty(problemPost.mIcon)) {
                mIconView.setImageURL(problemPost.mIcon, context.getApplicationContext());
                mIconView.setVisibility(View.VISIBLE);
            } else {
                mIconView.setVisibility(View.GONE);
            }
        }
    }
}
