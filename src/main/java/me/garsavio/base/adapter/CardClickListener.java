/*
 * Click listener that opens the URL of a post's common card through the holder's JumpWithUrl,
 * using the context and post it was built with.
 */
package me.garsavio.base.adapter;

import android.content.Context;
import android.view.View;

import me.garsavio.model.data.ProblemPost;

final class CardClickListener implements View.OnClickListener {

	final QACommonCardViewHolder holder;
	final Context context;
	final ProblemPost post;

	CardClickListener(final QACommonCardViewHolder holder, final Context context, final ProblemPost post) {
		this.holder = holder;
		this.context = context;
		this.post = post;
	}

	@Override
	public final void onClick(View view) {
		holder.JumpWithUrl(context, post.mCommonCardInfo.mUrl);
	}
}
