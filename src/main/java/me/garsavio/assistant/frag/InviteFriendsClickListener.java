/*
 * Forwards every click on the view it is attached to into
 * PedometerActiveFragment.onInviteFriendsClick, passing the clicked view through, so all the
 * handling lives in the fragment.
 */
package me.garsavio.assistant.frag;

import android.view.View;

final class InviteFriendsClickListener implements View.OnClickListener {
    InviteFriendsClickListener(PedometerActiveFragment$$Processor $processor, PedometerActiveFragment fragment) {
        this.processor = $processor;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        fragment.onInviteFriendsClick(view);
    }

    private final PedometerActiveFragment$$Processor processor;
    private final PedometerActiveFragment fragment;
}
