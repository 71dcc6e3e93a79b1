/*
 * Handles taps on URL spans in clickable system messages by choosing a screen from the type
 * string.
 */
package me.garsavio.base.adapter;

import android.content.Context;
import android.text.TextUtils;

import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.cyutil.garsavio.UrlSpan;

final class UrlClickListener implements UrlSpan.OnUrlClickListener {

	final QASystemClickableMessageHolder holder;
	final Context context;

	UrlClickListener(final QASystemClickableMessageHolder holder, final Context context) {
		this.holder = holder;
		this.context = context;
	}

	@Override
	public final void onClickUrl(String type, String value) {
		// A null or empty type does nothing. A type ending in /balance/home/ opens recharge, and
		// any other type opens the web view with the type passed under key z5.
		if (!TextUtils.isEmpty(type)) {
			if (type.endsWith("/balance/home/")) {
				final String action = "me.garsavio.GarsavioIntent.ACTION_RECHARGE";
				NV.o(context, action);
			} else {
				String action = "me.garsavio.GarsavioIntent.ACTION_OPEN_WEBVIEW";
				NV.o(context, action, "z5",
						type);
			}
		}
	}
}
