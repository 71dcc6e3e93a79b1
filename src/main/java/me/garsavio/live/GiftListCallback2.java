/*
 * Receives the loaded gift list and hands it to the rewards dialog together with the lecture id of
 * the fragment's current room. The result goes on to setGiftList unchanged, null included,
 * whatever the error argument holds.
 */
package me.garsavio.live;

import me.garsavio.live.regards.LiveRewardsDialogFragment;
import me.garsavio.live.regards.modals.SendRegardsModel;
import me.garsavio.live.regards.modals.jsons.GiftListObject;

final class GiftListCallback2 implements SendRegardsModel.GiftListListener {

    final LiveVideoFragment fragment;
    final LiveRewardsDialogFragment rewardsDialog;

    GiftListCallback2(LiveVideoFragment fragment, LiveRewardsDialogFragment rewardsDialog) {
        this.fragment = fragment;
        this.rewardsDialog = rewardsDialog;
    }

    @Override
    public void onGiftListListener(GiftListObject result, Exception error) {
        rewardsDialog.setGiftList(result, fragment.mRoomInfo.lectureId);
    }
}
