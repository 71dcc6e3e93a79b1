/*
 * Reacts to the weight radio group: the first option zeroes answer6 and hides the weight row,
 * while any other option shows the row with the stored amount, labeled "增重(kg)" (gain) for the
 * second option and "减轻(kg)" (loss) otherwise.
 */
package me.garsavio.ehr.tool.diets;

import android.view.View;
import android.widget.RadioGroup;

final class WeightChangeListener implements RadioGroup.OnCheckedChangeListener {
    final DietSurveyActivity activity;

    WeightChangeListener(DietSurveyActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(RadioGroup group, int checkedId) {
        if (group.getChildAt(0).getId() == checkedId) {
            activity.mEditingRecord.answer6 = 0.0F;
            activity.mLLWeight.setVisibility(View.GONE);
        } else {
            // Shows only the magnitude, so a stored −2.5 appears as "2.5".
            activity.mETWeight.setText(Float.toString(Math.abs(activity.mEditingRecord.answer6)));
            activity.mTVWeight.setText(
                (group.getChildAt(1).getId() == checkedId) ? "增重(kg)" : "减轻(kg)");
            activity.mLLWeight.setVisibility(View.VISIBLE);
        }
    }
}
