/*
 * Provides a voice-recording input panel that is added to and removed from a container in response
 * to event-bus messages rather than by its host. init builds an instance and registers it on the
 * bus. An InputTypeEvent with Voice checked adds the panel, and any other InputTypeEvent or a
 * CloseMoreEvent removes it. While recording, the record button's listener shows two volume meters
 * and drives their rating bars, and a finished, uncancelled recording is posted on the same bus as
 * a RecordedVoice. The indicator container is looked up in the host activity once the activity
 * exists and is emptied when the view is destroyed.
 */
package me.garsavio.askdoc.DoctorService.AskDoctor.problem.submodules;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.RelativeLayout;

import de.greenrobot.event.EventBus;
import me.garsavio.G7Annotation.Fragment.G7Fragment;
import me.garsavio.base.adapter.CloseMoreEvent;
import me.garsavio.base.fragment.BaseInputBarFragment;
import me.garsavio.cyutil.os.AppUtils;
import me.garsavio.g7anno.annotation.ContentView;
import me.garsavio.g7anno.annotation.ViewBinding;
import me.garsavio.widget.widget.RecordButton;

/**
 * 语音回复选项的Fragment
 */
@ContentView(idStr = "input_bottom_bar_voice_layout")
public class MyProblemVoiceFragment extends G7Fragment {

    @ViewBinding(idStr = "input_bottom_bar_layout_voice")
    protected RelativeLayout mVoiceLayout;

    @ViewBinding(idStr = "input_bottom_bar_layout_volume_left")
    protected View mLeftVolumeLayout;
    @ViewBinding(idStr = "input_bottom_bar_layout_volume_right")
    protected View mRightVolumeLayout;

    @ViewBinding(idStr = "input_bottom_bar_button_record")
    protected RecordButton mRecordButton;
    @ViewBinding(idStr = "input_bottom_bar_ratingbar_left1")
    protected RatingBar mLeftBar1;
    @ViewBinding(idStr = "input_bottom_bar_ratingbar_left2")
    protected RatingBar mLeftBar2;
    @ViewBinding(idStr = "input_bottom_bar_ratingbar_left3")
    protected RatingBar mLeftBar3;
    @ViewBinding(idStr = "input_bottom_bar_ratingbar_right1")
    protected RatingBar mRightBar1;
    @ViewBinding(idStr = "input_bottom_bar_ratingbar_right2")
    protected RatingBar mRightBar2;
    @ViewBinding(idStr = "input_bottom_bar_ratingbar_right3")
    protected RatingBar mRightBar3;

    /**
     * These are set only by init; show and hide use them to attach the panel to the given
     * container and detach it.
     */
    private FragmentManager mFragmentManager;
    private int mContainerId;
    private int mIndicatorId;
    private EventBus mEventBus;

    /**
     * static factory
     */
    public static void init(
            FragmentManager fragmentManager,
            int containerId,
            int indicatorId,
            @NonNull EventBus eventBus) {
        // Nothing is returned, so after this call the instance is reached only through the events
        // it is registered for.
        MyProblemVoiceFragment f = new MyProblemVoiceFragment();
        f.mFragmentManager = fragmentManager;
        f.mContainerId = containerId;
        f.mIndicatorId = indicatorId;
        f.mEventBus = eventBus;
        // Registering before the fragment is ever added is what lets the first checked Voice
        // InputTypeEvent attach it.
        eventBus.register(f);
    }

    /**
     * 语音录制的具体操作监听器的实现
     */
    private final class VoiceRecordListener implements RecordButton.RecordListener {
        @Override
        public final void onFinishedRecord(String audioPath, int time, boolean isCanceled) {
            // Both meters are hidden whether the recording finished or was cancelled.
            mLeftVolumeLayout.setVisibility(View.GONE);
            mRightVolumeLayout.setVisibility(View.GONE);
            // A cancelled recording posts nothing.
            if (!isCanceled) {
                mEventBus.post(new RecordedVoice(audioPath, time));
            }
        }

        @Override
        public final void onRecording(int duration, int volumeLevel) {
            updateVoiceVolumeView(volumeLevel);
        }

        @Override
        public final void onStartRecord() {
            mLeftVolumeLayout.setVisibility(View.VISIBLE);
            mRightVolumeLayout.setVisibility(View.VISIBLE);
            // Starting at level 0 sets the right bars to 0 and the left bars to the full
            // getVolumeLevel() value.
            updateVoiceVolumeView(0);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        final View rootView = super.onCreateView(inflater, container, savedInstanceState);

        if (rootView != null) {
            // The panel height is fixed at 205 dp converted to pixels, and its width matches the
            // parent.
            final int heightInPx = AppUtils.dpToPx(getActivity(), 205.0f);
            rootView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, heightInPx));
        }

        // The record button gets this fragment and a fresh listener each time the view is created.
        mRecordButton.setFragment(this);
        mRecordButton.setRecordListener(new VoiceRecordListener());

        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // The indicator container is in the host activity's layout rather than this fragment's, so
        // it can only be found once the activity exists; mIndicatorId must name a ViewGroup there.
        super.onActivityCreated(savedInstanceState);
        // 准备RecordButton的状态提示DOM结构
        mRecordButton.setIndicator((ViewGroup) getActivity().findViewById(mIndicatorId));
    }

    @Override
    public void onPause() {
        super.onPause();
        // Cancelling on pause stops any recording in progress when the screen leaves the
        // foreground.
        mRecordButton.cancelRecord();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Views placed in the activity-owned indicator container are cleared here so nothing is
        // left behind once this panel's view is gone. A container that cannot be found is skipped.
        ViewGroup viewGroup = (ViewGroup) getActivity().findViewById(mIndicatorId);
        if (viewGroup != null) {
            viewGroup.removeAllViews();
        }
    }

    /**
     * 根据分贝值,更新音量变化视图
     */
    private void updateVoiceVolumeView(int volume) {
        // The right bars show the current level and the left bars show the rest of
        // getVolumeLevel(). For example, with getVolumeLevel() at 7 and volume at 3, the right
        // bars rate 3 and the left bars rate 4.
        mRightBar1.setRating(volume);
        mRightBar2.setRating(volume);
        mRightBar3.setRating(volume);

        mLeftBar1.setRating(mRecordButton.getVolumeLevel() - volume);
        mLeftBar2.setRating(mRecordButton.getVolumeLevel() - volume);
        mLeftBar3.setRating(mRecordButton.getVolumeLevel() - volume);
    }

    public void onEventMainThread(BaseInputBarFragment.InputTypeEvent event) {
        // Any InputTypeEvent that is not a checked Voice selection hides the panel, so choosing
        // another input type closes it.
        if (event.type == BaseInputBarFragment.InputTypeEvent.InputType.Voice && event.isChecked) {
            show();
        } else {
            hide();
        }
    }

    public void onEventMainThread(CloseMoreEvent event) {
        hide();
    }

    private void show() {
        if (!isAdded()) {
            // The isAdded checks mean repeated events never add the fragment twice or remove it
            // when it is absent. commitAllowingStateLoss lets these commits run even after the
            // host's state has been saved.
            mFragmentManager.beginTransaction().add(mContainerId, this, getTagName()).commitAllowingStateLoss();
        }
    }

    private void hide() {
        if (isAdded()) {
            mFragmentManager.beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }

    /**
     * The class name serves as the fragment tag when the panel is added.
     */
    private static String getTagName() {
        return MyProblemVoiceFragment.class.getName();
    }

    @Override @SuppressWarnings("EmptyMethod")
    public void onPermission(int requestCode, boolean granted, boolean grantedAll, String[] deniedPermissions) {
    }

    /**
     * Event payload carrying the recorded file path and the time value reported by the record
     * button.
     */
    public static final class RecordedVoice {
        public String audioPath;
        public int seconds;

        public RecordedVoice(String audioPath, int seconds) {
            this.audioPath = audioPath;
            this.seconds = seconds;
        }
    }
}
