/*
 * Bottom option bar of a live page with thank, praise and write actions. Counts come from the live
 * info passed in the extras or later through updateLiveInfo. The checked state of praise and thank
 * is read from preferences keyed by the lecture id. Thank opens a rewards dialog, praise sends a
 * support request unless it is already checked, and write posts a tab change on the event bus.
 * Thank and write send a logged-out user to the login action instead.
 */
package me.garsavio.live;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckedTextView;

import de.greenrobot.event.EventBus;
import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.G7Annotation.Utils.PreferenceUtils;
import me.garsavio.base.fragment.CYDoctorNetworkFragment;
import me.garsavio.g7anno.annotation.ClickResponder;
import me.garsavio.g7anno.annotation.ContentView;
import me.garsavio.g7anno.annotation.IntentArgs;
import me.garsavio.g7anno.annotation.ViewBinding;
import me.garsavio.live.model.LiveConstants;
import me.garsavio.live.model.LiveDetail;
import me.garsavio.live.model.SupportRequest;
import me.garsavio.live.regards.LiveRewardsDialogFragment;
import me.garsavio.live.regards.modals.SendRegardsModel;
import me.garsavio.live.regards.modals.jsons.GiftListObject;
import me.garsavio.model.account.UserAccount;

@ContentView(idStr = "fragment_live_bottom_options")
public class LiveBottomOptionFragment extends CYDoctorNetworkFragment {

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if (mLiveInfo != null) {
            // Counts are shown only when live info came with the extras; otherwise the views keep
            // their layout text.
            mThankView.setText("心意" + mLiveInfo.mThanksNum);
            mPraiseView.setText("赞" + mLiveInfo.mSupportNum);
        }
        // A stored flag for this lecture marks the view as checked, which also blocks a second
        // praise in onPraiseClick.
        if (PreferenceUtils.getFrom(view.getContext(), LiveConstants.PREF_NAME_PRAISE, mLectureId, false)) {
            mPraiseView.setChecked(true);
        }
        if (PreferenceUtils.getFrom(view.getContext(), LiveConstants.PREF_NAME_THANK, mLectureId, false)) {
            mThankView.setChecked(true);
        }
    }

    public void updateLiveInfo(LiveDetail.LiveInfo liveInfo) {
        // The info is stored even before the view exists, but the texts change only while the
        // fragment is added; onViewCreated shows the stored values later.
        mLiveInfo = liveInfo;
        if (isAdded() && mLiveInfo != null) {
            mThankView.setText("心意" + mLiveInfo.mThanksNum);
            mPraiseView.setText("赞" + mLiveInfo.mSupportNum);
        }
    }

    @ClickResponder(idStr = "live_option_layout_thank")
    protected void onThankClick(View view) {
        showBottomDialog(mLectureId);
    }

    private void showBottomDialog(String lectureId) {
        Context context = getActivity().getApplicationContext();
        if (!UserAccount.getUser(context).isLoggedIn()) {
            NV.o(getActivity(), "me.garsavio.GarsavioIntent.ACTION_LOGIN");
        } else {
            LiveRewardsDialogFragment dialog = new LiveRewardsDialogFragment();
            dialog.setPayOKCallback(new RewardsSuccessListener(this));
            SendRegardsModel model = new SendRegardsModel(context);
            GiftListObject giftList = model.getGiftListObject();
            // A cached gift list is shown at once, getGiftList is still requested with a callback
            // holding the dialog and lecture id, and the dialog is shown without waiting.
            if (giftList != null) {
                dialog.setGiftList(giftList, lectureId);
            }
            model.getGiftList(new GiftListCallback4(this, dialog, lectureId));
            dialog.show(getChildFragmentManager(), "fragment_bottom_dialog");
        }
    }

    @ClickResponder(idStr = "live_option_layout_praise")
    protected void onPraiseClick(View view) {
        // The checked state is the only guard against a repeat praise; otherwise the request runs
        // as a blocking operation that shows a submitting message.
        if (mPraiseView.isChecked()) {
            showToast("您已经赞过了");
        } else {
            BottomPraiseCallback callback = new BottomPraiseCallback(this, view.getContext(), view);
            SupportRequest networkOperation = new SupportRequest(mRoomId, mLectureId, callback);
            getScheduler().sendBlockOperation(getActivity(), networkOperation, LiveResources.StringRes2.submitting);
        }
    }

    @ClickResponder(idStr = "live_option_layout_write")
    protected void onWriteClick(View view) {
        if (!UserAccount.getUser(getActivity().getApplicationContext()).isLoggedIn()) {
            NV.o(getActivity(), "me.garsavio.GarsavioIntent.ACTION_LOGIN");
        } else {
            // Requires the bus passed in ARG_LIVE_EVENT_BUS.
            mEventBus.post(new LiveEvents.TabChangeEvent("TAB_ID_GROUP_CHAT"));
        }
    }

    @ViewBinding(idStr = "live_option_tv_thank")
    protected CheckedTextView mThankView;

    @ViewBinding(idStr = "live_option_tv_praise")
    protected CheckedTextView mPraiseView;

    @IntentArgs(key = EXTRA_ROOM_ID)
    protected String mRoomId;

    @IntentArgs(key = EXTRA_LECTURE_ID)
    protected String mLectureId;

    @IntentArgs(key = "z13")
    protected LiveDetail.LiveInfo mLiveInfo;

    @IntentArgs(key = "ARG_LIVE_EVENT_BUS")
    protected EventBus mEventBus;

    /**
     * The processor reads the room and lecture ids under these same key strings.
     */
    public final static String EXTRA_ROOM_ID = "LiveBottomOptionFragment.room_id";
    public final static String EXTRA_LECTURE_ID = "LiveBottomOptionFragment.lecture_id";

    private boolean mIsFloatMode;
}
