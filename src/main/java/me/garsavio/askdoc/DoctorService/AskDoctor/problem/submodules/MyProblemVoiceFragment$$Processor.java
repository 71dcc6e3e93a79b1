/*
 * Binds the voice input fragment's views by resolving resource ids from their string names and
 * assigning them into the fragment's fields. The layout is also resolved by name at run time. The
 * view names here match the @ViewBinding names declared on the fragment, so a rename must be made
 * on both sides.
 */
package me.garsavio.askdoc.DoctorService.AskDoctor.problem.submodules;

import android.content.Context;
import android.view.View;
import android.widget.RatingBar;
import android.widget.RelativeLayout;

import me.garsavio.g7anno.processor.V4FragmentProcessor;
import me.garsavio.widget.widget.RecordButton;

@SuppressWarnings({"all", "unchecked"})
public class MyProblemVoiceFragment$$Processor<T extends MyProblemVoiceFragment> extends V4FragmentProcessor<T> {
  @Override
  protected void bindViewsInternal(T t, View view) {
    t.mVoiceLayout  = (RelativeLayout) getView(view, "input_bottom_bar_layout_voice", t.mVoiceLayout);
    // The two volume layouts are held as plain View, because the fragment only changes their
    // visibility.
    t.mLeftVolumeLayout  = getView(view, "input_bottom_bar_layout_volume_left", t.mLeftVolumeLayout);
    t.mRightVolumeLayout  = getView(view, "input_bottom_bar_layout_volume_right", t.mRightVolumeLayout);
    t.mRecordButton  = (RecordButton) getView(view, "input_bottom_bar_button_record", t.mRecordButton);
    t.mRightBar1  = (RatingBar) getView(view, "input_bottom_bar_ratingbar_right1", t.mRightBar1);
    t.mRightBar2  = (RatingBar) getView(view, "input_bottom_bar_ratingbar_right2", t.mRightBar2);
    t.mRightBar3  = (RatingBar) getView(view, "input_bottom_bar_ratingbar_right3", t.mRightBar3);
    t.mLeftBar1  = (RatingBar) getView(view, "input_bottom_bar_ratingbar_left1", t.mLeftBar1);
    t.mLeftBar2  = (RatingBar) getView(view, "input_bottom_bar_ratingbar_left2", t.mLeftBar2);
    t.mLeftBar3  = (RatingBar) getView(view, "input_bottom_bar_ratingbar_left3", t.mLeftBar3);
  }

  @Override
  protected int layoutResource(T source, Context context) {
    // getIdentifier returns 0 when no layout with that name exists in the app's package.
    return source.getResources().getIdentifier("input_bottom_bar_voice_layout", "layout", context.getPackageName());
  }
}
