/*
 * Implements a chat-style bottom input bar: a text field with voice, picture, emoji and more
 * toggles, a send button and an alert icon. The four toggles act as a radio group kept in
 * mImageViews: a tap selects one exclusively or deselects it again. Each change is broadcast on
 * mEventBus as an InputLayoutEvent followed by an InputTypeEvent. The fragment also reacts to
 * badge, emoji-picker, alert and emoji-selection events through its onEventMainThread handlers.
 * The hint, the voice and more visibility and mSearchKey must be set before onViewCreated, the
 * host must be a RefreshableNLoadMoreListActivity40, and subclasses finish setup in
 * initInputEditMode.
 */
package me.garsavio.askdoc.DoctorService.AskDoctor.problem.submodules;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.Editable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import java.util.ArrayList;

import de.greenrobot.event.EventBus;
import me.garsavio.askdoc.DoctorService.ListUtils;
import me.garsavio.base.emoji.EmojiItem;
import me.garsavio.base.emoji.EmojiManager;
import me.garsavio.base.activity.RefreshableNLoadMoreListActivity40;
import me.garsavio.base.fragment.CYDoctorNetworkFragment;
import me.garsavio.cyutil.os.ScreenUtils;
import me.garsavio.g7anno.annotation.ContentView;
import me.garsavio.g7anno.annotation.ViewBinding;
import me.garsavio.model.data.ProblemPost;
import me.garsavio.model.utils.EventLogger;

@ContentView(idStr = "input_bottom_bar_v2")
public abstract class BaseInputBarFragment extends CYDoctorNetworkFragment {
    /**
     * Positions in mImageViews, matching the add order in initButtonList and the indices passed to
     * chooseButton.
     */
    private static final int EMOJI_INDEX = 2;
    public static final String KEY_TRIGGER_FIXED_ASK_MORE_ALERT = "KEY_TRIGGER_FIXED_ASK_MORE_ALERT";
    public static final String KEY_TRIGGER_FIXED_ASK_MORE_ALERT_TIME = "KEY_TRIGGER_FIXED_ASK_MORE_ALERT_TIME";
    private static final int MORE_INDEX = 3;
    private static final int PICTURE_INDEX = 1;
    /**
     * 86400000 ms is one day, so this is 20 days, 1,728,000,000 ms; the int product still fits
     * below the int maximum, so nothing overflows before widening to long.
     */
    public static final long TIME_ASKMORE_ALERT_SHOW_AGAIN = 86400000 * 20;
    private static final int VOICE_INDEX = 0;
    public static final int CONTENT_LENGTH_THRESHOLD = 10;
    private boolean isSoftKeyBoardShow = false;
    /**
     * Kept apart from the badge view so that a MoreBadgeEvent arriving while detached is still
     * applied on the next onResume.
     */
    private boolean mShowMoreBadge;
    @ViewBinding(idStr = "input_bottom_bar_view_more_badge")
    protected View mMoreBadge;
    private boolean mShowVoiceAction = true;
    private boolean mShowMoreAction = true;

    private String mEditHint;
    protected int mContainerId;
    protected FragmentManager mFragmentManager;
    protected String mSearchKey;
    private ArrayList<ImageView> mImageViews;

    @ViewBinding(idStr = "input_bottom_bar_et_input")
    protected EditText mEtInputView;
    @ViewBinding(idStr = "input_bottom_bar_iv_emoji")
    protected ImageView mIvEmojiButton;
    @ViewBinding(idStr = "input_bottom_bar_iv_more")
    protected ImageView mIvMoreButton;
    @ViewBinding(idStr = "input_bottom_bar_iv_picture")
    protected ImageView mIvPictureButton;
    @ViewBinding(idStr = "input_bottom_bar_iv_voice")
    protected ImageView mIvVoiceButton;
    @ViewBinding(idStr = "input_bottom_bar_iv_alert")
    protected ImageView mIvAlert;
    @ViewBinding(idStr = "input_bottom_bar_button_send")
    protected Button mSendButton;
    @ViewBinding(idStr = "input_bottom_bar_rl_more_layout")
    public RelativeLayout mRlMoreLayout;
    /**
     * Never assigned in this class; it must be set before any toggle tap or turnOffAllInput, since
     * both post on it.
     */
    public EventBus mEventBus;

    /**
     * One shared instance serves the voice, picture, emoji and more-layout clicks, and
     * onRadioBtnCLick tells them apart by view.
     */
    private final class ButtonClickListener implements View.OnClickListener {
        @Override
        public final void onClick(View view) {
            onRadioBtnCLick(view);
        }
    }

    public static final class MoreBadgeEvent {
        public boolean show;

        public MoreBadgeEvent(boolean show) {
            this.show = show;
        }
    }

    public interface OnSendClickListener {
        void onClick(View view, View editView);
    }

    public static final class InputTypeEvent {
        public boolean isChecked;
        public int type;

        // Input types kept as int constants instead of enum values
        public static final class InputType {
            public static final int KeyBoard;
            public static final int Voice;
            public static final int Picture;
            public static final int Emoji;
            public static final int More;
            private static final int[] VALUES;

            static {
                KeyBoard = 1;
                Voice = 2;
                Picture = 3;
                Emoji = 4;
                More = 5;
                VALUES = new int[]{KeyBoard, Voice, Picture, Emoji, More};
            }

            private InputType(String name, int ordinal) {
            }

            /**
             * Returns a copy, so callers cannot change the shared VALUES array.
             */
            public static int[] values() {
                return (int[]) VALUES.clone();
            }
        }
    }


    public static final class TextEvent {
        public String text;

        public TextEvent(String text) {
            this.text = text;
        }
    }


    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // The button list must exist before any click can reach chooseButton, so it is built
        // before the listeners are attached.
        initButtonList();
        ButtonClickListener clickListener = new ButtonClickListener();
        this.mIvVoiceButton.setOnClickListener(clickListener);
        this.mIvPictureButton.setOnClickListener(clickListener);
        this.mIvEmojiButton.setOnClickListener(clickListener);
        // The more click is taken on the surrounding layout rather than the icon, while the
        // selection state is kept on mIvMoreButton.
        this.mRlMoreLayout.setOnClickListener(clickListener);
        // Hidden at first; onResume shows the badge again if mShowMoreBadge is set.
        this.mMoreBadge.setVisibility(View.GONE);
        initView();
    }

    private void initButtonList() {
        this.mImageViews = new ArrayList<>();
        this.mImageViews.add(this.mIvVoiceButton);
        this.mImageViews.add(this.mIvPictureButton);
        this.mImageViews.add(this.mIvEmojiButton);
        this.mImageViews.add(this.mIvMoreButton);
        setAllButtonUnselected();
    }

    /**
     * Reads the old state before clearing all toggles, then sets its inverse. Tapping the selected
     * emoji button leaves nothing selected, while tapping voice with emoji selected leaves only
     * voice selected. Indices outside 0 to 3 are ignored.
     */
    private void chooseButton(int index) {
        if (index >= 0 && index < this.mImageViews.size()) {
            boolean isSelected = this.mImageViews.get(index).isSelected();
            setAllButtonUnselected();
            this.mImageViews.get(index).setSelected(!isSelected);
        }
    }

    private void setAllButtonUnselected() {
        if (!ListUtils.isListEmpty(this.mImageViews)) {
            for (int i = 0; i < this.mImageViews.size(); i++) {
                this.mImageViews.get(i).setSelected(false);
            }
        }
    }

    /**
     * True as soon as any of the four toggles is selected, false when none is.
     */
    final boolean hasButtonSelected() {
        if (!ListUtils.isListEmpty(this.mImageViews)) {
            for (int i = 0; i < this.mImageViews.size(); i++) {
                if (this.mImageViews.get(i).isSelected()) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * The isAdded check prevents a second add, and mFragmentManager and mContainerId must be set
     * beforehand. The tag always comes from BaseInputBarFragment itself, so every subclass is
     * added under the same tag.
     */
    protected void add() {
        if (!isAdded()) {
            FragmentTransaction ft = this.mFragmentManager.beginTransaction();
            ft.add(this.mContainerId, this, getTagName()).commit();
        }
    }

    protected void remove() {
        if (isAdded()) {
            this.mFragmentManager.beginTransaction().remove(this).commit();
        }
    }

    /**
     * The flag is stored even when detached; the view is only touched while the fragment is added.
     */
    public void onEventMainThread(MoreBadgeEvent event) {
        this.mShowMoreBadge = event.show;
        if (isAdded()) {
            this.mMoreBadge.setVisibility(this.mShowMoreBadge ? View.VISIBLE:View.GONE);
        }
    }

    @Override // android.support.v4.app.Fragment
    public void onResume() {
        super.onResume();
        this.mMoreBadge.setVisibility(this.mShowMoreBadge ? View.VISIBLE : View.GONE);
        // Each resume drops focus from the text field and hides the keyboard, so the bar comes
        // back collapsed.
        this.mEtInputView.clearFocus();
        ScreenUtils.hideSoftInput(getActivity());
    }

    private void initView() {
        this.mEtInputView.addTextChangedListener(new InputTextWatcher(this));
        this.mEtInputView.setOnClickListener(new EditClickListener(this));
        this.mEtInputView.setOnFocusChangeListener(new EditFocusListener(this));
        this.mEtInputView.setOnKeyListener(new EditKeyListener(this));
        this.mEtInputView.setText(this.mSearchKey);
        // An empty or null hint leaves the layout's own hint in place.
        if (!TextUtils.isEmpty(this.mEditHint)) {
            this.mEtInputView.setHint(this.mEditHint);
        }
        this.mIvVoiceButton.setVisibility(this.mShowVoiceAction ? View.VISIBLE : View.GONE);
        // The more setting toggles the clickable layout, so hiding it also removes the more tap
        // target.
        this.mRlMoreLayout.setVisibility(this.mShowMoreAction ? View.VISIBLE : View.GONE);
        this.mIvAlert.setOnClickListener(new AlertClickListener(this));
    }

    protected abstract void initInputEditMode();

    @Override // android.support.v4.app.Fragment
    public void onActivityCreated(@Nullable Bundle bundle) {
        super.onActivityCreated(bundle);
        // Throws ClassCastException unless the host is a RefreshableNLoadMoreListActivity40; its
        // list view receives the touch listener.
        RefreshableNLoadMoreListActivity40 activity = (RefreshableNLoadMoreListActivity40) getActivity();
        setOnSendButtonClickListener(new SendClickListener(this, activity));
        activity.getListView().setOnTouchListener(new ListTouchListener(this));
        // Runs last, so subclasses see the send and list listeners already installed.
        initInputEditMode();
    }

    public abstract boolean checkFirstTextPost(FragmentActivity fragmentActivity, ProblemPost problemPost);

    /**
     * While added, this hides the keyboard; showInputLayout(true) leaves the alert icon as it is.
     */
    protected void hideDetailPanel() {
        if (isAdded()) {
            updateEditMode(false);
            showInputLayout(true);
        }
    }

    /**
     * Does nothing once detached, since getActivity is then null. Editing focuses the field and
     * raises the keyboard, otherwise the keyboard is hidden, and isSoftKeyBoardShow follows either
     * way.
     */
    protected void updateEditMode(boolean editing) {
        if (getActivity() != null) {
            if (editing) {
                this.mEtInputView.requestFocus();
                ScreenUtils.showSoftKeyBoard(getActivity(), this.mEtInputView);
                this.isSoftKeyBoardShow = true;
                return;
            }
            ScreenUtils.hideSoftInput(getActivity());
            this.isSoftKeyBoardShow = false;
        }
    }

    public void setEditHintText(String mEditHint) {
        this.mEditHint = mEditHint;
    }

    public void showVoiceAction(boolean mShowVoiceAction) {
        this.mShowVoiceAction = mShowVoiceAction;
    }

    public void showMoreAction(boolean mShowMoreAction) {
        this.mShowMoreAction = mShowMoreAction;
    }

    public void setOnSendButtonClickListener(OnSendClickListener sendClickListener) {
        // mSendButton must already be bound, so this works only after onViewCreated; each call
        // replaces the previous listener.
        this.mSendButton.setOnClickListener(new SendButtonClickListener(this, sendClickListener));
    }

    private void onRadioBtnCLick(View view) {
        boolean selected;
        boolean isSelected;
        // Any toggle tap first hides the keyboard and the alert icon.
        updateEditMode(false);
        showInputLayout(false);
        InputTypeEvent event = new InputTypeEvent();
        if (view.equals(this.mIvVoiceButton)) {
            // Example: with nothing selected, tapping voice selects it, so InputLayoutEvent(false)
            // is posted, then InputTypeEvent(Voice, true); a second tap posts
            // InputLayoutEvent(true) and (Voice, false).
            chooseButton(0);
            isSelected = this.mIvVoiceButton.isSelected();
            event.type = InputTypeEvent.InputType.Voice;
            event.isChecked = isSelected;
            selected = isSelected;
        } else if (view.equals(this.mIvPictureButton)) {
            chooseButton(1);
            isSelected = this.mIvPictureButton.isSelected();
            event.type = InputTypeEvent.InputType.Picture;
            event.isChecked = isSelected;
            selected = isSelected;
        } else if (view.equals(this.mIvEmojiButton)) {
            chooseButton(2);
            isSelected = this.mIvEmojiButton.isSelected();
            event.type = InputTypeEvent.InputType.Emoji;
            event.isChecked = isSelected;
            selected = isSelected;
        } else if (view.equals(this.mRlMoreLayout)) {
            chooseButton(3);
            isSelected = this.mIvMoreButton.isSelected();
            event.type = InputTypeEvent.InputType.More;
            event.isChecked = isSelected;
            selected = isSelected;
            EventLogger.getInstance(getContext()).addEvent("QAAskCardInfoBottomRightMoreClick");
        } else {
            // An unknown view counts as selected, so InputLayoutEvent(false) is sent along with an
            // event whose type stays 0.
            selected = true;
        }
        // The layout event goes out before the type event, and it is true only when the tap left
        // the toggle unselected.
        this.mEventBus.post(new InputLayoutEvent(!selected));
        this.mEventBus.post(event);
    }

    /**
     * Clears all selection, then posts four events, Voice, Picture, Emoji and More, each with
     * isChecked false. One event object is reused, and its type is changed before every post.
     */
    final void turnOffAllInput() {
        setAllButtonUnselected();
        InputTypeEvent event = new InputTypeEvent();
        int i = 0;
        while (i < 4) {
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
            this.mEventBus.post(event);
            i++;
        }
    }

    /**
     * Only hiding has an effect: with show false and the fragment added, the alert icon is hidden,
     * while true leaves it unchanged.
     */
    private void showInputLayout(boolean show) {
        if (isAdded() && !show) {
            this.mIvAlert.setVisibility(View.GONE);
        }
    }

    public void onEventMainThread(EmojiPickerHideEvent emojiPickerHideEvent) {
        hideDetailPanel();
        setAllButtonUnselected();
    }

    public void onEventMainThread(NeedShowEvent needShowEvent) {
        // A true request first posts EmojiPickerHideEvent, whose handler here hides the keyboard
        // and clears the toggles, and then shows the alert icon.
        if (needShowEvent.mNeedShow) {
            this.mEventBus.post(new EmojiPickerHideEvent());
            this.mIvAlert.setVisibility(View.VISIBLE);
            return;
        }
        this.mIvAlert.setVisibility(View.GONE);
    }

    private static String getTagName() {
        return BaseInputBarFragment.class.getName();
    }

    public boolean isNormalStatus() {
        // The voice button null check stands in for all views being bound. Unlike isShowAd, a
        // focused text field also makes the status not normal.
        return this.mIvVoiceButton != null && !this.mIvVoiceButton.isSelected() && !this.mIvMoreButton.isSelected() && !this.mIvEmojiButton.isSelected() && !this.mIvPictureButton.isSelected() && !this.mEtInputView.isFocused();
    }

    public boolean isShowAd() {
        // True before the views are bound or when no toggle is selected; text focus does not
        // matter here.
        return this.mIvVoiceButton == null || !(this.mIvVoiceButton.isSelected() || this.mIvPictureButton.isSelected() || this.mIvMoreButton.isSelected() || this.mIvEmojiButton.isSelected());
    }

    public void onEventMainThread(MPEmojiPickerFragment.EmojiIconHolder emojiIconHolder) {
        EmojiItem emojiItem = emojiIconHolder.EmojiIcon;
        Context appContext = getAppContext();
        SpannableString addIcon = EmojiManager.getInstance().addIcon(appContext, emojiItem.getUrl(), emojiItem.getUnicode());
        int selectionStart = this.mEtInputView.getSelectionStart();
        Editable editableText = this.mEtInputView.getEditableText();
        // A negative start (no cursor), or a cursor at or past the end, appends. With text abc and
        // cursor 1 the emoji is inserted after a; with cursor 3 it is appended.
        if (selectionStart < 0 || selectionStart >= editableText.length()) {
            editableText.append(addIcon);
        } else {
            editableText.insert(selectionStart, addIcon);
        }
    }
}
