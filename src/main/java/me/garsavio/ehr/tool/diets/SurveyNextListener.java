package me.garsavio.ehr.tool.diets;

import android.view.View;
import me.garsavio.G7Annotation.Navigator.NV;

final class SurveyNextListener implements View.OnClickListener {
    final DietSurveyActivity activity;

    SurveyNextListener(DietSurveyActivity activity) {
        this.activity = activity;
    }

    /**
     * Saves the survey before opening the diet editor and closing the survey screen; a survey
     * that is not saved keeps the screen open.
     */
    @Override
    public final void onClick(View view) {
        if (!this.activity.save(view)) {
            return;
        }

        NV.o(this.activity, DietEditActivity.class);
        this.activity.finish();
    }
}
