/*
 * Wires a LiveInputBarFragment to its layout and arguments: the layout is resolved by name,
 * bindViewsInternal attaches click listeners and fills the view fields from the inflated view, and
 * parseExtrasInternal copies argument values into the fragment's fields.
 */
package me.garsavio.live;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import me.garsavio.g7anno.processor.V4FragmentProcessor;

public class LiveInputBarFragment$$Processor<T extends LiveInputBarFragment> extends V4FragmentProcessor<T> {
  protected int layoutResource(T target, Context context) {
    // Looks the layout up by resource name in the app's package at run time; getIdentifier yields
    // 0 when no resource of that name exists.
    return target.getResources().getIdentifier("fragment_live_input_bar", "layout", context.getPackageName());
  }

  protected void bindViewsInternal(T target, View source) {
    // Each clickable view gets its own listener built from this processor and the target; a view
    // missing from the layout is skipped rather than failing.
    View sendView = getView(source, "frag_live_inputbar_tv_send", null);
    if ( sendView != null ) {
      sendView.setOnClickListener(new SendClickListener(this, target));
    }
    View imageView = getView(source, "frag_live_inputbar_iv_img", null);
    if ( imageView != null ) {
      imageView.setOnClickListener(new PickImageClickListener(this, target));
    }
    View voiceView = getView(source, "frag_live_inputbar_iv_voice", null);
    if ( voiceView != null ) {
      voiceView.setOnClickListener(new AudioClickListener(this, target));
    }
    View thanksView = getView(source, "frag_live_inputbar_iv_thanks", null);
    if ( thanksView != null ) {
      thanksView.setOnClickListener(new ThankClickListener(this, target));
    }
    target.mIVImage = (ImageView) getView(source, "frag_live_inputbar_iv_img", target.mIVImage);
    target.mIVVoice = (ImageView) getView(source, "frag_live_inputbar_iv_voice", target.mIVVoice);
    target.mEditText = (EditText) getView(source, "frag_live_inputbar_et", target.mEditText);
    target.mSendView = (TextView) getView(source, "frag_live_inputbar_tv_send", target.mSendView);
    target.mGiftView = (ImageView) getView(source, "frag_live_inputbar_iv_thanks", target.mGiftView);
  }

  protected void parseExtrasInternal(T target, Bundle bundle) {
    // Every key is read with the field's current value as the default, so a missing key leaves
    // that field untouched, and a null bundle skips all of them. These are the same keys
    // LiveInputBarFragment.newInstance writes.
    if (bundle != null) {
      target.mLectureId = bundle.getString("ARG_LIVE_LECTURE_ID", target.mLectureId);
      target.mHideVoice = bundle.getBoolean("ARG_HIDE_VOICE", target.mHideVoice);
      target.mHideGift = bundle.getBoolean("ARG_HIDE_GIFT", target.mHideGift);
      target.mTabID = bundle.getString("f0", target.mTabID);
    }
  }
}
