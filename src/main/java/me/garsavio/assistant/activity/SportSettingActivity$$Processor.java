/*
 * Binds SportSettingActivity. It looks up the layout id by name in the app package and assigns
 * each view field from the view id whose name equals its @ViewBinding value. It then copies the
 * intent extras into the fields marked with @IntentArgs. The strings here match the annotation
 * values declared on the activity.
 */
package me.garsavio.assistant.activity;

import android.content.Context;
import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import me.garsavio.g7anno.processor.ActivityProcessor;

public class SportSettingActivity$$Processor<T extends SportSettingActivity> extends ActivityProcessor<T>  {

    @Override
    protected int layoutResource(T target, Context applicationContext) {
            return target.getResources().getIdentifier("activity_sport_setting", "layout", applicationContext.getPackageName());
    }

    @Override
    protected void bindViewsInternal(T target) {

    target.mSportTarget = (TextView) getView(target, "sport_target",target.mSportTarget);

    target.mSportTitle = (TextView) getView(target, "sport_title",target.mSportTitle);

    target.mKmAndCal = (LinearLayout) getView(target, "km_and_cal_layout",target.mKmAndCal);

    target.mKilometers = (TextView) getView(target, "sport_setting_kilometers",target.mKilometers);

    target.mCalories = (TextView) getView(target, "sport_setting_calories",target.mCalories);

    target.mSeekBarForThumb = (SeekBar) getView(target, "sport_setting_seekbar_for_thumb",target.mSeekBarForThumb);

    target.mSeekBar = (SeekBar) getView(target, "sport_setting_seekbar",target.mSeekBar);

    target.mFinishButton = (Button) getView(target, "sport_setting_finish",target.mFinishButton);


    }

    @Override
    protected void parseExtrasInternal(T target, Bundle extras) {

    // With no extras every field keeps its value, and each getInt or getString call falls back to
    // the field's current value when its key is missing.
    if(extras != null) {
        target.mGender = extras.getInt("gender", target.mGender);
        target.mAge = extras.getInt("age", target.mAge);
        target.mHeight = extras.getInt("height", target.mHeight);
        target.mWeight = extras.getInt("weight", target.mWeight);
        target.mFrom = extras.getString("k1", target.mFrom);
        // step_target is read only when the key is present, so the boxed field otherwise stays
        // null; the cast requires the extra to have been stored as an int.
        if (extras.containsKey("step_target")) {
            target.mStepTarget = (Integer) extras.get("step_target");
        }
    }

    }
}
