/*
 * An ImageSpan that draws a bitmap inline with text without changing the line's height. getSize
 * copies the paint's font metrics into the line metrics and reports the drawable's right bound as
 * the span's width. draw first places the drawable's bottom a small gap above the line bottom. It
 * then shifts it down by half the difference between the drawable height and the font height. Both
 * methods get the drawable through a weak-reference cache, which refetches it from getDrawable
 * once it has been collected.
 */
package me.garsavio.base.emoji;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.text.style.ImageSpan;

import java.lang.ref.WeakReference;

import me.garsavio.cyutil.os.AppUtils;

/**
 * 表情ImageSpan
 *
 *
 */

public final class EmojiImageSpan extends ImageSpan {
    private Context mContext;
    private static boolean DEBUG = false;

    public EmojiImageSpan(Context context, Bitmap b) {
        super(context, b);
        mContext = context;
    }

    @Override
    public final int getSize(Paint paint, CharSequence text,
                       int start, int end,
                       Paint.FontMetricsInt fm) {
        // The width returned is the bounds' right edge, which equals the drawable width when its
        // bounds start at x 0.
        Drawable d = getCachedDrawable();
        Rect rect = d.getBounds();

        // fm is null when the caller only needs the width. When it is given, copying the paint's
        // own metrics makes the line as tall as plain text, whatever the bitmap's size.
        if (fm != null) {
            Paint.FontMetricsInt fmPaint = paint.getFontMetricsInt();
            int fontHeight = fmPaint.ascent;
            fm.ascent = fontHeight;

            int fontDescent = fmPaint.descent;
            fm.descent = fontDescent;

            int fontTop = fmPaint.top;
            fm.top = fontTop;

            int fontBottom = fmPaint.bottom;
            fm.bottom = fontBottom;
        }
        return rect.right;
    }

    @Override
    public final void draw(@NonNull Canvas canvas, CharSequence text,
                     int start, int end, float x,
                     int top, int y, int bottom, @NonNull Paint paint) {
        
        Drawable b = getCachedDrawable();
        // save and restore wrap the translate so the offset does not carry over into later drawing
        // on the same canvas.
        canvas.save();

        int drawableHeight = b.getIntrinsicHeight();
        int fontAscent = paint.getFontMetricsInt().ascent;
        int fontDescent = paint.getFontMetricsInt().descent;

        // up is the space left in the line box after the drawable and a margin of one pixel plus
        // 1sp. For example, with bottom minus top of 60, a drawable height of 40 and 1sp equal to
        // 3px, up is 60 - 40 - 4 = 16.
        int up = (bottom - top) - drawableHeight - (1 + AppUtils.spToPx(mContext, 1));
        // This places the drawable's bottom bound at bottom minus up. Continuing the example with
        // bottom 60 and a bounds bottom of 40, transitionY is 60 - 16 - 40 = 4.
        int transitionY = bottom - up - b.getBounds().bottom;

        if (DEBUG) {
            StringBuilder debugMessage = new StringBuilder();
            debugMessage.append("drawableHeight: ");
            debugMessage.append(drawableHeight);
            debugMessage.append(", ");
            debugMessage.append("fontAscent: ");
            debugMessage.append(fontDescent);
            debugMessage.append(", ");
            debugMessage.append("fontDescent: ");
            debugMessage.append(fontDescent);
            debugMessage.append(", ");
            debugMessage.append("bottom: ");
            debugMessage.append(bottom);
            debugMessage.append(", ");
            debugMessage.append("top: ");
            debugMessage.append(top);
            debugMessage.append(", ");
            debugMessage.append("b.getBounds().bottom: ");
            debugMessage.append(b.getBounds().bottom);
            debugMessage.append(", ");
            debugMessage.append("b.getBounds().top: ");
            debugMessage.append(b.getBounds().top);
            debugMessage.append(", ");
            debugMessage.append("up: ");
            debugMessage.append(up);
        }

        // Ascent is negative, so this is the drawable height minus the font height. With height
        // 40, ascent -30 and descent 8, height is 40 - 8 - 30 = 2, so transitionY grows by 1 to 5.
        int height = drawableHeight - fontDescent + fontAscent;
        transitionY += (int) (height / 2);// 下移height/2
        canvas.translate(x, transitionY);

        b.draw(canvas);
        canvas.restore();
    }

    /**
     * getSize and draw both call this, so they share one drawable until the garbage collector
     * clears the weak reference.
     */
    private Drawable getCachedDrawable() {
        WeakReference<Drawable> wr = mDrawableRef;
        Drawable d = null;

        if (wr != null) {
            d = wr.get();
        }

        if (d == null) {
            d = getDrawable();
            mDrawableRef = new WeakReference<>(d);
        }

        return d;
    }

    private WeakReference<Drawable> mDrawableRef;
    
}
