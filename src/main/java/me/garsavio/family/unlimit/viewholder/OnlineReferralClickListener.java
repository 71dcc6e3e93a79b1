/*
 * Click handler for a referral card that calls NV.o with the context,
 * OnlineReferralDetailActivity's class and the pair "z0" with the message's referral id.
 */
package me.garsavio.family.unlimit.viewholder;

import android.content.Context;
import android.view.View;

import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.family.referral.OnlineReferralDetailActivity;
import me.garsavio.family.unlimit.model.UnlimitMsg;

final class OnlineReferralClickListener implements View.OnClickListener {
    final Context context;
    final UnlimitOnlineReferralViewHolder referralHolder;
    final UnlimitMsg msg;

    OnlineReferralClickListener(UnlimitOnlineReferralViewHolder holder, Context context,
            UnlimitMsg msg) {
        this.referralHolder = holder;
        this.context = context;
        this.msg = msg;
    }

    @Override
    public final void onClick(View v) {
        // The id is read from the stored message on each click, so it reflects msg.content at that
        // moment.
        NV.o(this.context, OnlineReferralDetailActivity.class, "z0", this.msg.content.referralId);
    }
}
