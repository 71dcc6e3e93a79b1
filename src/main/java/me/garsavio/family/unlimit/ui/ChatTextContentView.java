/*
 * Shows a chat message's text in a bubble styled by side, with clickable links and emoji images.
 * initChatTextView sets the side from isComing and attaches a long-click listener to every
 * message. It builds the content and link movement method only when the text is not empty. The
 * spanned HTML text is cached on the message, while emoji conversion runs on each bind.
 */
package me.garsavio.family.unlimit.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.TextView;

import de.greenrobot.event.EventBus;
import me.garsavio.base.emoji.EmojiManager;
import me.garsavio.cyutil.garsavio.HtmlSpanUtils;
import me.garsavio.family.AppResourceIds;
import me.garsavio.family.unlimit.model.UnlimitMsg;

public class ChatTextContentView extends TextView {
    private final static String tag = "PD_textview";

    boolean mIsLeftSide;
    CharSequence mContent;
    EventBus mEventBus;

    Context ctx;

    public ChatTextContentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.ctx = context;
        mIsLeftSide = getLeftFromAttrs(context, attrs);
    }

    public void initChatTextView(@NonNull final UnlimitMsg msg, @NonNull final EventBus eventBus) {
        setLeftSide(msg.isComing);
        mEventBus = eventBus;

        if (!TextUtils.isEmpty(msg.content.text)) {
            setContent(msg);
            setMovementMethod(new ChatTextLinkMovementMethod(this));
        }

        setOnLongClickListener(new ChatTextLongClickListener(this, msg));
    }

    public void setLeftSide(boolean isLeft) {
        mIsLeftSide = isLeft;
        int dp_1 = me.garsavio.model.utils.DensityUtils.dpToPx(ctx, 1.0f);
        // Assumes layout params are already set and are margin params, as after inflation into a
        // parent that supports margins; otherwise this cast or the setMargins calls fail.
        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) getLayoutParams();

        int bottomPadding = getPaddingBottom();

        // Padding and margins are multiples of dp_1; e.g. if it is 3 px, a left bubble gets 60 px
        // of left padding and a 150 px right margin. Bottom padding keeps its current value.
        if (mIsLeftSide) {
            setTextColor(Color.BLACK);
            setBackgroundResource(AppResourceIds.DrawableRes2.icon_left_content_bubble);
            setPadding(20 * dp_1, 7 * dp_1, 15 * dp_1, bottomPadding);
            marginLayoutParams.setMargins(0, 0, 50 * dp_1, 0);
        } else {
            setTextColor(getResources().getColor(AppResourceIds.ColorRes2.color_qa_user_text_content));
            setBackgroundResource(AppResourceIds.DrawableRes2.icon_right_content_bubble);
            setPadding(15 * dp_1, 7 * dp_1, 20 * dp_1, bottomPadding);
            marginLayoutParams.setMargins(0, 0, 0, 0);
        }
    }

    public void setContent(UnlimitMsg msg) {
        // The formatted text is cached on the message so it is built only once
        if (TextUtils.isEmpty(msg.content.formattedContent)) {
            // Newlines become <br/> because Html.fromHtml treats them as plain whitespace; text
            // must not be null here, which initChatTextView checks.
            Spanned spannedText = Html.fromHtml(msg.content.text.replaceAll("\n", "<br/>"));
            msg.content.formattedContent = HtmlSpanUtils.setURLSpan(spannedText, new ChatTextUrlClickListener(this));
        }

        mContent = msg.content.formattedContent;

        setText(EmojiManager.getInstance().getExpressionString(getContext(), mContent));
    }

    /**
     * Reads the same attribute as ChatImageLayout: true unless PlayBtn_left is set in XML.
     */
    public boolean getLeftFromAttrs(Context context, AttributeSet attributeSet) {
        TypedArray a = context.obtainStyledAttributes(attributeSet, AppResourceIds.StyleRes2.PlayBtn);
        boolean left = true;

        for (int i = 0; i < a.getIndexCount(); i++) {
            int attr = a.getIndex(i);
            if (attr == AppResourceIds.StyleRes2.PlayBtn_left) {
                left = a.getBoolean(attr, true);
            }
        }

        return left;
    }
}
