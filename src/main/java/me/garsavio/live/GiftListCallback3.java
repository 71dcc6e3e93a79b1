/*
 * Receives the gift list for a rewards dialog and hands it to that dialog together with the
 * lecture id of the fragment's live room.
 */
package me.garsavio.live;

import me.garsavio.live.regards.LiveRewardsDialogFragment;
import me.garsavio.live.regards.modals.SendRegardsModel;
import me.garsavio.live.regards.modals.jsons.GiftListObject;

final class GiftListCallback3 implements SendRegardsModel.GiftListListener {
    final LiveVideoFragment2 mFragment;
    final LiveRewardsDialogFragment mDialogFragment;

    @Override
    public final void onGiftListListener(GiftListObject giftListObject, Exception exception) {
        // The exception is not checked, and the lecture id is read from the fragment's live detail
        // when the reply arrives, not when the request was made.
        this.mDialogFragment.setGiftList(giftListObject, this.mFragment.mLiveDetail.roomInfo.lectureId);
    }

    GiftListCallback3(LiveVideoFragment2 liveVideoFragment2, LiveRewardsDialogFragment liveRewardsDialogFragment) {
        this.mFragment = liveVideoFragment2;
        this.mDialogFragment = liveRewardsDialogFragment;
    }
}
