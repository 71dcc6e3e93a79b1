/*
 * Header view whose inner container height is set directly by the list during a pull, and whose
 * hint and progress bar show one of three states. The container is added at height 0, and the
 * BOTTOM gravity keeps it at the bottom of the header. setState picks the hint text and uses
 * mPullText in the normal state when one is given. setPullText applies a new text at once only
 * while the header is normal.
 */
package me.garsavio.widget.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import me.garsavio.widget.R;

/**
 * Pull-to-refresh header of a list. Its height follows the pull; the state says what the hint
 * shows: 0 pull to refresh, 1 release to refresh, 2 refreshing.
 */
public class XListViewHeader extends LinearLayout {

	public static final int STATE_NORMAL = 0;
	public static final int STATE_READY = 1;
	public static final int STATE_REFRESHING = 2;

	private LinearLayout mContainer;
	private TextView mHintTextView;
	private ProgressBar mProgressBar;
	private int mState = STATE_NORMAL;
	/**
	 * Hint of the normal state when set (e.g. "load history" where pulling loads older items).
	 */
	private String mPullText;

	public XListViewHeader(Context context) {
		super(context);
		initView(context);
	}

	public XListViewHeader(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	private void initView(Context context) {
		// The container starts at height 0, so the header is hidden until pulled.
		LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0);
		mContainer = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.xlistview_header_widget, null);
		addView(mContainer, params);
		setGravity(android.view.Gravity.BOTTOM);
		// Finds views inside the container added just above.
		mHintTextView = (TextView) findViewById(R.id.xlistview_header_hint_textview);
		mProgressBar = (ProgressBar) findViewById(R.id.xlistview_header_progressbar);
		setState(STATE_NORMAL);
	}

	public void setState(int state) {
		if (state == STATE_REFRESHING) {
			// The progress bar shows only while refreshing; INVISIBLE keeps its space, so the hint
			// does not shift.
			mProgressBar.setVisibility(View.VISIBLE);
		} else {
			mProgressBar.setVisibility(View.INVISIBLE);
		}
		switch (state) {
			case STATE_READY:
				mHintTextView.setText(R.string.xlistview_header_hint_ready);
				break;
			case STATE_REFRESHING:
				mHintTextView.setText(R.string.xlistview_header_hint_loading);
				break;
			default:
				// A null mPullText falls back to the default normal hint.
				if (mPullText != null) {
					mHintTextView.setText(mPullText);
				} else {
					mHintTextView.setText(R.string.xlistview_header_hint_normal);
				}
				break;
		}
		// Stored after the views change, so setPullText sees the state that is currently shown.
		mState = state;
	}

	public void setPullText(String text) {
		mPullText = text;
		// In the other states the new text waits until the header next returns to normal.
		if (mState == STATE_NORMAL) {
			setState(STATE_NORMAL);
		}
	}

	public int getState() {
		return mState;
	}

	public void setVisiableHeight(int height) {
		// A pull that would shrink the container below 0, for example 5 plus a move of -12, ends
		// at 0.
		if (height < 0) {
			height = 0;
		}
		LayoutParams lp = (LayoutParams) mContainer.getLayoutParams();
		lp.height = height;
		mContainer.setLayoutParams(lp);
	}

	public int getVisiableHeight() {
		// The height last set in the layout params, not a measured height.
		return mContainer.getLayoutParams().height;
	}

	public void show() {
		mContainer.setVisibility(View.VISIBLE);
	}

	public void hide() {
		// GONE only hides the container; its layout height stays as it was.
		mContainer.setVisibility(View.GONE);
	}
}
