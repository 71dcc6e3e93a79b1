/*
 * Callback for a gift-list request made from the input bar: it hands the returned list to the
 * rewards dialog together with the lecture id captured when the request was made.
 */
package me.garsavio.live;

import me.garsavio.live.regards.LiveRewardsDialogFragment;
import me.garsavio.live.regards.modals.SendRegardsModel;
import me.garsavio.live.regards.modals.jsons.GiftListObject;

final class GiftListCallback implements SendRegardsModel.GiftListListener {

    final String lectureId;
    final LiveRewardsDialogFragment rewardsDialog;
    final LiveInputBarFragment inputBarFragment;

    GiftListCallback(LiveInputBarFragment inputBarFragment, LiveRewardsDialogFragment rewardsDialog, String lectureId) {
        this.inputBarFragment = inputBarFragment;
        this.rewardsDialog = rewardsDialog;
        this.lectureId = lectureId;
    }

    @Override
    public final void onGiftListListener(GiftListObject giftListObject, Exception e) {
        // The exception is not examined; the dialog gets the list object exactly as delivered.
        rewardsDialog.setGiftList(giftListObject, this.lectureId);
    }
}
