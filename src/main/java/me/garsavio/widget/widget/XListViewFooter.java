package me.garsavio.widget.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import me.garsavio.widget.R;

/**
 * Load-more footer of a list. Pulling up past its end raises its bottom margin; the state says
 * what it shows: 0 load more, 1 release to load, 2 loading.
 */
public class XListViewFooter extends LinearLayout {

	public static final int STATE_NORMAL = 0;
	public static final int STATE_READY = 1;
	public static final int STATE_LOADING = 2;

	private View mContentView;
	private ProgressBar mProgressBar;
	private TextView mHintView;
	private int mState = STATE_NORMAL;

	public XListViewFooter(Context context) {
		super(context);
		initView(context);
	}

	public XListViewFooter(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	private void initView(Context context) {
		// Inflated without a parent, so its layout params are set after adding.
		LinearLayout moreView = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.xlistview_footer_widget, null);
		addView(moreView);
		moreView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		mContentView = moreView.findViewById(R.id.xlistview_footer_content);
		mProgressBar = (ProgressBar) moreView.findViewById(R.id.xlistview_footer_progressbar);
		mHintView = (TextView) moreView.findViewById(R.id.xlistview_footer_hint_textview);
		setState(STATE_NORMAL);
	}

	public void setState(int state) {
		mState = state;
		// INVISIBLE keeps its space so the hint does not shift when loading starts.
		mProgressBar.setVisibility(state == STATE_LOADING ? View.VISIBLE : View.INVISIBLE);
		if (state == STATE_READY) {
			mHintView.setText(R.string.xlistview_footer_hint_ready);
		} else if (state == STATE_LOADING) {
			mHintView.setText(R.string.xlistview_footer_hint_loading);
		} else {
			mHintView.setText(R.string.xlistview_footer_hint_normal);
		}
	}

	/**
	 * Hides the hint text for good; only the progress bar still shows while loading.
	 */
	public void hideHint() {
		mHintView.setVisibility(View.GONE);
	}

	/**
	 * True once the footer was pulled far enough to load more on release.
	 */
	public boolean needRefresh() {
		return mState == STATE_READY;
	}

	public void setBottomMargin(int height) {
		// Negative heights are ignored, so the margin never drops below 0.
		if (height < 0) {
			return;
		}
		// The margin sits on the content view, so the footer grows below its content.
		LayoutParams lp = (LayoutParams) mContentView.getLayoutParams();
		lp.bottomMargin = height;
		mContentView.setLayoutParams(lp);
	}

	public int getBottomMargin() {
		LayoutParams lp = (LayoutParams) mContentView.getLayoutParams();
		return lp.bottomMargin;
	}

	/**
	 * Hides the footer, keeping no room for it.
	 */
	public void hide() {
		LayoutParams lp = (LayoutParams) mContentView.getLayoutParams();
		// Height 0 rather than GONE; show() restores wrap content, and the bottom margin is left
		// alone.
		lp.height = 0;
		mContentView.setLayoutParams(lp);
	}

	public void show() {
		LayoutParams lp = (LayoutParams) mContentView.getLayoutParams();
		lp.height = LayoutParams.WRAP_CONTENT;
		mContentView.setLayoutParams(lp);
	}
}
