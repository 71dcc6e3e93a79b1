/*
 * Binds a text chat message to one of two layouts, right for the user's own messages and left for
 * others. Admin text has its angle-bracketed http(s) links turned into tappable spans, and other
 * senders get plain text. An optional quoted reply shows either text or an image thumbnail. The
 * listeners created here post to the holder's event bus for image taps, link taps and resend after
 * a failed send.
 */
package me.garsavio.live.view;

import android.content.Context;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import me.garsavio.cyutil.garsavio.HtmlSpanUtils;
import me.garsavio.g7anno.annotation.ViewBinding;
import me.garsavio.live.LiveResources;
import me.garsavio.live.model.LiveMessage;
import me.garsavio.live.model.LiveUserInfo;
import me.garsavio.live.widget.LiveWebImageView;
import me.garsavio.widget.widget.ClickableSpanMovementMethod;
import me.garsavio.widget.widget.MaxLinearLayout;

public class LiveTextViewHolder extends LiveMsgViewHolder<LiveMessage.TextMessage> {

    @ViewBinding(idStr = "live_text_tv_text")
    protected TextView mTextView;
    @ViewBinding(idStr = "live_text_layout_replyto")
    protected ViewGroup mReplyToLayout;
    @ViewBinding(idStr = "live_text_tv_replyto_name")
    protected TextView mReplayToNameView;
    @ViewBinding(idStr = "live_text_tv_replyto_text")
    protected TextView mReplayToTextView;
    @ViewBinding(idStr = "live_text_tv_replyto_image")
    protected LiveWebImageView mReplayToImageView;
    @ViewBinding(idStr = "live_msg_layout_content")
    protected MaxLinearLayout mMLLContent;

    @ViewBinding(idStr = "live_text_right_progressbar")
    protected ProgressBar mProgressBarRight;
    @ViewBinding(idStr = "live_text_right_iv_fail")
    protected ImageView mIVRightFail;

    @Override
    public int getViewLayout(LiveMessage.TextMessage data) {
        // fitObject makes the same isMine choice, so the layout and its content id stay paired.
        return data.isMine ? LiveResources.LayoutRes2.cell_live_text_right : LiveResources.LayoutRes2.cell_live_text_left;
    }

    @Override
    protected void setData(Context context, LiveMessage.TextMessage data) {
        super.setData(context, data);
        // Capping the bubble width keeps long text wrapping inside the content area.
        mMLLContent.setMaxWidth(getMaxContentWidth(context));
        mTextView.setMovementMethod(ClickableSpanMovementMethod.getInstance());
        // Only admin senders get link parsing, and senderInfo must be non-null here.
        if (LiveUserInfo.Role.admin.equals(data.senderInfo.mRole)) {
            mTextView.setText(proccedTextMessage(context, data.text));
        } else {
            mTextView.setText(data.getSimpleText());
        }
        // System messages override the sender name with a fixed label, clear the avatar click
        // listener and use a fixed text color.
        if ("sys".equals(data.fromType)) {
            mNameView.setText("系统消息");
            mAvatarView.setOnClickListener(null);
            mTextView.setTextColor(0xffffa800);
            // INVISIBLE rather than GONE keeps the role view's space in the row.
            mRoleView.setVisibility(View.INVISIBLE);
        } else {
            // The color is set in both branches so that a binding for a system message does not
            // leave its color behind if the same views are bound again.
            mTextView.setTextColor(context.getResources().getColor(LiveResources.ColorRes2.color_323232));
        }
        // This first guess at visibility can still be reversed at the final else below when the
        // reply type is neither text nor image.
        mReplyToLayout.setVisibility(data.replyMsg != null ? View.VISIBLE : View.GONE);
        if (data.replyMsg != null) {
            if (data.isMine) {
                mReplyToLayout.setBackgroundResource(android.R.color.white);
            } else {
                mReplyToLayout.setBackgroundResource(LiveResources.ColorRes2.color_fafafa);
            }
            // The quoted name shows a fixed "me" string for the user's own message; otherwise it
            // shows the formatted string with the quoted sender's name.
            if (data.replyMsg.isMine) {
                mReplayToNameView.setTextColor(context.getResources().getColor(LiveResources.ColorRes2.text_green_5));
                mReplayToNameView.setText(LiveResources.StringRes2.live_replyto_me);
            } else {
                mReplayToNameView.setTextColor(context.getResources().getColor(LiveResources.ColorRes2.text_gray_7));
                mReplayToNameView.setText(context.getString(LiveResources.StringRes2.live_replyto_others, data.replyMsg.senderInfo.mName));
            }
            if (data.replyMsg instanceof LiveMessage.TextMessage) {
                mReplayToImageView.setVisibility(View.GONE);
                mReplayToTextView.setVisibility(View.VISIBLE);
                mReplayToTextView.setText(((LiveMessage.TextMessage) data.replyMsg).text);
            } else if (data.replyMsg instanceof LiveMessage.ImageMessage) {
                mReplayToTextView.setVisibility(View.GONE);
                mReplayToImageView.setVisibility(View.VISIBLE);
                mReplayToImageView.setDefaultResourceId(LiveResources.DrawableRes2.default_thumb);
                mReplayToImageView.setMaxWidth(getMaxReplyImageWidth(context));
                // The image click listener opens the quoted image through an ImageMessageEvent,
                // and the long-click listener returns false, so it does not consume long clicks.
                mReplayToImageView.setImageURL(((LiveMessage.ImageMessage) data.replyMsg).remoteUrl, context, true);
                LiveMessage.ImageMessage imageMsg = (LiveMessage.ImageMessage) data.replyMsg;
                mReplayToImageView.setOnClickListener(new ReplyImageClickListener(this, imageMsg));
                mReplayToImageView.setOnLongClickListener(new TextLongClickListener(this));
            } else {
                mReplyToLayout.setVisibility(View.GONE);
            }
        }
        ViewGroup.LayoutParams layoutParams = mMLLContent.getLayoutParams();
        // This has to run after the reply branch because the final else may hide the reply layout.
        // With a quote the bubble takes the full max width, and without one it wraps its content.
        layoutParams.width = mReplyToLayout.getVisibility() == View.VISIBLE ? getMaxContentWidth(context) : ViewGroup.LayoutParams.WRAP_CONTENT;
        mMLLContent.setLayoutParams(layoutParams);
        // The upload spinner and the failure icon are only updated for the user's own messages.
        // The icon's listener is rebuilt on each bind so that a resend always carries the message
        // shown.
        if (data.isMine) {
            mProgressBarRight.setVisibility(LiveMessage.SendStatus.uploading.equals(data.status) ? View.VISIBLE : View.GONE);
            mIVRightFail.setVisibility(LiveMessage.SendStatus.failed.equals(data.status) ? View.VISIBLE : View.GONE);
            mIVRightFail.setOnClickListener(new RetryClickListener(this, data));
        }
    }

    // Turns <http://...> / <https://...> markers into clickable links
    private SpannableStringBuilder proccedTextMessage(Context context, String text) {
        StringBuilder sb = new StringBuilder();
        int sindex = 0;
        Pattern pattern = Pattern.compile("<(http|https)://[^<]*?>");
        Matcher matcher = pattern.matcher(text);
        while (matcher.find()) {
            String url = matcher.group();
            if (url.length() > 0) {
                // Stripping the first and last characters removes the angle brackets before the
                // URL is parsed.
                String urlstr = url.substring(1, url.length() - 1);
                try {
                    URL u = new URL(urlstr);
                    if ("http".equals(u.getProtocol()) || "https".equals(u.getProtocol())) {
                        sb.append(text.substring(sindex, matcher.start()));
                        sb.append(String.format("<a href=\"%s\">点击查看>></a>", urlstr));
                        // sindex advances only for converted matches, so when a URL fails to
                        // parse, its raw text is copied with the next segment.
                        sindex = matcher.end();
                    }
                } catch (MalformedURLException e) {
                }
            }
        }
        if (sindex < text.length()) {
            sb.append(text.substring(sindex));
        }
        // The whole assembled string, and not only the links, is parsed as HTML before URL spans
        // with the link color and the tap listener are applied.
        return HtmlSpanUtils.setURLSpan(Html.fromHtml(sb.toString()), new TextUrlClickListener(this), context.getResources().getColor(LiveResources.ColorRes2.default_url_span_color), true);
    }

    /**
     * Reports whether v is this message's content view, choosing the right or left content id by
     * isMine.
     */
    @Override
    public boolean fitObject(LiveMessage.TextMessage data, View v) {
        return v.getId() == (data.isMine ? LiveResources.IdRes2.cell_live_text_right_content : LiveResources.IdRes2.cell_live_text_left_content);
    }
}
