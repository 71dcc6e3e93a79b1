/*
 * Hosts a voice-recording bar as a dialog fragment: it inflates the layout, binds its views, and
 * hands a RecordButton the timing limits, indicator view and listener that were set beforehand.
 * While recording, the listener shows two volume panels and drives three rating bars on each side
 * from the reported score. When a recording ends unsent, it announces the audio path and length
 * through a local broadcast. Pausing the fragment cancels any recording in progress.
 */
package me.garsavio.widget.widget;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.RelativeLayout;

import me.garsavio.cyutil.os.IntentEx;
import me.garsavio.g7anno.ProcessorRegistry;
import me.garsavio.g7anno.annotation.ViewBinding;
import me.garsavio.g7anno.processor.V4FragmentProcessor;
import me.garsavio.widget.WidgetResources;
import me.garsavio.widget.dialog.CYDialogFragment;

public class AudioRecordFragment extends CYDialogFragment {

    /**
     * Built from the class's fully qualified name, so receivers can filter on it without sharing a
     * separate string.
     */
    public static final String ACTION_RECORD_FINISH = AudioRecordFragment.class.getName() + ".action.record_finish";

    @ViewBinding(idStr = "input_bottom_bar_layout_voice")
    protected RelativeLayout mVoiceLayout;
    @ViewBinding(idStr = "input_bottom_bar_layout_volume_left")
    protected View mLeftVolumeLayout;
    @ViewBinding(idStr = "input_bottom_bar_layout_volume_right")
    protected View mRightVolumeLayout;
    @ViewBinding(idStr = "input_bottom_bar_button_record")
    protected RecordButton mRecordButton;
    @ViewBinding(idStr = "input_bottom_bar_ratingbar_right1")
    protected RatingBar mRightBar1;
    @ViewBinding(idStr = "input_bottom_bar_ratingbar_right2")
    protected RatingBar mRightBar2;
    @ViewBinding(idStr = "input_bottom_bar_ratingbar_right3")
    protected RatingBar mRightBar3;
    @ViewBinding(idStr = "input_bottom_bar_ratingbar_left1")
    protected RatingBar mLeftBar1;
    @ViewBinding(idStr = "input_bottom_bar_ratingbar_left2")
    protected RatingBar mLeftBar2;
    @ViewBinding(idStr = "input_bottom_bar_ratingbar_left3")
    protected RatingBar mLeftBar3;

    /**
     * Zero means unset: onCreateView forwards each of these three limits only when it is positive,
     * and otherwise leaves RecordButton's own values alone. The setters take effect only if they
     * are called before onCreateView runs.
     */
    private int mMaxTime = 0;
    private int mMinTime = 0;
    private int mAlertTime = 0;

    public void setMaxTime(int maxTime) {
        mMaxTime = maxTime;
    }

    public void setMinTime(int minTime) {
        mMinTime = minTime;
    }

    public void setAlertTime(int alertTime) {
        mAlertTime = alertTime;
    }

    public void setIndicatorView(ViewGroup indicatorView) {
        this.mIndicatorView = indicatorView;
    }

    public void setCategory(String category) {
        mCategory = category;
    }

    private ViewGroup  mIndicatorView;
    private String mCategory;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View v = inflater.inflate(WidgetResources.layout.input_bottom_bar_voice_layout, null);
        v.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        ((V4FragmentProcessor) ProcessorRegistry.adaptProcessor(getClass())).bindViews(this, v);
        // Binding must come first, because every mRecordButton call below depends on the field it
        // fills.
        mRecordButton.setFragment(this);
        mRecordButton.setRecordListener(new VoiceRecordListener());
        mRecordButton.setIndicator(mIndicatorView);
        if (mMaxTime > 0) {
            mRecordButton.setMaxTime(mMaxTime);
        }
        if (mMinTime > 0) {
            mRecordButton.setMinTime(mMinTime);
        }
        if (mAlertTime > 0) {
            mRecordButton.setAlertTime(mAlertTime);
        }
        return v;
    }

    private final class VoiceRecordListener implements RecordButton.RecordListener {

        @Override
        public void onStartRecord() {
            mLeftVolumeLayout.setVisibility(View.VISIBLE);
            mRightVolumeLayout.setVisibility(View.VISIBLE);
            updateVoiceVolumeView(0);
        }

        @Override
        public void onRecording(int mode, int midScore) {
            updateVoiceVolumeView(midScore);
        }

        @Override
        public void onFinishedRecord(String audioPath, int audioLength, boolean isSent) {
            mLeftVolumeLayout.setVisibility(View.GONE);
            mRightVolumeLayout.setVisibility(View.GONE);
            // Nothing is broadcast for a sent recording, or once the fragment is detached, because
            // the local broadcast needs the activity as its context.
            if (!isSent && getActivity() != null) {
                new IntentEx(ACTION_RECORD_FINISH).addCategories(mCategory).putSimpleExtras(audioPath, audioLength).localBroadcast(getActivity());
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // mRecordButton is assigned only in onCreateView, so this assumes the view was created
        // before the pause.
        mRecordButton.cancelRecord();
    }

    /**
     * Right-side bars show the score itself, and left-side bars show the remainder up to the
     * button's volume level. For example, with a volume level of 5 and a score of 2, the right
     * bars read 2 and the left bars read 3. onStartRecord passes 0, so the left bars start at the
     * full level.
     */
    private void updateVoiceVolumeView(int midScore) {

        mRightBar1.setRating(midScore);
        mRightBar2.setRating(midScore);
        mRightBar3.setRating(midScore);
        mLeftBar1.setRating(mRecordButton.getVolumeLevel() - midScore);
        mLeftBar2.setRating(mRecordButton.getVolumeLevel() - midScore);
        mLeftBar3.setRating(mRecordButton.getVolumeLevel() - midScore);
    }

    @Override
    public void onPermission(int code, boolean success, boolean unremindable, String[] permissions) {

    }
}
