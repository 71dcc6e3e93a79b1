package me.garsavio.cyutil.garsavio;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

/**
 * A link in text that reports its URL and text to a listener instead of opening a browser. Drawn
 * in the given color (the text's link color when none is given), underlined when asked.
 */
public class UrlSpan extends ClickableSpan {

    /**
     * Gets the span's URL and its text as a String; the text is null when the span was given none.
     */
    public interface UrlClickListener {
        void onClickUrl(String url, String text);
    }

    /** Same callback as UrlClickListener, under the name some callers implement. */
    public interface OnUrlClickListener extends UrlClickListener {
    }

    private final String mUrl;
    private final CharSequence mText;
    private final UrlClickListener mListener;
    private final int mColor;
    private final boolean mHasColor;
    private final boolean mUnderline;

    public UrlSpan(String url, CharSequence text, UrlClickListener listener) {
        // No color of its own, so the text keeps the link color; underlined.
        this(url, text, listener, 0, false, true);
    }

    public UrlSpan(String url, CharSequence text, UrlClickListener listener, int color, boolean underline) {
        this(url, text, listener, color, true, underline);
    }

    /**
     * hasColor tells "no color given" apart from color 0, which is itself a valid color
     * (transparent).
     */
    private UrlSpan(String url, CharSequence text, UrlClickListener listener, int color, boolean hasColor, boolean underline) {
        mUrl = url;
        mText = text;
        mListener = listener;
        mColor = color;
        mHasColor = hasColor;
        mUnderline = underline;
    }

    public String getUrl() {
        return mUrl;
    }

    @Override
    public void onClick(View widget) {
        // A span without a listener does nothing when clicked.
        if (mListener != null) {
            mListener.onClickUrl(mUrl, mText == null ? null : mText.toString());
        }
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // The superclass sets the link color and an underline; the lines below override both.
        super.updateDrawState(ds);
        if (mHasColor) {
            ds.setColor(mColor);
        }
        ds.setUnderlineText(mUnderline);
    }
}
