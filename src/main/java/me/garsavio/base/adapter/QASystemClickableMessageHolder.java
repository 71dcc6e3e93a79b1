/*
 * Renders a system message whose links can be tapped, with the avatar hidden. Newlines are turned
 * into <br/> so they survive HTML parsing. The HTML is then parsed, and its URL spans are
 * recoloured and routed to UrlClickListener. LinkMovementMethod makes those spans respond to
 * touches.
 */
package me.garsavio.base.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;

import de.greenrobot.event.EventBus;
import me.garsavio.base.AppResources;
import me.garsavio.base.image.WebImageView;
import me.garsavio.cyutil.garsavio.HtmlSpanUtils;
import me.garsavio.g7anno.annotation.ViewBinding;
import me.garsavio.model.data.ProblemPost;

/**
 * 系统消息，内容中的链接可点击.
 *
 */
public class QASystemClickableMessageHolder extends QABaseViewHolder {

    @ViewBinding(idStr = "myproblem_system_hint_icon")
    public WebImageView mIconView;

    @ViewBinding(idStr = "myproblem_system_hint_textview")
    public TextView mContentView;

    public QASystemClickableMessageHolder(EventBus eventBus) {
        super(eventBus);
    }

    @Override
    protected int getContentViewLayout(Context context, ProblemPost problemPost) {
        return AppResources.layout.layout_myproblem_system_hint;
    }

    @Override
    protected void showContentView(Context context, ProblemPost problemPost) {
        mAvatarView.setVisibility(View.GONE);
        // getContent must not return null here, or replaceAll throws NullPointerException.
        String content = problemPost.getContent().replaceAll("\n", "<br/>");
        SpannableStringBuilder contentBuilder = HtmlSpanUtils.setURLSpan(Html.fromHtml(content),
                new UrlClickListener(this, context), Color.parseColor("#ea500e"), false);
        mContentView.setTextColor(Color.parseColor("#666666"));
        mContentView.setText(contentBuilder);
        // Without LinkMovementMethod, the URL spans would still be drawn but would not react to
        // taps.
        mContentView.setMovementMethod(LinkMovementMethod.getInstance());
    }
}
