/*
 * Send handler for the input bar. It trims the typed text, rejects empty input with a toast, and
 * otherwise wraps the text as a post for the fragment's first-post check. A post that passes
 * clears the field and is posted as a TextEvent; one that fails shows a too-short toast and logs
 * an analytics event.
 */
package me.garsavio.base.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import me.garsavio.analytics.flurry.FlurryLogger;
import me.garsavio.base.AppResources;
import me.garsavio.model.data.ProblemPost;

final class SendClickListener implements BaseInputBarFragment.OnSendClickListener {
    final BaseInputBarFragment inputBarFragment;

    SendClickListener(BaseInputBarFragment fragment) {
        this.inputBarFragment = fragment;
    }
    @Override
    public final void onClick(View editText, View view1) {
        // The cast is unchecked, so the first argument must be an EditText or this throws
        // ClassCastException.
        EditText editText2 = (EditText)editText;
        // Trimming means input of only spaces, such as "   ", becomes empty and gets the
        // empty-input toast.
        String msgValue = editText2.getText().toString().trim();
        if (TextUtils.isEmpty(msgValue)) {
            this.inputBarFragment.showToast(AppResources.StringRes.problem_init_input_empty_msg);
        } else {
            ProblemPost problemPost = ProblemPost.createTextPost(msgValue);
            boolean validatePostResult = this.inputBarFragment.checkFirstTextPost(this.inputBarFragment.getActivity(), problemPost);
            if (validatePostResult) {
                editText2.setText("");
                this.inputBarFragment.mEventBus.post(new BaseInputBarFragment.TextEvent(msgValue));
            } else {
                this.inputBarFragment.showToast(AppResources.StringRes.myproblem_alert_content_too_short);
                FlurryLogger.logFlurry("AskUsageAlert", "type", "text_short");
            }
        }
    }
}
