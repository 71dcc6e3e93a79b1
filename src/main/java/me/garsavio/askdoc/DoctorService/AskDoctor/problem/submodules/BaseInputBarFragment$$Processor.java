/*
 * Supplies BaseInputBarFragment's layout and view bindings by resource name rather than by
 * generated ids. layoutResource resolves the input_bottom_bar_v2 layout in the host package.
 * bindViewsInternal fills each @ViewBinding field, passing the field's current value to getView
 * and casting the result to the field's widget type.
 */
package me.garsavio.askdoc.DoctorService.AskDoctor.problem.submodules;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import me.garsavio.g7anno.processor.V4FragmentProcessor;

public class BaseInputBarFragment$$Processor<T extends BaseInputBarFragment> extends V4FragmentProcessor<T> {

    @Override
    protected int layoutResource(T box, Context context) {
        // getIdentifier returns 0 when no layout of that name exists in the context's package, and
        // this method then returns that 0.
        return box.getResources().getIdentifier("input_bottom_bar_v2", "layout", context.getPackageName());
    }

    @Override
    protected void bindViewsInternal(T box, View source) {
        box.mEtInputView = ((EditText) getView(source, "input_bottom_bar_et_input", box.mEtInputView));
        box.mSendButton = ((Button) getView(source, "input_bottom_bar_button_send", box.mSendButton));
        box.mIvVoiceButton = ((ImageView) getView(source, "input_bottom_bar_iv_voice", box.mIvVoiceButton));
        box.mIvPictureButton = ((ImageView) getView(source, "input_bottom_bar_iv_picture", box.mIvPictureButton));
        box.mIvEmojiButton = ((ImageView) getView(source, "input_bottom_bar_iv_emoji", box.mIvEmojiButton));
        box.mIvMoreButton = ((ImageView) getView(source, "input_bottom_bar_iv_more", box.mIvMoreButton));
        box.mRlMoreLayout = ((RelativeLayout) getView(source, "input_bottom_bar_rl_more_layout", box.mRlMoreLayout));
        // The badge field is a plain View, so no cast is applied here.
        box.mMoreBadge = getView(source, "input_bottom_bar_view_more_badge", box.mMoreBadge);
        box.mIvAlert = ((ImageView) getView(source, "input_bottom_bar_iv_alert", box.mIvAlert));
    }
}
