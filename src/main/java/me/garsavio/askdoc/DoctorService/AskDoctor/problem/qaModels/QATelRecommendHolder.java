/*
 * Shows a system hint whose HTML content can carry links. On first display, showContentView parses
 * the post's content and passes it to HtmlSpanUtils.setURLSpan with a DoctorHomeUrlClickListener
 * and the action-bar color. It caches the returned text on the post, and later displays reuse that
 * text. isTelAskDisabled reads two boolean resources.
 */
package me.garsavio.askdoc.DoctorService.AskDoctor.problem.qaModels;

import android.content.Context;
import android.content.res.Resources;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;

import de.greenrobot.event.EventBus;
import me.garsavio.askdoc.AppResourceIds;
import me.garsavio.base.AppResources;
import me.garsavio.base.adapter.QABaseViewHolder;
import me.garsavio.cyutil.garsavio.HtmlSpanUtils;
import me.garsavio.g7anno.annotation.ViewBinding;
import me.garsavio.model.data.ProblemPost;

public class QATelRecommendHolder extends QABaseViewHolder {

    @ViewBinding(idStr = "myproblem_system_hint_textview")
    public TextView mContentView;

    public QATelRecommendHolder(EventBus bus) {
        super(bus);
    }

    @Override
    protected int getContentViewLayout(Context context, ProblemPost post) {
        return AppResources.LayoutIds.layout_myproblem_system_hint;
    }

    @Override
    protected void showContentView(Context context, ProblemPost post) {
        mAvatarView.setVisibility(View.GONE);

        // The formatted text is built only while the post has none, so the parsing and the
        // listener happen once per post rather than on every bind.
        if (TextUtils.isEmpty(post.getFormattedContent())) {
            Spanned content = Html.fromHtml(post.getContent());
            DoctorHomeUrlClickListener listener = new DoctorHomeUrlClickListener(this, post, context);
            post.setFormattedContent(HtmlSpanUtils.setURLSpan(content, listener, context.getResources().getColor(AppResourceIds.ColorIds.action_bar_bg), false));
        }

        // LinkMovementMethod is needed for clickable spans in a TextView to react to taps.
        mContentView.setMovementMethod(LinkMovementMethod.getInstance());
        mContentView.setText(post.getFormattedContent());
    }

    final boolean isTelAskDisabled(Context context) {
        Resources resources = context.getResources();
        // Returns true only when both boolean resources are false; if either one is true, the
        // result is false.
        return !resources.getBoolean(AppResourceIds.BoolIds.show_alipay)
                && !resources.getBoolean(AppResourceIds.BoolIds.show_unionpay);
    }
}
