/*
 * Holder for posts that cannot be recognised: it hides the avatar and shows a fixed tip whose
 * embedded phrase is coloured and clickable, with the click handled by UpdateTipSpan.
 */
package me.garsavio.base.adapter;

import android.content.Context;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import de.greenrobot.event.EventBus;
import me.garsavio.base.R;
import me.garsavio.g7anno.annotation.ViewBinding;
import me.garsavio.model.data.ProblemPost;

public class QAUnknownHolder extends QABaseViewHolder {

	@ViewBinding(idStr = "myproblem_system_hint_textview")
	public TextView mContentView;

	public QAUnknownHolder(final EventBus eventBus) {
		super(eventBus);
	}

	@Override
	protected int getContentViewLayout(Context context, ProblemPost post) {
		return R.layout.layout_myproblem_system_hint;
	}

	@Override
	protected void showContentView(Context context, final ProblemPost post) {
		mAvatarView.setVisibility(View.GONE);
		UpdateTipSpan span = new UpdateTipSpan(this, context);
		final String text = context.getString(R.string.qa_unrecognized_tip);
		final String spanText = context
				.getString(R.string.qa_unrecognized_tip_span);
		final int spanTextLen = spanText.length();
		// The tip string must contain the span string; pre is where it starts. For example, if the
		// phrase begins at index 10 and is 4 characters long, both spans cover 10 up to 14.
		final int pre = text.indexOf(spanText);
		final SpannableStringBuilder builder = new SpannableStringBuilder(text);
		builder.setSpan(span, pre, pre + spanTextLen, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
		builder.setSpan(
				new ForegroundColorSpan(context.getResources().getColor(
						R.color.span_color_for_unrecognized_message)), pre,
				pre + spanTextLen, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
		// LinkMovementMethod is what makes the ClickableSpan respond to taps; without it the
		// phrase would only be coloured.
		mContentView.setMovementMethod(LinkMovementMethod.getInstance());
		mContentView.setText(new SpannableString(builder));
		
	}

}
