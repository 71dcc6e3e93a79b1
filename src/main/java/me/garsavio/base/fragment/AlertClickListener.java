/*
 * Click handler that hides the input bar fragment's alert icon, then stores true under one
 * preference key and the click time in epoch milliseconds under a second key, both through the
 * fragment's activity.
 */
package me.garsavio.base.fragment;

import android.view.View;

import me.garsavio.G7Annotation.Utils.PreferenceUtils;

final class AlertClickListener implements View.OnClickListener {
    final BaseInputBarFragment inputBarFragment;

    AlertClickListener(BaseInputBarFragment fragment) {
        this.inputBarFragment = fragment;
    }
    @Override
    public final void onClick(View view) {
        this.inputBarFragment.mIvAlert.setVisibility(View.GONE);
        PreferenceUtils.set(this.inputBarFragment.getActivity(), "KEY_TRIGGER_FIXED_ASK_MORE_ALERT", true);
        PreferenceUtils.set(this.inputBarFragment.getActivity(), "KEY_TRIGGER_FIXED_ASK_MORE_ALERT_TIME", System.currentTimeMillis());
    }
}
