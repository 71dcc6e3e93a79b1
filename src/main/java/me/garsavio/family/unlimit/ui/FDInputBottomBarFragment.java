/*
 * Chat input bar: a text field, a send button and four toggles (voice, picture, emoji, more) that
 * act as a radio group in which tapping the selected toggle clears it. init builds the fragment
 * and registers it on the given EventBus. The fragment then adds or removes itself on
 * VisibilityEvent and reacts to close-more, emoji and badge events. A toggle tap hides the
 * keyboard and posts an InputBarStateEvent and an InputTypeEvent. Visibility flags and the hint
 * are read once by initView, so they must be set before the view is created.
 */
package me.garsavio.family.unlimit.ui;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.text.Editable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import java.util.ArrayList;

import de.greenrobot.event.EventBus;
import me.garsavio.base.adapter.CloseMoreEvent;
import me.garsavio.base.adapter.InputBarStateEvent;
import me.garsavio.base.emoji.EmojiItem;
import me.garsavio.base.emoji.EmojiManager;
import me.garsavio.base.emoji.MPEmojiPickerFragment;
import me.garsavio.base.emoji.TextFormatUtils;
import me.garsavio.base.fragment.BaseInputBarFragment;
import me.garsavio.base.fragment.CYDoctorFragment;
import me.garsavio.cyutil.os.AppUtils;
import me.garsavio.g7anno.annotation.ContentView;
import me.garsavio.g7anno.annotation.ViewBinding;
import me.garsavio.model.data.ProblemDetail;
import me.garsavio.model.utils.EventLogger;

@ContentView(idStr = "input_bottom_bar_v2")
public class FDInputBottomBarFragment extends CYDoctorFragment {
    /**
     * These are positions in mImageViews: initButtonList adds the buttons in this order, and
     * turnOffAllInput maps loop indices back to input types through them.
     */
    private static final int EMOJI_INDEX = 2;
    private static final int MORE_INDEX = 3;
    private static final int PICTURE_INDEX = 1;
    private static final int VOICE_INDEX = 0;
    private int mContainerId;
    private String mEditHint;

    @ViewBinding(idStr = "input_bottom_bar_et_input")
    protected EditText mEtInputView;
    /**
     * Supplied by init, and the fragment registers itself on it so the onEventMainThread handlers
     * receive events.
     */
    EventBus mEventBus;
    private FragmentManager mFragmentManager;
    /**
     * Filled in onViewCreated in the order given by the index constants above.
     */
    private ArrayList<ImageView> mImageViews;

    @ViewBinding(idStr = "input_bottom_bar_layout_input")
    protected LinearLayout mInputLayout;

    @ViewBinding(idStr = "input_bottom_bar_iv_emoji")
    protected ImageView mIvEmojiButton;

    @ViewBinding(idStr = "input_bottom_bar_iv_more")
    protected ImageView mIvMoreButton;

    @ViewBinding(idStr = "input_bottom_bar_iv_picture")
    protected ImageView mIvPictureButton;

    @ViewBinding(idStr = "input_bottom_bar_iv_voice")
    protected ImageView mIvVoiceButton;

    @ViewBinding(idStr = "input_bottom_bar_view_more_badge")
    protected View mMoreBadge;

    @ViewBinding(idStr = "input_bottom_bar_rl_more_layout")
    protected RelativeLayout mRlMoreLayout;
    private String mSearchKey;

    @ViewBinding(idStr = "input_bottom_bar_button_send")
    protected Button mSendButton;
    /**
     * Read only in initView, so showMoreAction and showVioceAction take effect only when called
     * before the view is created.
     */
    private boolean mShowMoreAction = true;
    private boolean mShowMoreBadge;
    private boolean mShowVoiceAction = true;
    private boolean isSoftKeyBoardShow = false;

    /**
     * Registers on the bus immediately, so the fragment hears VisibilityEvent before it is
     * attached; nothing is added to the fragment manager here.
     */
    public static FDInputBottomBarFragment init(FragmentManager fragmentManager, int containerId, String searchKey, @NonNull EventBus eventBus) {
        FDInputBottomBarFragment _fragment = new FDInputBottomBarFragment();
        _fragment.mFragmentManager = fragmentManager;
        _fragment.mContainerId = containerId;
        _fragment.mSearchKey = searchKey;
        _fragment.mEventBus = eventBus;
        _fragment.mEventBus.register(_fragment);
        return _fragment;
    }

    /**
     * The isAdded guard makes repeated show events harmless, and the class name serves as the
     * fragment tag.
     */
    private void add() {
        if (!isAdded())
            this.mFragmentManager.beginTransaction().add(this.mContainerId, this, getTagName()).commit();
    }

    private static String getTagName() {
        return FDInputBottomBarFragment.class.getName();
    }

    private void initButtonList() {
        this.mImageViews = new ArrayList();
        this.mImageViews.add(this.mIvVoiceButton);
        this.mImageViews.add(this.mIvPictureButton);
        mImageViews.add(mIvEmojiButton);
        this.mImageViews.add(this.mIvMoreButton);
        setAllButtonUnselected();
    }

    private void initView() {
        this.mEtInputView.setOnFocusChangeListener(new InputBarFocusChangeListener(this));
        this.mEtInputView.setOnClickListener(new InputBarClickListener(this));
        this.mEtInputView.addTextChangedListener(new InputBarTextWatcher(this));
        mEtInputView.setOnKeyListener(new InputBarKeyListener(this));
        mEtInputView.setText(this.mSearchKey);
        if (!TextUtils.isEmpty(this.mEditHint))
            mEtInputView.setHint(this.mEditHint);
        this.mIvVoiceButton.setVisibility(this.mShowVoiceAction ? View.VISIBLE : View.GONE);
        this.mRlMoreLayout.setVisibility(this.mShowMoreAction ? View.VISIBLE : View.GONE);
    }

    private void remove() {
        if (isAdded())
            this.mFragmentManager.beginTransaction().remove(this).commit();
    }

    /**
     * Returns true when there is no problem or no doctor id yet. Otherwise it returns false only
     * for statuses 5 and 7, so status 5 with a doctor id gives false.
     */
    public static boolean needShow(ProblemDetail problemDetail) {
        if (problemDetail == null || TextUtils.isEmpty(problemDetail.getDoctorId()))
            return true;
        else {
            return !(problemDetail.getProblemStatus() == 5 || problemDetail.getProblemStatus() == 7);
        }
    }

    /**
     * The keyboard is hidden first. The More toggle is matched on its surrounding layout, which
     * holds the listener, but its state is read from mIvMoreButton. A view matching none of the
     * four leaves the event's type at its default and isSelected true.
     */
    private void onRadioBtnCLick(View v) {
        boolean isSelected = true;
        updateEditMode(false);
        BaseInputBarFragment.InputTypeEvent event = new BaseInputBarFragment.InputTypeEvent();
        if (v.equals(this.mIvVoiceButton)) {
            chooseButton(0);
            isSelected = this.mIvVoiceButton.isSelected();
            event.type = BaseInputBarFragment.InputTypeEvent.InputType.Voice;
            event.isChecked = isSelected;
        } else if (v.equals(this.mIvPictureButton)) {
            chooseButton(1);
            isSelected = this.mIvPictureButton.isSelected();
            event.type = BaseInputBarFragment.InputTypeEvent.InputType.Picture;
            event.isChecked = isSelected;
        } else if (v.equals(this.mIvEmojiButton)) {
            chooseButton(2);
            isSelected = this.mIvEmojiButton.isSelected();
            event.type = BaseInputBarFragment.InputTypeEvent.InputType.Emoji;
            event.isChecked = isSelected;
        } else if (v.equals(this.mRlMoreLayout)) {
            chooseButton(3);
            isSelected = this.mIvMoreButton.isSelected();
            event.type = BaseInputBarFragment.InputTypeEvent.InputType.More;
            event.isChecked = isSelected;
            EventLogger.getInstance(getContext()).addEvent("QAAskCardInfoBottomRightMoreClick");
        }
        if (this.mEventBus != null) {
            // Carries the inverse of the new selection: true when the tap left the toggle cleared.
            InputBarStateEvent eventMore = new InputBarStateEvent(!isSelected);
            this.mEventBus.post(eventMore);
            this.mEventBus.post(event);
        }
    }

    /**
     * Reads the toggle's state before clearing all of them, then sets the inverse. With emoji
     * selected, tapping emoji leaves every toggle cleared, while tapping picture selects only
     * picture. Indices outside the list are ignored.
     */
    private void chooseButton(int index) {
        if ((index >= 0) && (index < mImageViews.size())) {
            boolean isSelected = mImageViews.get(index).isSelected();
            setAllButtonUnselected();
            mImageViews.get(index).setSelected(!isSelected);
        }
    }

    final boolean hasButtonSelected() {
        boolean bSelected = false;
        if (!TextFormatUtils.isListEmpty(mImageViews)) {
            for (int i = 0; i < mImageViews.size(); ++i) {
                if (mImageViews.get(i).isSelected()) {
                    bSelected = true;
                    break;
                }
            }
        }
        return bSelected;
    }

    private void setAllButtonUnselected() {
        if (!TextFormatUtils.isListEmpty(this.mImageViews))
            for (int i = 0; i < this.mImageViews.size(); ++i)
                this.mImageViews.get(i).setSelected(false);
    }

    /**
     * Clears all toggles, then posts one InputTypeEvent per input type with isChecked false,
     * reusing a single event object whose type changes before each post. mEventBus must be set,
     * since it is used without a check.
     */
    final void turnOffAllInput() {
        setAllButtonUnselected();
        BaseInputBarFragment.InputTypeEvent event = new BaseInputBarFragment.InputTypeEvent();
        for (int i = 0; i < 4; i++) {
            switch (i) {
                case VOICE_INDEX:
                    event.type = BaseInputBarFragment.InputTypeEvent.InputType.Voice;
                    break;
                case PICTURE_INDEX:
                    event.type = BaseInputBarFragment.InputTypeEvent.InputType.Picture;
                    break;
                case EMOJI_INDEX:
                    event.type = BaseInputBarFragment.InputTypeEvent.InputType.Emoji;
                    break;
                // Index 3 (MORE_INDEX) falls through to default and yields More.
                default:
                    event.type = BaseInputBarFragment.InputTypeEvent.InputType.More;
                    break;
            }
            event.isChecked = false;
            this.mEventBus.post(event);
        }
    }

    /**
     * Acts only while attached, because updateEditMode needs the activity and the bound text
     * field.
     */
    final void hideDetailPanel() {
        if (isAdded()) {
            updateEditMode(false);
        }
    }

    /**
     * When there is no activity nothing happens, and isSoftKeyBoardShow keeps its previous value.
     */
    private void updateEditMode(boolean bSoftInputVisible) {
        if (getActivity()!= null) {
            if (bSoftInputVisible) {
                this.mEtInputView.requestFocus();
                AppUtils.showSoftKeyBoard(getActivity(), this.mEtInputView);
                isSoftKeyBoardShow = true;
            } else {
                AppUtils.hideSoftInput(getActivity());
                isSoftKeyBoardShow = false;
            }
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The host must be a ChatActivity; any other activity makes this cast throw
        // ClassCastException.
        ChatActivity chatActivity = (ChatActivity) getActivity();
        // mSendButton is already bound because onViewCreated runs before onActivityCreated.
        setOnSendButtonClickListener(new InputBarSubmitListener(this));
        chatActivity.getMessageListView().setOnTouchListener(new InputBarTouchListener(this));
        updateEditMode(false);
    }

    /**
     * Clears the keyboard and toggles without posting InputTypeEvents, unlike turnOffAllInput.
     */
    public void onEventMainThread(CloseMoreEvent event) {
        hideDetailPanel();
        setAllButtonUnselected();
    }

    /**
     * Inserts the emoji span at the cursor. With no selection (-1), or with the cursor at or past
     * the end, the span is appended. For text "ab", a cursor at 1 gives a, emoji, b, and a cursor
     * at 2 appends.
     */
    public void onEventMainThread(MPEmojiPickerFragment.EmojiClickEvent Event) {
        EmojiItem item = Event.EmojiIcon;
        Context context = getAppContext();
        SpannableString ss = EmojiManager.getInstance().addIcon(context, item.getUrl(), item.getUnicode());
        int index = mEtInputView.getSelectionStart();
        Editable edit = mEtInputView.getEditableText();
        if (index == -1 || index < 0 || index >= edit.length()) {
            edit.append(ss);
        } else {
            edit.insert(index, ss);
        }
    }

    /**
     * The flag is stored even while detached, so onResume can apply it once the view exists.
     */
    public void onEventMainThread(BaseInputBarFragment.MoreBadgeEvent event) {
        this.mShowMoreBadge = event.show;
        if (isAdded())
            this.mMoreBadge.setVisibility(this.mShowMoreBadge ? View.VISIBLE : View.GONE);
    }

    /**
     * The registration made in init is kept across remove, so a later show event can add the
     * fragment back.
     */
    public void onEventMainThread(FDInputBottomBarFragment.VisibilityEvent event) {
        if (event.show)
            add();
        else
            remove();
    }

    /**
     * Re-applies the badge flag, which may have changed while detached, and starts with no focus
     * and the keyboard hidden.
     */
    @Override
    public void onResume() {
        super.onResume();
        this.mMoreBadge.setVisibility(this.mShowMoreBadge ? View.VISIBLE : View.GONE);
        mEtInputView.clearFocus();
        AppUtils.hideSoftInput(getActivity());
    }

    /**
     * Only initView reads this, so it has effect only before the view is created.
     */
    public void setEditHintText(String content) {
        this.mEditHint = content;
    }

    /**
     * mSendButton is dereferenced here, so this must be called after the views are bound.
     */
    public void setOnSendButtonClickListener(OnSendButtonClickListener listener) {
        this.mSendButton.setOnClickListener(new InputBarButtonClickListener(this, listener));
    }

    public void showMoreAction(boolean show) {
        this.mShowMoreAction = show;
    }

    public void showVioceAction(boolean show) {
        this.mShowVoiceAction = show;
    }

    /**
     * The button list must exist before initView and the click handling. The badge starts hidden
     * until onResume applies mShowMoreBadge.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstance) {
        super.onViewCreated(view, savedInstance);
        initButtonList();
        RadioButtonClickListener listener = new RadioButtonClickListener();
        this.mIvVoiceButton.setOnClickListener(listener);
        this.mIvPictureButton.setOnClickListener(listener);
        this.mIvEmojiButton.setOnClickListener(listener);
        this.mRlMoreLayout.setOnClickListener(listener);
        this.mMoreBadge.setVisibility(View.GONE);
        initView();
    }

    /**
     * One shared listener serves all four toggles; onRadioBtnCLick tells them apart by view
     * identity.
     */
    private final class RadioButtonClickListener implements View.OnClickListener {
        private RadioButtonClickListener() {
        }

        @Override
        public final void onClick(View view) {
            FDInputBottomBarFragment.this.onRadioBtnCLick(view);
        }
    }

    /**
     * Posted on the bus to add the bar (true) or remove it (false).
     */
    public static final class VisibilityEvent {
        public boolean show = true;

        public VisibilityEvent(boolean show) {
            this.show = show;
        }
    }

    public static abstract interface OnSendButtonClickListener {
        public abstract void onClick(View v, View slot);
    }
}
