package me.garsavio.live;

import android.view.MotionEvent;
import android.view.View;

import me.garsavio.cyutil.os.AppUtils;
import me.garsavio.widget.widget.AudioRecordFragment;

/**
 * Touch listener for LiveFragment that, on each touch, hides the soft keyboard, removes the
 * audio-record fragment and clears any pending reply target.
 */
final class LiveFragmentTouchListener implements View.OnTouchListener {

    final LiveFragment liveFragment;

    LiveFragmentTouchListener(LiveFragment fragment) {
        this.liveFragment = fragment;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        AppUtils.hideSoftInput(this.liveFragment.getActivity());
        this.liveFragment.getCYDoctorActivity().removeFragment(AudioRecordFragment.class);
        // When no input bar fragment is found, both reply targets are left as they are.
        LiveInputBarFragment inputFragment = this.liveFragment.findFragment(LiveInputBarFragment.class);
        if (inputFragment != null) {
            // The input bar and the fragment each hold a reply target, so both are cleared
            // together.
            inputFragment.setReplyToMsg(null);
            this.liveFragment.mReplyToMsg = null;
        }
        // Returning false leaves the touch unconsumed, so the view still handles it normally.
        return false;
    }
}
