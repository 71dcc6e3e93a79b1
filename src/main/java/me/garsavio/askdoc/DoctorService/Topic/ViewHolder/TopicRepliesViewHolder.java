/*
 * Row holder that fills a cell_topic_replies cell from a TopicReply: name, time and content text,
 * an optional quote block, a portrait, and an author flag icon. When the reply carries a
 * ClinicDoctorDetail, the portrait and name come from the doctor instead of the reply's own
 * nickname and avatar.
 */
package me.garsavio.askdoc.DoctorService.Topic.ViewHolder;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import me.garsavio.G7Annotation.Adapter.G7ViewHolder;
import me.garsavio.askdoc.DoctorService.Topic.Data.TopicReply;
import me.garsavio.askdoc.R;
import me.garsavio.base.image.WebImageView;
import me.garsavio.g7anno.annotation.ViewBinding;

public class TopicRepliesViewHolder extends G7ViewHolder<TopicReply> {

    @ViewBinding(idStr = "topic_replies_textview_content")
    protected TextView contentView;
    @ViewBinding(idStr = "topic_list_item_doc_icon")
    protected ImageView mDocFlagIcon;
    @ViewBinding(idStr = "topic_replies_textview_name")
    protected TextView nameView;
    @ViewBinding(idStr = "topic_replies_imageview_portrait")
    protected WebImageView portraitView;
    @ViewBinding(idStr = "topic_replies_button_reply")
    protected ImageButton replyView;
    @ViewBinding(idStr = "topic_replies_quote_layout")
    protected View quoteLayoutView;
    @ViewBinding(idStr = "topic_replies_textview_quote")
    protected TextView quoteView;
    @ViewBinding(idStr = "topic_replies_textview_time")
    protected TextView timeView;

    @Override
    protected void setData(Context context, TopicReply data) {
        nameView.setText(data.getNickname());
        timeView.setText(data.getCreatedTime());

        // TextUtils.isEmpty is true for both null and an empty string, so a reply with no refer
        // text hides the whole quote layout.
        if (TextUtils.isEmpty(data.getQuote())) {
            quoteLayoutView.setVisibility(View.GONE);
        } else {
            quoteLayoutView.setVisibility(View.VISIBLE);
            // The string resource is formatted with the refer nickname first and the quote second,
            // and the result is parsed as HTML, so markup in either value is rendered.
            quoteView.setText(Html.fromHtml(context.getString(
                    R.string.topic_item_quote, data.getReferNickName(), data.getQuote())));
            quoteView.setOnClickListener(new ExpandQuoteClickListener(this));
        }
        contentView.setText(data.getContent());
        if (data.getClinicDoctor() != null) {
            portraitView.setDefaultResourceId(R.drawable.default_doc_portrait);
            portraitView.setImageResource(R.drawable.default_doc_portrait);
            // If the doctor's avatar is empty, the default doctor portrait set just above stays
            // shown.
            if (!TextUtils.isEmpty(data.getClinicDoctor().mAvatar)) {
                portraitView.setImageURL(data.getClinicDoctor().mAvatar, context);
            }
            // Overwrites the nickname set at the start of setData with the doctor's name plus a
            // fixed suffix.
            nameView.setText(data.getClinicDoctor().mDoctorName + "医生");
        } else {
            portraitView.setImageResource(R.drawable.icon_default_user_photo);
            if (!TextUtils.isEmpty(data.getUserAvatarUrl())) {
                portraitView.setImageURL(data.getUserAvatarUrl(), context);
            }
        }

        mDocFlagIcon.setVisibility(data.isAuthor() ? View.VISIBLE : View.GONE);
    }

    @Override
    public int getViewLayout(TopicReply model) {
        return R.layout.cell_topic_replies;
    }
}
