/*
 * Supplies the inflation and binding steps for BaseInputBarFragment and its subclasses.
 * layoutResource resolves the bar's layout by name at run time, and bindViewsInternal fills the
 * fragment's widget fields from the inflated root, using string id names that match the field
 * annotations.
 */
package me.garsavio.base.fragment;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import me.garsavio.g7anno.processor.V4FragmentProcessor;

public class BaseInputBarFragment$$Processor<T extends BaseInputBarFragment> extends V4FragmentProcessor<T> {
    @Override
    protected int layoutResource(T obj, Context context) {
        // The layout is resolved through getIdentifier in the app's package rather than through a
        // compiled R constant, and an unknown name yields 0.
        return obj.getResources().getIdentifier("input_bottom_bar_v2", "layout", context.getPackageName());
    }

    @Override
    protected void bindViewsInternal(T obj, View root) {
        // Each lookup passes the field's current value as the third argument and casts the result
        // to the field type, so a view of another class under that id throws ClassCastException.
        obj.mEtInputView = (EditText) getView(root, "input_bottom_bar_et_input", obj.mEtInputView);
        obj.mSendButton = (Button) getView(root, "input_bottom_bar_button_send", obj.mSendButton);
        obj.mIvVoiceButton = (ImageView) getView(root, "input_bottom_bar_iv_voice", obj.mIvVoiceButton);
        obj.mIvPictureButton = (ImageView) getView(root, "input_bottom_bar_iv_picture", obj.mIvPictureButton);
        obj.mIvEmojiButton = (ImageView) getView(root, "input_bottom_bar_iv_emoji", obj.mIvEmojiButton);
        obj.mIvMoreButton = (ImageView) getView(root, "input_bottom_bar_iv_more", obj.mIvMoreButton);
        obj.mRlMoreLayout = (RelativeLayout) getView(root, "input_bottom_bar_rl_more_layout", obj.mRlMoreLayout);
        // No cast is needed here because mMoreBadge is a plain View.
        obj.mMoreBadge = getView(root, "input_bottom_bar_view_more_badge", obj.mMoreBadge);
        obj.mIvAlert = (ImageView) getView(root, "input_bottom_bar_iv_alert", obj.mIvAlert);
    }
}
