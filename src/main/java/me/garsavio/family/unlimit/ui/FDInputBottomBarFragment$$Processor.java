/*
 * Connects FDInputBottomBarFragment to its views by resource name. layoutResource looks up the
 * layout identifier at runtime in the context's package. bindViewsInternal then finds each named
 * view inside the inflated view and stores it in the fragment's matching field, casting to the
 * field's widget type.
 */
package me.garsavio.family.unlimit.ui;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import me.garsavio.g7anno.processor.V4FragmentProcessor;

public class FDInputBottomBarFragment$$Processor<T extends FDInputBottomBarFragment>
  extends V4FragmentProcessor<T>
{
  protected int layoutResource(T t, Context context)
  {
    // getIdentifier returns 0 when no layout of that name exists in the package, so a renamed
    // resource is only noticed at runtime.
    return t.getResources().getIdentifier("input_bottom_bar_v2", "layout", context.getPackageName());
  }

  protected void bindViewsInternal(T t, View view)
  {
    t.mInputLayout = ((LinearLayout)getView(view, "input_bottom_bar_layout_input", t.mInputLayout));
    t.mEtInputView = ((EditText)getView(view, "input_bottom_bar_et_input", t.mEtInputView));
    t.mSendButton = ((Button)getView(view, "input_bottom_bar_button_send", t.mSendButton));
    t.mIvVoiceButton = ((ImageView)getView(view, "input_bottom_bar_iv_voice", t.mIvVoiceButton));
    t.mIvPictureButton = ((ImageView)getView(view, "input_bottom_bar_iv_picture", t.mIvPictureButton));
    t.mIvEmojiButton = ((ImageView)getView(view, "input_bottom_bar_iv_emoji", t.mIvEmojiButton));
    t.mIvMoreButton = ((ImageView)getView(view, "input_bottom_bar_iv_more", t.mIvMoreButton));
    t.mRlMoreLayout = ((RelativeLayout)getView(view, "input_bottom_bar_rl_more_layout", t.mRlMoreLayout));
    // The badge field is a plain View, so unlike the other views it needs no cast.
    t.mMoreBadge = getView(view, "input_bottom_bar_view_more_badge", t.mMoreBadge);
  }
}
