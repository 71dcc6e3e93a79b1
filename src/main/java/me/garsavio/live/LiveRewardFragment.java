/*
 * Shows a live session's thanks and praise counts, taken from the LiveInfo argument in
 * onViewCreated and later from updateLiveInfo.
 */
package me.garsavio.live;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import de.greenrobot.event.EventBus;
import me.garsavio.base.fragment.CYDoctorFragment;
import me.garsavio.g7anno.annotation.ContentView;
import me.garsavio.g7anno.annotation.IntentArgs;
import me.garsavio.g7anno.annotation.ViewBinding;
import me.garsavio.live.model.LiveDetail;

@ContentView(idStr = "fragment_live_reward")
public class LiveRewardFragment extends CYDoctorFragment {

    @ViewBinding(idStr = "live_reward_tv_thank")
    protected TextView mThankView;

    @ViewBinding(idStr = "live_reward_tv_praise")
    protected TextView mPraiseView;

    @IntentArgs(key = "z13")
    protected LiveDetail.LiveInfo mLiveInfo;

    @IntentArgs(key = "ARG_LIVE_EVENT_BUS")
    protected EventBus mEventBus;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Inside a FrameLayout the view is pinned to the bottom of its parent.
        if (view.getParent() instanceof FrameLayout) {
            FrameLayout.LayoutParams flp = (FrameLayout.LayoutParams) view.getLayoutParams();
            flp.gravity = Gravity.BOTTOM;
            view.setLayoutParams(flp);
        }
        if (mLiveInfo != null) {
            // Each count follows a fixed label; for example, an mThanksNum of 5 shows as the
            // thanks label followed by 5.
            mThankView.setText("心意" + mLiveInfo.mThanksNum);
            mPraiseView.setText("赞" + mLiveInfo.mSupportNum);
        }
    }

    public void updateLiveInfo(LiveDetail.LiveInfo info) {
        // The info is kept even when the fragment is not added, so onViewCreated can show it once
        // the view exists.
        mLiveInfo = info;
        if (!isAdded()) {
            return;
        }
        // A null info leaves the current counts on screen.
        if (mLiveInfo != null) {
            mThankView.setText("心意" + mLiveInfo.mThanksNum);
            mPraiseView.setText("赞" + mLiveInfo.mSupportNum);
        }
    }


}
