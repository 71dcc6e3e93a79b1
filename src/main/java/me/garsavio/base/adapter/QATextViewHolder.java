/*
 * Holder for plain text chat rows: it supplies the text cell layout and hands each post to its
 * QATextView along with the event bus; the generated processor fills mTextView.
 */
package me.garsavio.base.adapter;

import android.content.Context;
import android.view.View;

import de.greenrobot.event.EventBus;
import me.garsavio.base.R;
import me.garsavio.base.view.QATextView;
import me.garsavio.g7anno.annotation.ViewBinding;
import me.garsavio.model.data.ProblemPost;

/**
 * 问答中的文字聊天
 * 
 */
public class QATextViewHolder extends QABaseViewHolder {

	@ViewBinding(idStr = "qa_text_view")
	protected QATextView mTextView;

	public QATextViewHolder(final EventBus eventBus) {
		super(eventBus);
	}

	@Override
	protected void showContentView(Context context, ProblemPost post) {
		// System posts hide the avatar and left-side posts show it; any other post leaves its
		// visibility unchanged.
		if (post.isSystemPost()) {
			mAvatarView.setVisibility(View.GONE);

		} else if (post.mIsLeftMessage) {
			mAvatarView.setVisibility(View.VISIBLE);

		}

		mTextView.initTextView(post, mEventBus);
	}

	@Override
	protected int getContentViewLayout(Context context, ProblemPost post) {
		return R.layout.cell_qa_item_text;
	}

}
