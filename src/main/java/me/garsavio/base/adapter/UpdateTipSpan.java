/*
 * Clickable span that sends a local broadcast with the show-update-tip action through
 * LocalBroadcastManager, so only receivers in this app's process get it.
 */
package me.garsavio.base.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.text.style.ClickableSpan;
import android.view.View;

final class UpdateTipSpan extends ClickableSpan {

	final QAUnknownHolder holder;
	final Context context;

	UpdateTipSpan(final QAUnknownHolder holder, final Context context) {
		this.holder = holder;
		this.context = context;
	}

	@Override
	public final void onClick(View view) {
		LocalBroadcastManager.getInstance(context).sendBroadcast(
				new Intent("me.garsavio.GarsavioIntent.ACTION_QA_SHOW_UPDATE_TIP"));
	}
}
