/*
 * Runs the text input bar of a live session: a text box with send, image, voice and gift buttons
 * whose visibility comes from the fragment arguments. Sending posts a TabReplyEvent, tagged with
 * this bar's tab id and optional reply target, on the event bus taken from a hosting
 * LiveDetailActivity. A TabReplyTargetEvent for the same tab sets that reply target and raises the
 * keyboard. Each button action first checks login, and all but the gift dialog also check the
 * gagged flag set through setGaged.
 */
package me.garsavio.live;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.base.activity.CYDoctorActivity40;
import me.garsavio.base.dialog.ChoosePhotoDialogFragment;
import me.garsavio.base.fragment.CYDoctorNetworkFragment;
import me.garsavio.cyutil.os.AppUtils;
import me.garsavio.cyutil.os.IntentEx;
import me.garsavio.g7anno.annotation.ClickResponder;
import me.garsavio.g7anno.annotation.ContentView;
import me.garsavio.g7anno.annotation.IntentArgs;
import me.garsavio.g7anno.annotation.ViewBinding;
import me.garsavio.live.model.LiveMessage;
import me.garsavio.live.regards.LiveRewardsDialogFragment;
import me.garsavio.live.regards.modals.SendRegardsModel;
import me.garsavio.live.regards.modals.jsons.GiftListObject;
import me.garsavio.model.account.UserAccount;
import me.garsavio.model.app.GarsavioApp;
import me.garsavio.model.utils.EventLogger;
import me.garsavio.widget.widget.AudioRecordFragment;

@ContentView(idStr = "fragment_live_input_bar")
public class LiveInputBarFragment extends CYDoctorNetworkFragment implements TextWatcher {

    public static final String ARG_HIDE_VOICE = "ARG_HIDE_VOICE";
    public static final String ARG_HIDE_GIFT = "ARG_HIDE_GIFT";

    @ViewBinding(idStr = "frag_live_inputbar_iv_img")
    protected ImageView mIVImage;

    @ViewBinding(idStr = "frag_live_inputbar_iv_voice")
    protected ImageView mIVVoice;

    @ViewBinding(idStr = "frag_live_inputbar_iv_thanks")
    protected ImageView mGiftView;

    @ViewBinding(idStr = "frag_live_inputbar_et")
    protected EditText mEditText;

    @ViewBinding(idStr = "frag_live_inputbar_tv_send")
    protected TextView mSendView;

    @IntentArgs(key = "f0")
    protected String mTabID;
    @IntentArgs(key = ARG_HIDE_VOICE)
    protected boolean mHideVoice;
    @IntentArgs(key = ARG_HIDE_GIFT)
    protected boolean mHideGift;
    @IntentArgs(key = "ARG_LIVE_LECTURE_ID")
    protected String mLectureId;
    /**
     * Set through setGaged; while true, the send, image and voice actions only show a toast.
     */
    protected boolean mIsGaged =  false;
    /**
     * Message being replied to; drives the input hint and is cleared after each successful send.
     */
    private LiveMessage mReplyToMsg;

    /**
     * Assigned only in onAttach when the host is a LiveDetailActivity; otherwise it stays null.
     */
    protected LiveEventBus mEventBus;

    public void setTabID( String mTabID) {
        this.mTabID = mTabID;
    }
    public void setGaged( boolean isgaged) {
        this.mIsGaged = isgaged;
    }

    public static LiveInputBarFragment newInstance( boolean disableBanner, boolean hiddenGift, String tabID, String lectureId) {
        LiveInputBarFragment fragment = new LiveInputBarFragment();
        Bundle args = new Bundle();
        // The disableBanner argument is stored under the hide-voice key, so it controls the voice
        // button's visibility.
        args.putBoolean(ARG_HIDE_VOICE, disableBanner);
        args.putString("f0", tabID);
        args.putString("ARG_LIVE_LECTURE_ID", lectureId);
        args.putBoolean(ARG_HIDE_GIFT, hiddenGift);
        fragment.setArguments(args);
        return fragment;
    }

    public LiveMessage getReplyToMsg() {
        return mReplyToMsg;
    }

    public void setReplyToMsg(LiveMessage replyToMsg) {
        mReplyToMsg = replyToMsg;
        // Before the views are bound, refreshView would dereference a null mEditText;
        // onViewCreated calls refreshView later, so a target set early still gets its hint.
        if (mEditText != null) {
            refreshView();
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Must run before onCreate, which registers on the bus taken here.
        if (activity instanceof LiveDetailActivity) {
            LiveDetailActivity liveActivity = (LiveDetailActivity) activity;
            mEventBus = liveActivity.getEventBus();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // If the host was not a LiveDetailActivity the bus is null and register throws; the catch
        // keeps that from ending creation.
        try {
            mEventBus.register(this);
        } catch ( Exception e ) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            mEventBus.unregister(this);
        } catch ( Exception e ) {
            e.printStackTrace();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Visibility is applied here from the argument flags, because the setters only touch views
        // once they exist.
        mIVVoice.setVisibility(mHideVoice ? View.GONE : View.VISIBLE);
        mGiftView.setVisibility(mHideGift ? View.GONE : View.VISIBLE);
        // Registering this fragment as the watcher lets onTextChanged toggle the send button as
        // the user types.
        mEditText.addTextChangedListener(this);
        refreshView();
    }

    protected void refreshView() {
        // A null hint clears any earlier reply hint. Example: replying to one's own message gives
        // the live_replyto_me text, while replying to another sender formats live_replyto_others
        // with that sender's name.
        String hint = null;
        if (mReplyToMsg != null && mReplyToMsg.senderInfo != null) {
            hint = mReplyToMsg.isMine
                    ? getString(R.string.live_replyto_me)
                    : getString(R.string.live_replyto_others, mReplyToMsg.senderInfo.mName);
        }
        mEditText.setHint(hint);
    }

    public void setHideVoice(boolean hiddenVoice) {
        // The view is changed only when the flag actually changes and the view exists; the field
        // is always stored so onViewCreated can apply it later.
        if (mHideVoice != hiddenVoice && mIVVoice != null) {
            mIVVoice.setVisibility(hiddenVoice ? View.GONE : View.VISIBLE);
        }
        mHideVoice = hiddenVoice;
    }

    public void setHideGift(boolean hiddenGift) {
        // Same rule as setHideVoice, for the gift button.
        if (mHideGift != hiddenGift && mGiftView != null) {
            mGiftView.setVisibility(hiddenGift ? View.GONE : View.VISIBLE);
        }
        mHideGift = hiddenGift;
    }

    @ClickResponder(idStr = "frag_live_inputbar_tv_send")
    protected void onSendClilck(View view) {
        send(mEditText.getText());
    }

    @ClickResponder(idStr = "frag_live_inputbar_iv_thanks")
    protected void onThankClick(View view) {
        showBottomDialog(mLectureId);
    }

    private void showBottomDialog(String lectureID) {
        Context context = getActivity().getApplicationContext();
        // When not logged in, the login action string is handed to NV.o and no dialog is opened.
        if ( !UserAccount.getUser(context).isLoggedIn() ) {
            NV.o(getActivity(), "me.garsavio.GarsavioIntent.ACTION_LOGIN");
        } else {
            LiveRewardsDialogFragment regards = new LiveRewardsDialogFragment();
            regards.setPayOKCallback(new PayOkCallback(this, lectureID));
            SendRegardsModel model = new SendRegardsModel(context);
            // A cached gift list, when present, fills the dialog right away; getGiftList is then
            // still called with a GiftListCallback holding the same dialog and lecture id.
            GiftListObject giftlist = model.getGiftListObject();
            if ( giftlist != null) {
                regards.setGiftList(giftlist, lectureID);
            }
            model.getGiftList(new GiftListCallback(this, regards, lectureID));
            showDialog(regards, "live_rewards_dialog");
            EventLogger.getInstance(GarsavioApp.getAppContext()).addEvent("LiveReward");
        }
    }

    @ClickResponder(idStr = "frag_live_inputbar_iv_img")
    protected void onClickPickImage(View view) {
        // The keyboard is hidden before any check, so it closes even when the action is refused.
        hideSoftKeyBoard();
        if ( !UserAccount.getUser(getAppContext()).isLoggedIn() ) {
            NV.o(getActivity(), "me.garsavio.GarsavioIntent.ACTION_LOGIN");
        } else if ( mIsGaged ) {
            showToast(R.string.live_user_is_gaged);
        } else if ( mReplyToMsg != null ) {
            showToast(R.string.live_image_cannot_reply);
        } else {
            ChoosePhotoDialogFragment photoFragment = ChoosePhotoDialogFragment.getNewInstance();
            photoFragment.setPhotoCompletedCallback(new InputBarPhotoCallback(this));
            photoFragment.setCancelable(true);
            photoFragment.show(getActivity().getSupportFragmentManager(), "pick_image");
        }
    }

    private void send(CharSequence text) {
        if ( !UserAccount.getUser(getAppContext()).isLoggedIn() ) {
            NV.o(getActivity(), "me.garsavio.GarsavioIntent.ACTION_LOGIN");
        }else if ( mIsGaged ) {
            showToast(R.string.live_user_is_gaged);
        }else if (text == null || TextUtils.isEmpty(text.toString().trim())) {
            showToast("请您输入要发送的内容");
        } else {
            // Requires mEventBus from onAttach; the event carries this bar's tab id, the trimmed
            // text and the reply target, which may be null.
            mEventBus.post(new LiveEvents.TabReplyEvent(mTabID, text.toString().trim(), mReplyToMsg));
            // Clearing the text and then the reply target resets the box and, through refreshView,
            // its hint.
            mEditText.setText("");
            setReplyToMsg(null);
        }
    }

    @ClickResponder(idStr = "frag_live_inputbar_iv_voice")
    protected void onAudioClick(View view) {
        hideSoftKeyBoard();
        if ( !UserAccount.getUser(getAppContext()).isLoggedIn() ) {
            NV.o(getActivity(), "me.garsavio.GarsavioIntent.ACTION_LOGIN");
        } else if ( mIsGaged ) {
            showToast(R.string.live_user_is_gaged);
        }else {
            CYDoctorActivity40 doctorActivity40 = getCYDoctorActivity();
            // The voice button toggles the recorder: with none attached to the activity it builds
            // and adds one, otherwise it removes the existing one.
            AudioRecordFragment audioRecordFragment = doctorActivity40.findFragment(AudioRecordFragment.class);
            if (audioRecordFragment == null) {
                audioRecordFragment = new AudioRecordFragment();
                // Limits are passed as given: a maximum of 120, a minimum of 1 and an alert point
                // of 110, in AudioRecordFragment's own units.
                audioRecordFragment.setMaxTime(120);
                audioRecordFragment.setMinTime(1);
                audioRecordFragment.setAlertTime(110);
                audioRecordFragment.setIndicatorView(
                        (ViewGroup) getActivity().findViewById(R.id.live_layout_audio_indicator)
                );
                audioRecordFragment.setCategory(getParentFragment().getClass().getName());
                doctorActivity40.addFragment(R.id.live_layout_audio_container, audioRecordFragment);
                // After adding the recorder, broadcasts live.action.set_banner to the activity
                // with a true extra.
                new IntentEx("live.action.set_banner")
                        .putSimpleExtras(true)
                        .activityBroadcast(doctorActivity40);
            } else {
                doctorActivity40.removeFragment(audioRecordFragment);
            }
        }
    }

    @Override
    public boolean onBackPressed() {
        // removeFragment reports whether a recorder was removed; if so the back press is consumed,
        // otherwise default handling runs.
        return getCYDoctorActivity().removeFragment(AudioRecordFragment.class) || super.onBackPressed();
    }

    @Override
    public void onDestroyView() {
        // Removes the recorder along with the view unless the activity is already finishing.
        if ( !getCYDoctorActivity().isFinishing() ) {
            getCYDoctorActivity().removeFragment(AudioRecordFragment.class);
        }
        super.onDestroyView();
    }

    public void onEventMainThread(LiveEvents.TabReplyTargetEvent event) {
        // Only the bar whose tab id matches reacts; TextUtils.equals also treats two null ids as
        // equal.
        if (TextUtils.equals(event.mTabID, mTabID)) {
            setReplyToMsg(event.mReplyToMsg);
            showSoftKeyBoard();
        }
    }

    public void onEventMainThread(LiveEvents.LiveRefreshRequestEvent event) {
        hideSoftKeyBoard();
    }

    public void hideSoftKeyBoard() {
        // Acts only while the fragment is added and still has an activity.
        if (isAdded() && getActivity() != null) {
            AppUtils.hideSoftInput(getActivity());
        }
    }

    public void showSoftKeyBoard() {
        if (isAdded() && getActivity() != null) {
            // The keyboard is raised 100 ms later on this thread's looper, and the activity is
            // checked again inside because the fragment may have detached in between.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (getActivity() != null) {
                        AppUtils.showSoftInput(getActivity());
                    }
                }
            }, 100);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Enables send for any non-empty text, whitespace included; send itself rejects blank
        // input after trimming.
        mSendView.setEnabled(s.length() > 0);
    }

    @Override
    public void afterTextChanged(Editable s) {}
}
