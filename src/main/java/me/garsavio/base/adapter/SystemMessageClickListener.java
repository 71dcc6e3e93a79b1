/*
 * Click listener for system message rows that opens the post's own mUrl through the holder's
 * JumpWithUrl, where CardClickListener uses the common card's URL.
 */
package me.garsavio.base.adapter;

import android.content.Context;
import android.view.View;

import me.garsavio.model.data.ProblemPost;

final class SystemMessageClickListener implements View.OnClickListener {

	final QASystemMessageViewHolder holder;
	final Context context;
	final ProblemPost post;
	
	SystemMessageClickListener(final QASystemMessageViewHolder holder, final Context context, final ProblemPost post) {
		this.holder = holder;
		this.context = context;
		this.post = post;
	}
	
	@Override
	public final void onClick(View view) {
		holder.JumpWithUrl(context, post.mUrl);
	}
}
