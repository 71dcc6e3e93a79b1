/*
 * Holds a bubble width cap that setBubbleLen limits to a dimension resource. Until a positive cap
 * is set, measuring is left to LinearLayout; after that, the parent's width spec is narrowed to
 * the cap before LinearLayout measures.
 */
package me.garsavio.assistant.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import me.garsavio.assistant.AppResources;

public class TalkBubbleLayout extends LinearLayout {

    private int mBubbleLen;

    public TalkBubbleLayout(Context context) {
        super(context);
    }

    public TalkBubbleLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TalkBubbleLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setBubbleLen(int m) {
        // Limits the requested length to the assistant_tag_width_new dimension.
        if (m > this.getResources().getDimensionPixelSize(AppResources.Dimen.assistant_tag_width_new)) {
            m = this.getResources().getDimensionPixelSize(AppResources.Dimen.assistant_tag_width_new);
        }
        mBubbleLen = m;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        // Zero or a negative value, which is the default before setBubbleLen is called, means no
        // cap is applied.
        if (mBubbleLen <= 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }

        int wm = View.MeasureSpec.getMode(widthMeasureSpec);
        int ws = View.MeasureSpec.getSize(widthMeasureSpec);
        int newWs;
        // Uses the smaller of the cap and the parent's size and keeps the parent's mode; for
        // example, with a size of 300 and a cap of 500, 300 is used, and with a cap of 200, 200 is
        // used.
        if (mBubbleLen > ws) {
            newWs = View.MeasureSpec.makeMeasureSpec(ws, wm);
        } else {
            newWs = View.MeasureSpec.makeMeasureSpec(mBubbleLen, wm);
        }

        super.onMeasure(newWs, heightMeasureSpec);
    }
}
