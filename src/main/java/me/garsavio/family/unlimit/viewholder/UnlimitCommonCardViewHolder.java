/*
 * Renders a generic card message, such as a topic or a survey table, with a picture, a title, a
 * description and a click handler on the whole card. content.type chooses the default picture.
 * When commonCardInfo is present, it supplies the remote image URL and the texts.
 */
package me.garsavio.family.unlimit.viewholder;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import de.greenrobot.event.EventBus;
import me.garsavio.base.image.WebImageView;
import me.garsavio.family.R;
import me.garsavio.family.unlimit.model.ConversationInfo;
import me.garsavio.family.unlimit.model.UnlimitMsg;
import me.garsavio.g7anno.annotation.ViewBinding;

public class UnlimitCommonCardViewHolder extends UnlimitViewHolder {

    @ViewBinding(idStr = "problem_common_card_image")
    public WebImageView mImageView;

    @ViewBinding(idStr = "problem_common_card_layout")
    public View mRootView;

    @ViewBinding(idStr = "problem_common_card_desc")
    public TextView mDescView;

    @ViewBinding(idStr = "problem_common_card_title")
    public TextView mTitleView;

    public UnlimitCommonCardViewHolder(ConversationInfo conversationInfo, @NonNull EventBus eventBus) {
        super(conversationInfo, eventBus);
    }

    @Override // me.garsavio.family.unlimit.viewholder.UnlimitViewHolder
    protected int getContentViewLayout() {
        return R.layout.problem_common_card_content_view;
    }

    @Override // me.garsavio.family.unlimit.viewholder.UnlimitViewHolder
    protected void showContentView(Context context, UnlimitMsg unlimitMsg) {
        // A null message returns before any view is touched, so the views keep what they showed
        // for the earlier message.
        if (unlimitMsg == null) {
            return;
        }
        // mAvatarView comes from UnlimitViewHolder and is made visible for every non-null card.
        this.mAvatarView.setVisibility(View.VISIBLE);
        // Only "topic" and "survey_table" set a default image. Any other type leaves whatever
        // default the view already had.
        if ("topic".equals(unlimitMsg.content.type)) {
            this.mImageView.setDefaultResourceId(R.drawable.icon_problem_topic);
        } else if ("survey_table".equals(unlimitMsg.content.type)) {
            this.mImageView.setDefaultResourceId(R.drawable.icon_problem_survey_table);
        }
        if (unlimitMsg.content.commonCardInfo != null) {
            // An empty image URL skips loading and leaves the default picture set above.
            if (!TextUtils.isEmpty(unlimitMsg.content.commonCardInfo.mImage)) {
                this.mImageView.setImageURL(unlimitMsg.content.commonCardInfo.mImage, context.getApplicationContext());
            }
            // A missing title or description becomes an empty string, so a reused holder does not
            // keep old text. Without commonCardInfo, neither view is touched.
            String desc = "";
            this.mTitleView.setText(TextUtils.isEmpty(unlimitMsg.content.commonCardInfo.mTitle) ? "" : unlimitMsg.content.commonCardInfo.mTitle);
            if (!TextUtils.isEmpty(unlimitMsg.content.commonCardInfo.mDesc)) {
                desc = unlimitMsg.content.commonCardInfo.mDesc;
            }
            this.mDescView.setText(desc);
        }
        // The listener is rebuilt on each bind, so it carries the message shown now.
        this.mRootView.setOnClickListener(new CommonCardClickListener(this, unlimitMsg));
    }
}
