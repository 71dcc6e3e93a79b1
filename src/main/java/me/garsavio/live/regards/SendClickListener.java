package me.garsavio.live.regards;

import android.view.View;

import java.util.List;

import me.garsavio.live.regards.modals.jsons.GiftListObject;

/**
 * Send-button handler that passes the gift at the selected slot index to payRegards. The raw list
 * holds GiftListBean entries, cast on read.
 */
final class SendClickListener implements View.OnClickListener {
    final LiveRewardsDialogFragment fragment;
    final List giftList;
    SendClickListener(LiveRewardsDialogFragment fragment, List giftList){
        this.fragment = fragment;
        this.giftList  = giftList;
    }

    @Override
    public final void onClick(View v) {
        // Only indexes 0 to 3 act; -1, meaning no slot chosen yet, or any other value falls
        // through and sends nothing.
        switch (fragment.mType) {
            case 0:
                fragment.payRegards((GiftListObject.GiftListBean) giftList.get(0));
                break;
            case 1:
                fragment.payRegards((GiftListObject.GiftListBean) giftList.get(1));
                break;
            case 2:
                fragment.payRegards((GiftListObject.GiftListBean) giftList.get(2));
                break;
            case 3:
                fragment.payRegards((GiftListObject.GiftListBean) giftList.get(3));
                break;
        }
    }

}
