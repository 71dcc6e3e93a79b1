package me.garsavio.live.regards;

import android.view.View;

/**
 * Slot tap: stores the slot index as mType, which SendClickListener later reads, then updates the
 * selection highlight and the send button's enabled state.
 */
final class TypeClickListener implements View.OnClickListener {
    final LiveRewardsDialogFragment fragment;
    final int typeIndex;
    TypeClickListener(LiveRewardsDialogFragment fragment, int typeIndex){
        this.fragment = fragment;
        this.typeIndex = typeIndex;
    }
    @Override
    public final void onClick(View v) {
        fragment.mType = typeIndex;
        fragment.chooseRegardsType(fragment.mType);
        fragment.checkSendColorState(fragment.mType);
    }

}
