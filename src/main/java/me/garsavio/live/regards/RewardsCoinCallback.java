package me.garsavio.live.regards;

import me.garsavio.live.regards.modals.SendRegardsModel;

/**
 * Runs after the server accepts a coin reward: deducts the cost from the fragment's local balance
 * and shows it, for example 150 minus 100 shows 50, then notifies the success callback and
 * dismisses the dialog.
 */
final class RewardsCoinCallback implements SendRegardsModel.RewardSuccessListener {
    final LiveRewardsDialogFragment fragment;
    final int coinCost;

    RewardsCoinCallback(LiveRewardsDialogFragment fragment, int coinNumberCost){
        this.fragment = fragment;
        coinCost = coinNumberCost;
    }

    @Override
    public final void onSuccess() {
        fragment.mCoinCount = fragment.mCoinCount - coinCost;
        fragment.mTvCoinCount.setText(String.valueOf("您共有金币" + fragment.mCoinCount));
        if (fragment.mPayOKCallback != null) {
            fragment.mPayOKCallback.onSuccess();
        }
        fragment.dismissAllowingStateLoss();

    }
}
