/*
 * Connects Invite2MakeGoldFragment to its views and broadcasts. It resolves the layout by name and
 * attaches click listeners to the two share buttons that call back into the fragment. It also
 * looks up the fragment's TextView fields by id, and registers the share-success action so that
 * broadcast is routed to onWXResultReturn.
 */
package me.garsavio.askdoc.DoctorService.Invite;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import me.garsavio.g7anno.processor.V4FragmentProcessor;

public class Invite2MakeGoldFragment$$Processor<T extends Invite2MakeGoldFragment> extends V4FragmentProcessor<T> {
	@Override
	protected int layoutResource(T host, Context inflator) {
		return host.getResources().getIdentifier("fragment_invite_to_make_gold", "layout", inflator.getPackageName());
	}

	@Override
	protected void bindViewsInternal(final T host, final View container) {
		View view;
		view = getView(container, "invite_gold_textview_sms_share", null);
		// If the button is absent from the layout, no listener is attached and tapping it does
		// nothing.
		if (view != null) {
			view.setOnClickListener(new SmsShareClickListener(this, host));
		}
		view = getView(container, "invite_gold_textview_weixin_share", null);
		if (view != null) {
			view.setOnClickListener(new WxShareClickListener(this, host));
		}
		// The field's current value is the fallback passed to getView.
		host.mSMSReturn = (android.widget.TextView) getView(container, "invite_gold_text_return_sms", host.mSMSReturn);
		host.mWXReturn = (android.widget.TextView) getView(container, "invite_gold_text_return_wx", host.mWXReturn);
		host.mRecommand = (android.widget.TextView) getView(container, "invite_gold_text_return_wx", host.mRecommand);
	}

@Override
	protected String[] getBroadcastActions(T host) {
		// This action string must match the one in the fragment's @BroadcastResponder and the case
		// below.
		return new String[]{"me.garsavio.cyauth.share.CYShare.SHARE_SUCCEED_FILTER"};
	}

	@Override
	public void onReceiveBroadcastInternal(final T host, Intent intent) {
		String action = intent.getAction();

		// Only the single registered action is handled, and any other action is ignored.
		switch (action) {
		case "me.garsavio.cyauth.share.CYShare.SHARE_SUCCEED_FILTER":
			host.onWXResultReturn(host.getActivity(), intent);
			break;
		default:
			break;
		}
	}


}
