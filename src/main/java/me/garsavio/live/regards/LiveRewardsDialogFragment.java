/*
 * Bottom-anchored dialog for picking one of up to four gift slots and sending it for money or gold
 * coins. onCreateDialog picks the layout by orientation, binds the views into index-aligned lists
 * and registers CloseReceiver. setGiftList must follow once the dialog exists, because it fills
 * the slots and attaches the slot and send handlers. Sending goes through payRegards to either
 * MoneyRewardsPayActivity or SendRegardsModel, and both success paths call mPayOKCallback and
 * dismiss the dialog.
 */
package me.garsavio.live.regards;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.LocalBroadcastManager;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.cyutil.garsavio.ToastHelper;
import me.garsavio.live.LiveResources;
import me.garsavio.live.regards.modals.SendRegardsModel;
import me.garsavio.live.regards.modals.jsons.GiftListObject;
import me.garsavio.model.account.UserAccount;
import me.garsavio.widget.dialog.CYDialogFragment;

public class LiveRewardsDialogFragment extends CYDialogFragment {

    public static final int THANK_DOCTOR_PAY = 0;
    /**
     * Sent locally by PaymentResultListener after a successful payment and matched by the filter
     * registered in onCreateDialog; the class-name prefix keeps it distinct from other actions.
     */
    public static final String DISMISS_FILTER = LiveRewardsDialogFragment.class.getName() + ".DISMISS_FILTER";
    /**
     * Read only in onCreateDialog, so setOrientation must be called before the dialog is created;
     * any value other than landscape gets the portrait layout.
     */
    private int mOrientation;
    /**
     * Index of the selected slot, set by TypeClickListener; stays -1 until a slot is tapped, and
     * SendClickListener ignores that value.
     */
    int mType = -1;
    /**
     * Static, so it is shared by every instance; set in setGiftList and passed by payRegards as
     * the target id on both payment paths.
     */
    private static String mLectureId;

    public interface PayOKCallback {
        void onSuccess();
    }

    public void setPayOKCallback(PayOKCallback payback) {
        this.mPayOKCallback = payback;
    }

    PayOKCallback mPayOKCallback;
    public void setOrientation(int orientation) {
        mOrientation = orientation;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), LiveResources.StyleRes.BottomDialog);

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(true);

        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();

        // Anchored bottom-right: the landscape panel wraps its content at the right edge, while
        // the portrait panel spans the full width.
        params.gravity = Gravity.BOTTOM | Gravity.RIGHT;
        if (mOrientation == Configuration.ORIENTATION_LANDSCAPE) {
            dialog.setContentView(LiveResources.LayoutRes2.fragment_live_rewards_landscape);
            params.width = WindowManager.LayoutParams.WRAP_CONTENT;
        } else {
            dialog.setContentView(LiveResources.LayoutRes2.fragment_live_rewards_portrait);
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
        }
        window.setAttributes(params);

        // initViews must run first, because initViewArray builds its lists from the fields
        // initViews fills; reversed, the lists would hold nulls.
        initViews(dialog);
        initViewArray();
        // Registered on the application-context instance, the same one PaymentResultListener
        // broadcasts through, so a payment finishing in another activity can close this dialog.
        mLBM = LocalBroadcastManager.getInstance(getActivity().getApplicationContext());
        mLBM.registerReceiver(mCloseReceiver, new IntentFilter(DISMISS_FILTER));
        return dialog;
    }

    @Override
    public void onDestroy() {
        // Pairs with the registration in onCreateDialog; the callback is dropped so the fragment
        // stops holding it.
        mLBM.unregisterReceiver(mCloseReceiver);
        if (mPayOKCallback != null) {
            mPayOKCallback = null;
        }
        super.onDestroy();
    }

    private BroadcastReceiver mCloseReceiver = new CloseReceiver(this);

    private GiftListObject mGiftListObject;

    /**
     * Call only after onCreateDialog, since it writes to mTvCoinCount and the slot lists. Gift i
     * fills slot i and makes it visible, so a two-gift list shows slots 0 and 1 and leaves 2 and 3
     * as the layout sets them. Logos load only when the on_test boolean resource is false.
     */
    public void setGiftList(GiftListObject giftListObject, String id) {
        Context appContext = getActivity().getApplicationContext();
        mTvCoinCount.setText(String.valueOf("您共有金币" + giftListObject.gold_coin));

        List<GiftListObject.GiftListBean> list = giftListObject.gift_list;
        for (int i = 0; i < list.size(); i++) {
            mLayouts.get(i).setVisibility(View.VISIBLE);
            mTvTypes.get(i).setText(list.get(i).name);
            if (!getResources().getBoolean(LiveResources.BoolIds.on_test))
                Picasso.with(appContext).load(list.get(i).logo).into(mIvLogoTypes.get(i));
        }
        mLectureId = id;
        mGiftListObject = giftListObject;
        mSendRewardsModel = new SendRegardsModel(appContext);
        initClickTypes();
    }

    /**
     * Each of the four slots has a container, label, image and logo; the send button starts
     * disabled until checkSendColorState enables it for a chosen slot.
     */
    private void initViews(final Dialog dialog) {
        mLlFirstContainer = (LinearLayout) dialog.findViewById(LiveResources.IdRes2.regards_ll_first_container);
        mTv100Coins = (TextView) dialog.findViewById(LiveResources.IdRes2.regards_tv_100_coins);
        mIv100Coins = (ImageView) dialog.findViewById(LiveResources.IdRes2.regards_iv_100_coins);
        mIv100CoinsLogo = (ImageView) dialog.findViewById(LiveResources.IdRes2.regards_iv_100_coins_logo);

        mLlSecondContainer = (LinearLayout) dialog.findViewById(LiveResources.IdRes2.regards_ll_second_container);
        mTv2Yuan = (TextView) dialog.findViewById(LiveResources.IdRes2.regards_tv_2_yuan);
        mIv2Yuan = (ImageView) dialog.findViewById(LiveResources.IdRes2.regards_iv_2_yuan);
        mIv2YuanLogo = (ImageView) dialog.findViewById(LiveResources.IdRes2.regards_iv_2_yuan_logo);


        mLlThirdContainer = (LinearLayout) dialog.findViewById(LiveResources.IdRes2.regards_ll_third_container);
        mTv8Yuan = (TextView) dialog.findViewById(LiveResources.IdRes2.regards_tv_8_yuan);
        mIv8Yuan = (ImageView) dialog.findViewById(LiveResources.IdRes2.regards_iv_8_yuan);
        mIv8YuanLogo = (ImageView) dialog.findViewById(LiveResources.IdRes2.regards_iv_8_yuan_logo);

        mLlForthContainer = (LinearLayout) dialog.findViewById(LiveResources.IdRes2.regards_ll_forth_container);
        mTv12Yuan = (TextView) dialog.findViewById(LiveResources.IdRes2.regards_tv_12_yuan);
        mIv12Yuan = (ImageView) dialog.findViewById(LiveResources.IdRes2.regards_iv_12_yuan);
        mIv12YuanLogo = (ImageView) dialog.findViewById(LiveResources.IdRes2.regards_iv_12_yuan_logo);

        mTvSend = (TextView) dialog.findViewById(LiveResources.IdRes2.regards_tv_send);
        mTvSend.setClickable(false);
        mTvSend.setEnabled(false);
        mTvCoinCount = (TextView) dialog.findViewById(LiveResources.IdRes2.regards_tv_coin_count);
    }

    /**
     * Slot handlers are attached even without gift data, but the send handler only when gift_list
     * is non-null.
     */
    private void initClickTypes() {
        initLayout();
        if (mGiftListObject != null) {
            mCoinCount = mGiftListObject.gold_coin;
            final List<GiftListObject.GiftListBean> list = mGiftListObject.gift_list;
            if (list != null) {
                mTvSend.setOnClickListener(new SendClickListener(this, list));
            }
        }
    }

    private SendRegardsModel mSendRewardsModel;
    /**
     * Local coin balance: seeded from gold_coin, lowered by RewardsCoinCallback, and reset to
     * gold_coin whenever checkSendColorState runs.
     */
    int mCoinCount = 0;

    /**
     * A non-zero price wins over a coin cost, so a gift with both takes the money route. For a
     * coin-only gift costing 100, a balance of 80 gives a shortage toast and 150 posts the reward;
     * with price and coins both 0 nothing happens.
     */
    final void payRegards(GiftListObject.GiftListBean giftListBean) {
        if (giftListBean != null) {
            int coinNumberCost = giftListBean.gold_coin;
            int priceCost = giftListBean.price;
            int giftId = giftListBean.id;
            if (priceCost != 0) {
                gotoPay(giftId, mLectureId, priceCost);
            } else if (coinNumberCost != 0) {
                if (mCoinCount >= coinNumberCost) {
                    mSendRewardsModel.postRewardsCoin(giftId,
                            mLectureId, new RewardsCoinCallback(this, coinNumberCost));
                } else {
                    ToastHelper.getInstance(getActivity()).showToast("您的金币不足, 本次需要金币" + coinNumberCost);
                }
            }
        }
    }

    /**
     * Priced gifts always enable send; a coin gift enables it only when the balance covers the
     * cost, so balance 50 against cost 100 disables it. With both costs 0 the button keeps its
     * previous state. type must be a valid index into gift_list.
     */
    final void checkSendColorState(int type) {
        if (mGiftListObject != null) {
            final List<GiftListObject.GiftListBean> list = mGiftListObject.gift_list;
            if (list != null) {
                mCoinCount = mGiftListObject.gold_coin;
                GiftListObject.GiftListBean giftListBean = list.get(type);
                if (giftListBean != null) {
                    int coinNumberCost = giftListBean.gold_coin;
                    int priceCost = giftListBean.price;
                    if (priceCost != 0) {
                        mTvSend.setClickable(true);
                        mTvSend.setEnabled(true);
                    } else if (coinNumberCost != 0) {
                        if (mCoinCount >= coinNumberCost) {
                            mTvSend.setClickable(true);
                            mTvSend.setEnabled(true);
                        } else {
                            mTvSend.setClickable(false);
                            mTvSend.setEnabled(false);
                        }
                    }
                }
            }
        }
    }

    /**
     * Without a logged-in user it opens the login action and does not pay. Otherwise it starts the
     * pay activity with gift id under g17, price under g9 and lecture id under g18, the keys
     * MoneyRewardsPayActivity reads into its IntentArgs fields.
     */
    private void gotoPay(int chosenReward, String id, int price) {
        if (!UserAccount.getUser(getActivity().getApplicationContext()).isLoggedIn()) {
            NV.o(this, "me.garsavio.GarsavioIntent.ACTION_LOGIN");
        } else {
            NV.or(this,
                    THANK_DOCTOR_PAY, MoneyRewardsPayActivity.class,
                    "g17", chosenReward,
                    "g9", price,
                    "g18", id);
        }
    }

    private void initLayout() {
        for (int i = 0; i < mLayouts.size(); i++) {
            mLayouts.get(i).setOnClickListener(new TypeClickListener(this, i));
        }
    }

    /**
     * The lists are index-aligned: entry i of each belongs to slot i, which setGiftList fills with
     * gift i and TypeClickListener reports as index i.
     */
    private void initViewArray() {
        mLayouts = new ArrayList<>();
        mTvTypes = new ArrayList<>();
        mIvTypes = new ArrayList<>();
        mIvLogoTypes = new ArrayList<>();

        mLayouts.add(mLlFirstContainer);
        mLayouts.add(mLlSecondContainer);
        mLayouts.add(mLlThirdContainer);
        mLayouts.add(mLlForthContainer);

        mTvTypes.add(mTv100Coins);
        mTvTypes.add(mTv2Yuan);
        mTvTypes.add(mTv8Yuan);
        mTvTypes.add(mTv12Yuan);

        mIvTypes.add(mIv100Coins);
        mIvTypes.add(mIv2Yuan);
        mIvTypes.add(mIv8Yuan);
        mIvTypes.add(mIv12Yuan);

        mIvLogoTypes.add(mIv100CoinsLogo);
        mIvLogoTypes.add(mIv2YuanLogo);
        mIvLogoTypes.add(mIv8YuanLogo);
        mIvLogoTypes.add(mIv12YuanLogo);
    }

    private ArrayList<LinearLayout> mLayouts;
    private LinearLayout mLlFirstContainer;
    private LinearLayout mLlSecondContainer;
    private LinearLayout mLlThirdContainer;
    private LinearLayout mLlForthContainer;
    private LocalBroadcastManager mLBM;

    private ArrayList<TextView> mTvTypes;
    private ArrayList<ImageView> mIvTypes;
    private ArrayList<ImageView> mIvLogoTypes;

    private TextView mTv100Coins;
    private TextView mTv2Yuan;
    private TextView mTv8Yuan;
    private TextView mTv12Yuan;
    private TextView mTvSend;
    TextView mTvCoinCount;

    private ImageView mIv100Coins;
    private ImageView mIv2Yuan;
    private ImageView mIv8Yuan;
    private ImageView mIv12Yuan;

    private ImageView mIv100CoinsLogo;
    private ImageView mIv2YuanLogo;
    private ImageView mIv8YuanLogo;
    private ImageView mIv12YuanLogo;

    /**
     * Disables the chosen slot's label and image and enables every other slot's; for type 2, slots
     * 0, 1 and 3 are enabled. An index outside 0–3 leaves all four enabled.
     */
    final void chooseRegardsType(int type) {
        int size = mTvTypes.size();
        for (int i = 0; i < size; i++) {
            if (i != type) {
                mTvTypes.get(i).setEnabled(true);
                mIvTypes.get(i).setEnabled(true);
            } else {
                mTvTypes.get(i).setEnabled(false);
                mIvTypes.get(i).setEnabled(false);
            }
        }
    }
}
