/*
 * Text bubble for a Q&A post. initTextView styles the bubble for the post's side, and if the post
 * has content it shows that content as HTML with clickable URLs and emoji. It then adds a
 * long-click handler tied to the post. The spanned HTML form is cached on the post itself, so
 * later binds of the same post skip rebuilding it.
 */
package me.garsavio.base.view;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.TextView;

import de.greenrobot.event.EventBus;
import me.garsavio.base.AppResources;
import me.garsavio.base.emoji.EmojiManager;
import me.garsavio.cyutil.garsavio.HtmlSpanUtils;
import me.garsavio.model.data.ProblemPost;

public class QATextView extends TextView {

    private static final String tag = "QATextView";

    protected Context mContext;
    protected boolean mIsLeftSide;

    EventBus mEventBus;

    public QATextView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Left side is the default until initTextView applies the post's side.
        mIsLeftSide = true;

        mContext = context;
    }

    /**
     * init text layout background etc
     *
     * @param post     the display text post
     * @param eventBus post eventbus
     */
    public void initTextView(@NonNull ProblemPost post, @NonNull EventBus eventBus) {
        // Called before the content is set. setLeftSide casts the layout params to
        // MarginLayoutParams, so the view must already have margin-capable params from its parent.
        setLeftSide(post.mIsLeftMessage);
        mEventBus = eventBus;
        // Empty content leaves any earlier text in place.
        if (!TextUtils.isEmpty(post.content)) {
            setContent(post);
        }
        setOnLongClickListener(new TextViewLongClickListener(this, post));
    }

    /**
     * set component left side or right side
     *
     * @param isLeftSide true is the left side component show
     *                   else right side component show
     */
    public void setLeftSide(boolean isLeftSide) {
        mIsLeftSide = isLeftSide;

        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) getLayoutParams();
        // The current bottom padding is kept. The left and right padding dimensions swap between
        // the two sides, so the wider inset follows the bubble's tail.
        int paddingBottom = getPaddingBottom();

        if (mIsLeftSide) {
            setTextColor(Color.BLACK);
            setBackgroundResource(AppResources.DrawableRes.icon_left_content_bubble);
            setPadding(getResources().getDimensionPixelSize(AppResources.DimenRes.qa_text_view_padding_left),
                    getResources().getDimensionPixelSize(AppResources.DimenRes.qa_text_view_padding_top),
                    getResources().getDimensionPixelSize(AppResources.DimenRes.qa_text_view_padding_right),
                    paddingBottom);
            // Only the left-side bubble gets a right margin; the right side clears all margins, so
            // reusing a view for either side resets cleanly.
            params.setMargins(0, 0,
                    getResources().getDimensionPixelSize(AppResources.DimenRes.qa_text_view_margin_right), 0);
        } else {
            setTextColor(getResources().getColor(AppResources.DrawableIds.color_qa_user_text_content));
            setBackgroundResource(AppResources.DrawableRes.icon_right_content_bubble);
            setPadding(getResources().getDimensionPixelSize(AppResources.DimenRes.qa_text_view_padding_right),
                    getResources().getDimensionPixelSize(AppResources.DimenRes.qa_text_view_padding_top),
                    getResources().getDimensionPixelSize(AppResources.DimenRes.qa_text_view_padding_left),
                    paddingBottom);
            params.setMargins(0, 0, 0, 0);
        }
    }


    /**
     * Set span content
     *
     * @param post set post content
     */
    public void setContent(ProblemPost post) {
        // An empty string is passed when the post has no problem info.
        String problemId = post.mProblemInfo != null ? post.mProblemInfo.mId : "";
        final UrlClickListener listener = new UrlClickListener(this, problemId);
        // The formatted text is built only when none is cached, so a cached span keeps the URL
        // listener made on its first build. Newlines become <br/> because Html.fromHtml collapses
        // raw newlines into spaces.
        if (TextUtils.isEmpty(post.getFormattedContent())) {
            post.setFormattedContent(HtmlSpanUtils.setURLSpan(Html.fromHtml(post.getContent().replaceAll("\n", "<br/>")), listener));
        }
        // Without LinkMovementMethod the URL spans would show but not respond to taps.
        setMovementMethod(LinkMovementMethod.getInstance());
        // Emoji conversion runs on every call, on top of the cached formatted text.
        setText(EmojiManager.getInstance().getExpressionString(mContext, post.getFormattedContent()));
    }
}
