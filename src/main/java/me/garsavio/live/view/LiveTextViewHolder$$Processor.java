/*
 * Binds LiveTextViewHolder's view fields by looking each one up under the same id string its
 * @ViewBinding annotation declares, through the generic processor's getView.
 * LiveTextViewHolder.setData reads these fields, so this binding has to run before any data is
 * set.
 */
package me.garsavio.live.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import me.garsavio.g7anno.processor.GeneralProcessor;
import me.garsavio.live.widget.LiveWebImageView;
import me.garsavio.widget.widget.MaxLinearLayout;

public class LiveTextViewHolder$$Processor<T extends LiveTextViewHolder> extends GeneralProcessor<T> {
	@Override
	protected void bindViewsInternal(T t, View contentView) {
		// Each lookup also receives the field's current value, and the result is cast to the
		// field's declared type. A layout that puts a view of a different class under one of these
		// ids therefore fails with ClassCastException.
		t.mTextView = (TextView) getView(contentView, "live_text_tv_text", t.mTextView);
		t.mReplyToLayout = (ViewGroup) getView(contentView, "live_text_layout_replyto", t.mReplyToLayout);
		t.mReplayToNameView = (TextView) getView(contentView, "live_text_tv_replyto_name", t.mReplayToNameView);
		t.mReplayToTextView = (TextView) getView(contentView, "live_text_tv_replyto_text", t.mReplayToTextView);
		t.mReplayToImageView = (LiveWebImageView) getView(contentView, "live_text_tv_replyto_image", t.mReplayToImageView);
		t.mMLLContent = (MaxLinearLayout) getView(contentView, "live_msg_layout_content", t.mMLLContent);
		t.mProgressBarRight = (ProgressBar) getView(contentView, "live_text_right_progressbar", t.mProgressBarRight);
		t.mIVRightFail = (ImageView) getView(contentView, "live_text_right_iv_fail", t.mIVRightFail);
	}

}
