/*
 * Gift-list listener that hands the loaded gift list and the lecture id to the rewards dialog it
 * was built with.
 */
package me.garsavio.live;

import me.garsavio.live.regards.LiveRewardsDialogFragment;
import me.garsavio.live.regards.modals.SendRegardsModel;
import me.garsavio.live.regards.modals.jsons.GiftListObject;

final class GiftListCallback4
        implements SendRegardsModel.GiftListListener {
    final LiveBottomOptionFragment fragment;
    final LiveRewardsDialogFragment rewardsDialog;
    final String lectureId;

    GiftListCallback4(LiveBottomOptionFragment fragment, LiveRewardsDialogFragment rewardsDialog, String lectureId) {
        this.fragment = fragment;
        this.rewardsDialog = rewardsDialog;
        this.lectureId = lectureId;
    }

    @Override
    public final void onGiftListListener(GiftListObject giftListObject, Exception exception) {
        // The exception argument is not read; whatever list object arrives is passed on together
        // with the stored lecture id.
        this.rewardsDialog.setGiftList(giftListObject, this.lectureId);
    }
}
