/*
 * Lays out one health value row: it inflates a cell layout into itself, then sizes a value text
 * view to a pixel width chosen by the caller or by the text's own measured width. During measure
 * it records the indicator container's width. If a Strategy was set, it hands that width to the
 * strategy once and measures again so the widths the strategy sets take effect. The strategy is
 * cleared after one use, so it must be set again before each layout that needs it.
 */
package me.garsavio.assistant.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import me.garsavio.assistant.AppResources;

public class HealthItemView extends RelativeLayout {

    /**
     * One-shot: onMeasure clears it after compute runs.
     */
    private Strategy mStrategy;
    /**
     * Zero until the first measure pass, then the indicator container's measured width from the
     * latest pass.
     */
    private int mTotalWidth;
    public LinearLayout mHealthIndicatorContainer;
    public TextView mHealthValueTextView;
    public TextView mHealthValue1TextView;

    public HealthItemView(Context context) {
        super(context);

        init(context);
    }

    public HealthItemView(Context context, AttributeSet attrs) {
        super(context, attrs);

        init(context);
    }

    public HealthItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        init(context);
    }

    /**
     * Inflates with attachToRoot true, so the cell's views become children of this view and
     * findViewById finds them right away.
     */
    private void init(Context context) {
        LayoutInflater.from(context).inflate(AppResources.layout.cell_health_item, this, true);
        mHealthIndicatorContainer = (LinearLayout) findViewById(AppResources.id.health_indicator_container);;
        mHealthValueTextView = (TextView) findViewById(AppResources.id.health_value);
        mHealthValue1TextView = (TextView) findViewById(AppResources.id.health_value1);
    }

    public void setStrategy(final Strategy strategy) {
        this.mStrategy = strategy;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        mTotalWidth = mHealthIndicatorContainer.getMeasuredWidth();

        if (mStrategy != null) {
            mStrategy.compute(mTotalWidth);
            // Measures a second time because compute may change child sizes; without this, the
            // first pass's sizes would stand.
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);

            mStrategy = null;
        }
    }

    public int getTotalWidth() {
        return mTotalWidth;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);

    }

    /**
     * When isTakeWidth is true, the main view shows the text at the given width and the second
     * view is gone. Otherwise the main view is emptied but keeps the width as a spacer, and the
     * text shows in the second view.
     */
    public void setValue(String value, int width, boolean isTakeWidth) {
        if (isTakeWidth) {
            mHealthValueTextView.setText(value);
            setWidth(mHealthValueTextView, width);
            mHealthValue1TextView.setVisibility(View.GONE);
        } else {
            mHealthValue1TextView.setText(value);
            mHealthValue1TextView.setVisibility(View.VISIBLE);
            setWidth(mHealthValueTextView, width);
            mHealthValueTextView.setText("");
        }
    }

    /**
     * Uses the larger of width and the text's natural width, always on the isTakeWidth path. With
     * text measuring 120 px, width 80 gives 120 and width 200 gives 200.
     */
    public void setValue(String value, int width) {
        int valueWidth = getDisplayLength(value);
        if (width <= valueWidth) {
            setValue(value, valueWidth, true);
        } else {
            setValue(value, width, true);
        }
    }

    /**
     * Measures with UNSPECIFIED specs so the text is not constrained; as a side effect, the value
     * is left set on the main view.
     */
    public int getDisplayLength(String value) {
        int widthMeasureSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        int heightMeasureSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);

        mHealthValueTextView.setText(value);
        mHealthValueTextView.measure(widthMeasureSpec, heightMeasureSpec);
        return mHealthValueTextView.getMeasuredWidth();
    }

    private void setWidth(TextView tv, int width) {
        // -1 is MATCH_PARENT for the height. New params replace any margins or weight the view had
        // before.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(width, -1);
        tv.setLayoutParams(lp);
    }

    /**
     * compute receives the indicator container's width during onMeasure.
     */
    public interface Strategy {;
        public void compute(int totalWidth);
    }
}
