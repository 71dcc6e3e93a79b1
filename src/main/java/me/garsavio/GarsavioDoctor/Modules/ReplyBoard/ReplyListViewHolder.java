/*
 * Renders one Reply row of the reply board from the cell_reply_board_list layout. It fills in the
 * portrait, name, time and content, and shows the quoted comment when the reply has one. One
 * static OnClickReplyListener, set by ReplyBoardListFragment, is shared by all holders. A row's
 * reply button gets a click listener only if a listener is registered when the row's data is set.
 */
package me.garsavio.GarsavioDoctor.Modules.ReplyBoard;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import me.garsavio.GarsavioDoctor.Modules.ReplyBoard.Data.Reply;
import me.garsavio.GarsavioDoctorHD.R;
import me.garsavio.G7Annotation.Adapter.G7ViewHolder;
import me.garsavio.base.image.WebImageView;
import me.garsavio.g7anno.annotation.ViewBinding;

public class ReplyListViewHolder extends G7ViewHolder<Reply> {

    @ViewBinding(idStr = "replies_imageview_portrait")
    protected WebImageView mPortraitView;

    @ViewBinding(idStr = "replies_textview_name")
    protected TextView mNameView;

    @ViewBinding(idStr = "replies_button_reply")
    protected View mReplyButton;

    @ViewBinding(idStr = "replies_textview_time")
    protected TextView mTimeView;

    @ViewBinding(idStr = "replies_textview_content")
    protected TextView mContentView;

    @ViewBinding(idStr = "replies_imageview_poster")
    protected WebImageView mPosterPotraitView;

    @ViewBinding(idStr = "replies_textview_poster_name")
    protected TextView mPosterNameView;

    @ViewBinding(idStr = "replies_textview_poster_content")
    protected TextView mPosterContentView;

    @ViewBinding(idStr = "replies_layout_quote")
    protected View mQuoteLayout;

    @Override
    public int getViewLayout(final Reply object) {
        return R.layout.cell_reply_board_list;
    }

    @Override
    protected void setData(final Context context, final Reply data) {
        mPortraitView.setDefaultResourceId(R.drawable.icon_default_user_photo);
        mPortraitView.setImageURL(data.getImageUrl(), context);

        this.mPortraitView.setImageURL(data.getImageUrl(), context);
        this.mNameView.setText(data.getNickname());

        this.mNameView.setText(data.getNickname());
        this.mTimeView.setText(data.getCreatedTime());
        this.mContentView.setText(data.getContent());

        // With a quote, the quote block shows the quoted nickname and content but hides the poster
        // portrait; without one, the whole block is hidden.
        if (data.getQuote() != null) {
            this.mQuoteLayout.setVisibility(View.VISIBLE);
            this.mPosterContentView.setText(data.getQuote().getContent());
            this.mPosterNameView.setText(data.getQuote().getNickname());
            mPosterPotraitView.setVisibility(View.GONE);
        } else {
            this.mQuoteLayout.setVisibility(View.GONE);
        }

        // Checked at bind time, so rows bound before a listener is registered get no click
        // listener here.
        if (sOnClickReplyListener != null) {
            this.mReplyButton.setOnClickListener(new ReplyClickListener(this, data));
        }
    }

    /**
     * The listener is static, so one listener serves every holder and each call replaces the
     * previous one.
     */
    public static void setOnClickReplyListener(OnClickReplyListener listener) {
        sOnClickReplyListener = listener;
    }

    static OnClickReplyListener sOnClickReplyListener = null;

    public interface OnClickReplyListener {
        void onClickReply(Reply reply);
    }
}
