/*
 * Draws the adapter's sections as a column of letters in a right strip mIndexWidth wide, over the
 * rows, and takes touches in that strip to jump the list. Both drawing and touch go through
 * getSections, which finds the SectionIndexer behind any header wrapper and yields an empty array
 * when there is none, so with no indexer the view acts as a plain ListView.
 */
package me.garsavio.widget.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.Adapter;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.SectionIndexer;

/**
 * ListView with a column of section letters on its right edge, taken from an adapter that is a
 * SectionIndexer; touching a letter jumps to its section.
 */
public class IndexableListView extends ListView {

    private boolean mIndexableEnabled = false;
    /**
     * Rows before the adapter's first row, such as headers, added to each section position.
     */
    private int mPositionOffset = 0;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mIndexWidth;

    public IndexableListView(Context context) {
        this(context, null);
    }

    public IndexableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        // Index strip 20 dp wide, text 11 dp.
        mIndexWidth = 20 * density;
        mPaint.setColor(Color.GRAY);
        mPaint.setTextSize(11 * density);
        mPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setIndexableEnabled(boolean enabled, int positionOffset) {
        mIndexableEnabled = enabled;
        mPositionOffset = positionOffset;
        invalidate();
    }

    private SectionIndexer getIndexer() {
        Adapter adapter = getAdapter();
        // Adding headers or footers wraps the adapter, so the indexer is looked for in the wrapped
        // one.
        if (adapter instanceof HeaderViewListAdapter) {
            ListAdapter wrapped = ((HeaderViewListAdapter) adapter).getWrappedAdapter();
            adapter = wrapped;
        }
        return adapter instanceof SectionIndexer ? (SectionIndexer) adapter : null;
    }

    private Object[] getSections() {
        SectionIndexer indexer = getIndexer();
        Object[] sections = indexer == null ? null : indexer.getSections();
        return sections == null ? new Object[0] : sections;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Drawn after the rows, so the letters sit on top.
        super.dispatchDraw(canvas);
        Object[] sections = getSections();
        if (!mIndexableEnabled || sections.length == 0) {
            return;
        }
        float step = (float) getHeight() / sections.length;
        float x = getWidth() - mIndexWidth / 2;
        for (int i = 0; i < sections.length; i++) {
            // Each letter is centred in an equal band: height 600 with 6 sections gives bands of
            // 100 and letter i a baseline near 100 * i + 50.
            canvas.drawText(String.valueOf(sections[i]), x, step * i + step / 2 + mPaint.getTextSize() / 2, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        Object[] sections = getSections();
        if (mIndexableEnabled && sections.length > 0 && ev.getX() >= getWidth() - mIndexWidth) {
            int action = ev.getActionMasked();
            if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE) {
                // y 599 of 600 with 6 sections gives 5; a move above or below the list is clamped
                // to the first or last section. getIndexer is not null here, since sections is
                // non-empty.
                int section = (int) (ev.getY() / getHeight() * sections.length);
                section = Math.max(0, Math.min(sections.length - 1, section));
                setSelection(getIndexer().getPositionForSection(section) + mPositionOffset);
            }
            // Every event in the strip is consumed, so the list does not scroll under it.
            return true;
        }
        return super.onTouchEvent(ev);
    }
}
