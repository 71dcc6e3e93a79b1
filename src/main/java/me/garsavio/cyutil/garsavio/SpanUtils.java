package me.garsavio.cyutil.garsavio;

import android.text.SpannableStringBuilder;
import android.text.Spanned;

/**
 * Turns the links of HTML text into UrlSpans; see HtmlSpanUtils.setURLSpan.
 */
public final class SpanUtils {

    /** Keeps the other spans; links get the color and underline given. */
    public static SpannableStringBuilder setURLSpan(Spanned sourceText, UrlSpan.UrlClickListener listener, int textColorHighLight, boolean isUnderlineText) {
        // Both overloads only forward; the span rules live in HtmlSpanUtils.
        return HtmlSpanUtils.setURLSpan(sourceText, listener, textColorHighLight, isUnderlineText);
    }

    /** Drops the other spans; links keep the text's link style. */
    public static SpannableStringBuilder setURLSpan(Spanned sourceText, UrlSpan.UrlClickListener listener) {
        return HtmlSpanUtils.setURLSpan(sourceText, listener);
    }
}
