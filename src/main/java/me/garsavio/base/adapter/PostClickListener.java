/*
 * Click listener that posts a PostSelectedEvent for its post on the holder's event bus, so bus
 * subscribers decide what happens.
 */
package me.garsavio.base.adapter;

import android.view.View;

import me.garsavio.model.data.ProblemPost;

final class PostClickListener implements View.OnClickListener {

	final QABaseViewHolder holder;
	final ProblemPost post;

	PostClickListener(final QABaseViewHolder holder, final ProblemPost post) {
		this.holder = holder;
		this.post = post;
	}

	@Override
	public final void onClick(View view) {
		holder.mEventBus.post(new QAEvents.PostSelectedEvent(post));
	}
}
