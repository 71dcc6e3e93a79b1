/*
 * Drives a chat-style input bar made of a text field, send, voice, picture, emoji and more
 * buttons, and an alert icon. The view fields are bound by id name through the companion
 * processor. onViewCreated builds the button list and click listeners, and onActivityCreated
 * installs the send listener and then calls the subclass hook. The four buttons act as a toggle
 * group whose state is announced as InputTypeEvent and InputBarStateEvent posts on mEventBus,
 * while incoming bus events for the badge, close, alert and emoji update the bar. The hint, search
 * key and show flags must be set before the view is created to shape its first state.
 */
package me.garsavio.base.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.text.Editable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import java.util.ArrayList;

import de.greenrobot.event.EventBus;
import me.garsavio.base.adapter.CloseMoreEvent;
import me.garsavio.base.adapter.InputBarStateEvent;
import me.garsavio.base.adapter.ShowAlertEvent;
import me.garsavio.base.emoji.EmojiItem;
import me.garsavio.base.emoji.EmojiManager;
import me.garsavio.base.emoji.MPEmojiPickerFragment;
import me.garsavio.base.emoji.TextFormatUtils;
import me.garsavio.cyutil.os.AppUtils;
import me.garsavio.model.data.ProblemPost;
import me.garsavio.model.utils.EventLogger;

@me.garsavio.g7anno.annotation.ContentView(idStr="input_bottom_bar_v2")
public abstract class BaseInputBarFragment extends CYDoctorNetworkFragment
{
    public static final int CONTENT_LENGTH_THRESHOLD = 10;
    public static final String KEY_TRIGGER_FIXED_ASK_MORE_ALERT = "KEY_TRIGGER_FIXED_ASK_MORE_ALERT";
    public static final String KEY_TRIGGER_FIXED_ASK_MORE_ALERT_TIME = "KEY_TRIGGER_FIXED_ASK_MORE_ALERT_TIME";
    /**
     * Every post in this class uses this bus, but it is never assigned here, so it must be set
     * before the views are created or clicked.
     */
    public EventBus mEventBus;
    @me.garsavio.g7anno.annotation.ViewBinding(idStr="input_bottom_bar_rl_more_layout")
    public RelativeLayout mRlMoreLayout;
    /**
     * 20 times 86,400,000 is 1,728,000,000, computed in int arithmetic; it stays below
     * Integer.MAX_VALUE, so no wrap occurs before widening to long.
     */
    public static final long TIME_ASKMORE_ALERT_SHOW_AGAIN = 86400000 * 20;

    private String mEditHint;
    private boolean isSoftKeyBoardShow = false;
    protected int mContainerId;
    protected FragmentManager mFragmentManager;
    private ArrayList<ImageView> mImageViews;
    private ListView mListView;
    protected String mSearchKey;
    private boolean mShowMoreBadge;
    private boolean mShowVoiceAction = true;
    private boolean mShowMoreAction = true;

    @me.garsavio.g7anno.annotation.ViewBinding(idStr="input_bottom_bar_et_input")
    protected EditText mEtInputView;
    @me.garsavio.g7anno.annotation.ViewBinding(idStr="input_bottom_bar_button_send")
    protected Button mSendButton;
    @me.garsavio.g7anno.annotation.ViewBinding(idStr="input_bottom_bar_iv_voice")
    protected ImageView mIvVoiceButton;
    @me.garsavio.g7anno.annotation.ViewBinding(idStr="input_bottom_bar_iv_picture")
    protected ImageView mIvPictureButton;
    @me.garsavio.g7anno.annotation.ViewBinding(idStr="input_bottom_bar_iv_emoji")
    protected ImageView mIvEmojiButton;
    @me.garsavio.g7anno.annotation.ViewBinding(idStr="input_bottom_bar_iv_more")
    protected ImageView mIvMoreButton;
    @me.garsavio.g7anno.annotation.ViewBinding(idStr="input_bottom_bar_view_more_badge")
    protected View mMoreBadge;
    @me.garsavio.g7anno.annotation.ViewBinding(idStr="input_bottom_bar_iv_alert")
    protected ImageView mIvAlert;

    /**
     * These are positions in mImageViews, and initButtonList adds the buttons in this same order;
     * mIvMoreButton at MORE_INDEX is the one toggled when mRlMoreLayout is tapped.
     */
    private static final int VOICE_INDEX = 0;
    private static final int PICTURE_INDEX = 1;
    private static final int EMOJI_INDEX = 2;
    private static final int MORE_INDEX = 3;

    /**
     * True only when none of the four buttons is selected and the field has no focus; if the voice
     * button is not yet bound, it returns false without reading the other views.
     */
    public boolean isNormalStatus()
    {
        return (mIvVoiceButton != null && !mIvVoiceButton.isSelected() && !mIvMoreButton.isSelected() &&
                !mIvEmojiButton.isSelected() && !mIvPictureButton.isSelected() && !mEtInputView.isFocused());
    }

    /**
     * Set ListView input bar
     *
     * @param listView ListView
     */
    public void setListView(ListView listView) {
        this.mListView = listView;
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The list has to exist before any listener fires, since chooseButton and
        // setAllButtonUnselected index into it.
        initButtonList();

        final ButtonClickListener buttonClickListener = new ButtonClickListener();
        mIvVoiceButton.setOnClickListener(buttonClickListener);
        mIvPictureButton.setOnClickListener(buttonClickListener);
        mIvEmojiButton.setOnClickListener(buttonClickListener);
        // The more button is reached through its surrounding layout, so the click listener goes on
        // mRlMoreLayout rather than on mIvMoreButton.
        mRlMoreLayout.setOnClickListener(buttonClickListener);
        mMoreBadge.setVisibility(View.GONE);

        // initView reads mSearchKey, mEditHint and the show flags, so their setters must run
        // before this point.
        initView();
    }

    private void initButtonList() {
        mImageViews = new ArrayList<>();
        mImageViews.add(mIvVoiceButton);
        mImageViews.add(mIvPictureButton);
        mImageViews.add(mIvEmojiButton);
        mImageViews.add(mIvMoreButton);
        setAllButtonUnselected();
    }

    /**
     * Select the given button and set others to unselected
     *
     * @param index Selected button index
     */
    private void chooseButton(int index) {
        // This toggles rather than always selecting, because the old state is read before the
        // reset. With emoji selected, tapping emoji leaves all four unselected, while tapping
        // voice unselects emoji and selects voice. Out-of-range indexes are ignored.
        if (index >= 0 && index < mImageViews.size()) {
            boolean beSelected = mImageViews.get(index).isSelected();
            setAllButtonUnselected();
            mImageViews.get(index).setSelected(!beSelected);
        }
    }

    /**
     * Set all buttons to be unselected
     */
    private void setAllButtonUnselected() {
        // The loop is skipped while isListEmpty reports the list empty, such as before
        // initButtonList has run.
        if (!TextFormatUtils.isListEmpty(mImageViews)) {
            for (int i = 0; i < mImageViews.size(); ++i) {
                mImageViews.get(i).setSelected(false);
            }
        }
    }

    final boolean hasButtonSelected() {
        boolean result = false;
        if (!TextFormatUtils.isListEmpty(mImageViews)) {
            // The loop stops at the first selected button; right after chooseButton at most one is
            // selected.
            for (int i = 0; i < mImageViews.size(); ++i) {
                if (mImageViews.get(i).isSelected()) {
                    result = true;
                    break;
                }
            }
        }
        return result;
    }

    protected void add() {
        // The isAdded guard keeps a second call from adding the fragment twice; mFragmentManager
        // and mContainerId are not assigned in this class and must be set first.
        if (!isAdded()) {
            mFragmentManager.beginTransaction().add(mContainerId, this, getTagName()).commit();
        }
    }

    protected void remove() {
        if (isAdded()) {
            mFragmentManager.beginTransaction().remove(this).commit();
        }
    }

    public int getContainerId() {
        return mContainerId;
    }

    public void onEventMainThread(final MoreBadgeEvent event) {
        // The flag is stored even when the fragment is not added, and onResume applies it once the
        // view is back.
        mShowMoreBadge = event.show;
        if (isAdded()) {
            mMoreBadge.setVisibility(mShowMoreBadge ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        mMoreBadge.setVisibility(mShowMoreBadge ? View.VISIBLE : View.GONE);

        // Clearing focus and hiding the keyboard returns the bar to its idle state each time the
        // fragment resumes.
        mEtInputView.clearFocus();
        AppUtils.hideSoftInput(getActivity());
    }

    private class SendButtonTextWatcher implements TextWatcher
    {
        /**
         * The view references are copied at construction, so the watcher has to be created after
         * binding, as initView does.
         */
        private ImageView vButton1;
        private ImageView vButton3;
        private Button sendBtn;

        public SendButtonTextWatcher(){
            vButton1 = mIvVoiceButton;
            vButton3 = mIvMoreButton;
            sendBtn = mSendButton;
        }

        public void afterTextChanged(Editable s) {
        }

        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Any text hides voice and more and enables send; emptying the field disables send and
            // brings back only the buttons that the show flags allow.
            if (s.length() >= 1)
            {
                this.vButton1.setVisibility(View.GONE);
                this.vButton3.setVisibility(View.GONE);
                this.sendBtn.setEnabled(true);
            } else {
                this.sendBtn.setEnabled(false);
                if (mShowVoiceAction)
                {
                    this.vButton1.setVisibility(View.VISIBLE);
                }
                if (mShowMoreAction){
                    this.vButton3.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    private void initView() {
        mEtInputView.addTextChangedListener(new SendButtonTextWatcher());

        mEtInputView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The keyboard is requested first, and the posted runnable runs on a later pass of
                // the message loop, after this tap has been handled.
                updateEditMode(true);
                // use post to move this logic to later, ensure the keyboard is shown
                mEtInputView.post(new Runnable() {
                    @Override
                    public void run() {
                        showInputLayout(false);
                        mEventBus.post(new InputBarStateEvent(true));
                    }
                });
            }
        });

        mEtInputView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // The state sent is true whenever a button is selected or the field holds focus,
                // so a focus gain always posts true.
                boolean status = !isNormalStatus();
                mEventBus.post(new InputBarStateEvent(status));
            }
        });

        mEtInputView.setOnKeyListener(new View.OnKeyListener() {
            public boolean onKey(View v, int keyCode,KeyEvent event) {
                // Only the key-down of Enter triggers send and is consumed; every other key event,
                // including Enter's key-up, is left to default handling.
                if ((event.getAction() == KeyEvent.ACTION_DOWN) &&
                        (keyCode == KeyEvent.KEYCODE_ENTER)) {
                    mSendButton.performClick();
                    return true;
                }
                return false;
            }
        });

        mEtInputView.setText(mSearchKey);
        if (!TextUtils.isEmpty(mEditHint)) {
            mEtInputView.setHint(mEditHint);
        }

        // The show flags set visibility here only once, but later changes to mShowVoiceAction and
        // mShowMoreAction still change what the text watcher restores when the field is emptied.
        mIvVoiceButton.setVisibility(mShowVoiceAction ? View.VISIBLE : View.GONE);
        mRlMoreLayout.setVisibility(mShowMoreAction ? View.VISIBLE : View.GONE);

        mIvAlert.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Tapping the alert closes the keyboard; showInputLayout(true) leaves the alert
                // itself visible.
                hideDetailPanel();
            }
        });
    }

    protected abstract void initInputEditMode();

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The default send listener checks the text and posts it as a TextEvent; a subclass may
        // install its own after this.
        setOnSendButtonClickListener(new SendClickListener(this));

        if (mListView != null) {
            mListView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    // Only a finger lift while voice is selected and the keyboard is flagged as
                    // shown closes things; returning false lets the list keep its own scrolling
                    // and clicks.
                    if (motionEvent.getAction() == MotionEvent.ACTION_UP &&
                            mIvVoiceButton.isSelected() && isSoftKeyBoardShow) {
                        updateEditMode(false);
                        hideDetailPanel();
                    }
                    return false;
                }
            });
        }

        // This is called last, so the subclass finds the default send listener and the list touch
        // handling already in place.
        initInputEditMode();
    }

    protected void hideDetailPanel() {
        // Does nothing when the fragment is not added.
        if (isAdded()) {
            updateEditMode(false);
            showInputLayout(true);
        }
    }

    protected void updateEditMode(boolean showKeyBoard) {
        // Without an activity neither branch runs and isSoftKeyBoardShow keeps its old value; the
        // flag records only what this method last requested, not the real keyboard state.
        if (getActivity() != null) {
            if (showKeyBoard) {
                mEtInputView.requestFocus();
                AppUtils.showSoftKeyBoard(getActivity(), mEtInputView);
                isSoftKeyBoardShow = true;
            } else {
                AppUtils.hideSoftInput(getActivity());
                isSoftKeyBoardShow = false;
            }
        }
    }

    public abstract boolean checkFirstTextPost(FragmentActivity activity, ProblemPost problemPost);

    public void setEditHintText(String hintText) {
        this.mEditHint = hintText;
    }

    public void showVoiceAction(boolean bool) {
        this.mShowVoiceAction = bool;
    }

    public void showMoreAction(boolean bool) {
        this.mShowMoreAction = bool;
    }

    public interface OnSendClickListener {
        /**
         * As called from setOnSendButtonClickListener, sendView receives the input field and
         * message receives the send button.
         */
        void onClick(View sendView, View message);
    }

    public void setOnSendButtonClickListener(final OnSendClickListener listener) {
        // This replaces any earlier send listener, so only the last one installed runs.
        mSendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                turnOffAllInput();
                // The input field goes first, as the send listeners read their text from it.
                listener.onClick(mEtInputView, view);
            }
        });
    }

    public static final class TextEvent {

        public String text;

        public TextEvent(String t) {
            text = t;
        }
    }

    public static final class MoreBadgeEvent {

        // Send more button badge info
        public boolean show;

        public MoreBadgeEvent(boolean b) {
            show = b;
        }
    }

    /**
     * Carries which toggle changed and whether it is now selected; KeyBoard is never posted by
     * this class.
     */
    public static final class InputTypeEvent {
        public static final class InputType {
            public static final int KeyBoard = 1;
            public static final int Voice = 2;
            public static final int Picture = 3;
            public static final int Emoji = 4;
            public static final int More = 5;
        }

        public int type;
        public boolean isChecked;
    }

    private final class ButtonClickListener implements View.OnClickListener {

        @Override
        public final void onClick(View v) {
            onRadioBtnCLick(v);
        }
    }

    /**
     * Hides the keyboard and the alert before toggling. For example, tapping an unselected emoji
     * button selects it, so InputBarStateEvent(false) is posted, then InputTypeEvent with type
     * Emoji and isChecked true; tapping it again posts InputBarStateEvent(true) and isChecked
     * false.
     */
    private void onRadioBtnCLick(View view) {
        // Stays true for a view outside the four branches, which then posts
        // InputBarStateEvent(false) and an event whose type is left at 0.
        boolean isChecked = true;

        updateEditMode(false);
        showInputLayout(false);

        InputTypeEvent event = new InputTypeEvent();

        if (view.equals(mIvVoiceButton)) {
            chooseButton(VOICE_INDEX);
            isChecked = mIvVoiceButton.isSelected();
            event.type = InputTypeEvent.InputType.Voice;
            event.isChecked = isChecked;
        } else if (view.equals(mIvPictureButton)) {
            chooseButton(PICTURE_INDEX);
            isChecked = mIvPictureButton.isSelected();
            event.type = InputTypeEvent.InputType.Picture;
            event.isChecked = isChecked;
        } else if (view.equals(mIvEmojiButton)) {
            chooseButton(EMOJI_INDEX);
            isChecked = mIvEmojiButton.isSelected();
            event.type = InputTypeEvent.InputType.Emoji;
            event.isChecked = isChecked;
        } else if (view.equals(mRlMoreLayout)) {
            chooseButton(MORE_INDEX);
            isChecked = mIvMoreButton.isSelected();
            event.type = InputTypeEvent.InputType.More;
            event.isChecked = isChecked;
            // record the click event
            EventLogger.getInstance(getContext()).addEvent("QAAskCardInfoBottomRightMoreClick");
        }

        // The bar state is the inverse of the button state and is posted before the type event.
        mEventBus.post(new InputBarStateEvent(!isChecked));
        mEventBus.post(event);
    }

    final void turnOffAllInput() {
        setAllButtonUnselected();

        InputTypeEvent event = new InputTypeEvent();
        // One event object is reused and posted four times, once per type with isChecked false;
        // the next pass overwrites its fields, so handlers must read them during delivery.
        for (int i = 0; i < 4; ++i) {
            switch (i) {
                case 0:
                    event.type = InputTypeEvent.InputType.Voice;
                    break;
                case 1:
                    event.type = InputTypeEvent.InputType.Picture;
                    break;
                case 2:
                    event.type = InputTypeEvent.InputType.Emoji;
                    break;
                default:
                    event.type = InputTypeEvent.InputType.More;
                    break;
            }
            event.isChecked = false;
            mEventBus.post(event);
        }
    }

    private void showInputLayout(boolean bool) {
        // Returns when the fragment is not added; false hides the alert icon, while true leaves
        // its visibility unchanged.
        if (!isAdded())
            return;
        if (bool);
        else
            mIvAlert.setVisibility(View.GONE);
    }

    /**
     *
     * @param event close Event
     */
    public void onEventMainThread(CloseMoreEvent event) {
        // hideDetailPanel does nothing when the fragment is not added, but the buttons are still
        // cleared.
        hideDetailPanel();
        setAllButtonUnselected();
    }

    public void onEventMainThread(ShowAlertEvent event) {
        if (event.mNeedShow) {
            // Before the alert is shown, any open panel is asked to close through CloseMoreEvent,
            // which this fragment also handles if it is subscribed.
            mEventBus.post(new CloseMoreEvent());
            mIvAlert.setVisibility(View.VISIBLE);
        } else {
            mIvAlert.setVisibility(View.GONE);
        }
    }

    private static String getTagName() {
        // The base class name is used, so every subclass instance gets the same tag.
        return BaseInputBarFragment.class.getName();
    }

    public boolean isShowAd() {
        // Unlike isNormalStatus, this ignores input focus and returns true when the voice button
        // is unbound.
        if (mIvVoiceButton == null || (!mIvVoiceButton.isSelected() && !mIvPictureButton.isSelected() &&
                !mIvMoreButton.isSelected() && !mIvEmojiButton.isSelected()) ) {
            return true;
        } else {
            return false;
        }
    }

    public void onEventMainThread(MPEmojiPickerFragment.EmojiClickEvent event) {
        EmojiItem emojiItem = event.EmojiIcon;

        Context context = getAppContext();
        SpannableString ss = EmojiManager.getInstance().addIcon(context, emojiItem.getUrl(),
                emojiItem.getUnicode());

        // getSelectionStart is -1 when there is no cursor, and that case and a cursor at the end
        // both append. With text "ab" and the cursor at 1 the icon goes between a and b; with the
        // cursor at 2 it is appended.
        int offset = mEtInputView.getSelectionStart();
        Editable editable = mEtInputView.getEditableText();
        if (offset < 0 || offset >= editable.length()) {
            editable.append(ss);
        } else {
            editable.insert(offset, ss);
        }
    }
}
