/*
 * Copies views from an inflated layout into the view fields of an AudioRecordFragment, looking
 * each one up by its id name string and casting it to the field's type.
 * AudioRecordFragment.onCreateView reaches this class through ProcessorRegistry and calls
 * bindViews, so the fields are filled before the fragment touches them.
 */
package me.garsavio.widget.widget;

import android.view.View;
import android.widget.RatingBar;
import android.widget.RelativeLayout;

import me.garsavio.g7anno.processor.V4FragmentProcessor;

public class AudioRecordFragment$$Processor<T extends AudioRecordFragment> extends V4FragmentProcessor<T> {

    @Override
    protected void bindViewsInternal(T target, View source) {
        // Each lookup also receives the field's current value. The two volume layouts need no cast
        // because their fields are typed View.
        target.mVoiceLayout = (RelativeLayout) getView(source, "input_bottom_bar_layout_voice", target.mVoiceLayout);
        target.mLeftVolumeLayout = getView(source, "input_bottom_bar_layout_volume_left", target.mLeftVolumeLayout);
        target.mRightVolumeLayout = getView(source, "input_bottom_bar_layout_volume_right", target.mRightVolumeLayout);
        target.mRecordButton = (RecordButton) getView(source, "input_bottom_bar_button_record", target.mRecordButton);
        target.mRightBar1 = (RatingBar) getView(source, "input_bottom_bar_ratingbar_right1", target.mRightBar1);
        target.mRightBar2 = (RatingBar) getView(source, "input_bottom_bar_ratingbar_right2", target.mRightBar2);
        target.mRightBar3 = (RatingBar) getView(source, "input_bottom_bar_ratingbar_right3", target.mRightBar3);
        target.mLeftBar1 = (RatingBar) getView(source, "input_bottom_bar_ratingbar_left1", target.mLeftBar1);
        target.mLeftBar2 = (RatingBar) getView(source, "input_bottom_bar_ratingbar_left2", target.mLeftBar2);
        target.mLeftBar3 = (RatingBar) getView(source, "input_bottom_bar_ratingbar_left3", target.mLeftBar3);
    }
}
