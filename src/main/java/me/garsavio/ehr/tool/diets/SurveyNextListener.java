package me.garsavio.ehr.tool.diets;

import android.view.View;
import me.garsavio.G7Annotation.Navigator.NV;

final class SurveyNextListener implements View.OnClickListener {
    final DietSurveyActivity activity;

    SurveyNextListener(DietSurveyActivity activity) {
        this.activity = activity;
    }

    /**
     * Saves the survey before opening the diet editor and closing the survey screen.
     */
    @Override
    public final void onClick(View view) {
        this.activity.save(view);

        NV.o(this.activity, DietEditActivity.class);
        this.activity.finish();
    }
}
