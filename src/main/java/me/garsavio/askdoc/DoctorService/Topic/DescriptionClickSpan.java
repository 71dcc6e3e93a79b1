/*
 * Clickable span in the fragment's text that draws in the color resource R.color.A1 without an
 * underline. On tap it shows an alert dialog with the full topic description and a single
 * acknowledge button.
 */
package me.garsavio.askdoc.DoctorService.Topic;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import me.garsavio.askdoc.R;
import me.garsavio.widget.dialog.CYAlertDialogFragment;

final class DescriptionClickSpan extends ClickableSpan {
    final TopicRepliesFragment fragment;

    DescriptionClickSpan(TopicRepliesFragment topicRepliesFragment) {
        this.fragment = topicRepliesFragment;
    }

    @Override
    public final void updateDrawState(TextPaint ds) {
        // updateDrawState runs each time the span is drawn and replaces the default link styling.
        ds.setColor(this.fragment.getResources().getColor(R.color.A1));
        ds.setUnderlineText(false);
    }

    @Override
    public final void onClick(View view) {
        // The dialog goes through the child fragment manager under the tag description, so it
        // follows this fragment's lifecycle.
        new CYAlertDialogFragment().setMessage(this.fragment.getString(R.string.topic_full_description)).setButtons(this.fragment.getString(R.string.general_i_know)).show(this.fragment.getChildFragmentManager(), "description");
    }
}
