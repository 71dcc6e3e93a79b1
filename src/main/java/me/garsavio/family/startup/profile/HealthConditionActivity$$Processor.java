/*
 * Connects HealthConditionActivity to its layout, views and intent extras by resource name rather
 * than by compiled id, using the same names that the activity's ContentView, ViewBinding and
 * IntentArgs annotations carry. layoutResource resolves the layout name at run time.
 * bindViewsInternal first gives each of the ten tappable rows that can be found a click listener
 * holding this processor and the activity, then fills the activity's view fields.
 * parseExtrasInternal copies two launch extras into activity fields.
 */
package me.garsavio.family.startup.profile;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import me.garsavio.g7anno.processor.ActivityProcessor;

/**
 * The bound on T lets subclasses of the activity reuse this processor; the fields it writes are
 * package-private, so this class must stay in the activity's package.
 */
public class HealthConditionActivity$$Processor<T extends HealthConditionActivity> extends ActivityProcessor<T> {

    @Override
    protected int layoutResource(T target, Context context) {
        // getIdentifier returns 0 when no layout has this name, so a renamed layout file surfaces
        // here rather than at compile time.
        return target.getResources().getIdentifier("activity_health_condition", "layout", context.getPackageName());
    }

    @Override
    protected void bindViewsInternal(T target) {
        View view;

        // When a row is not found, no listener is attached and tapping that row does nothing; the
        // row's field is still assigned further down from a second lookup.
        view = getView(target, "disease_condition_layout", null);
        if (view != null) {
            view.setOnClickListener(new DiseaseLayoutClickListener(this, target));
        }
        view = getView(target, "recent_check_layout", null);
        if (view != null) {
            view.setOnClickListener(new RecentCheckLayoutClickListener(this, target));
        }
        view = getView(target, "normal_health_history_layout", null);
        if (view != null) {
            view.setOnClickListener(new HealthHistoryLayoutClickListener(this, target));
        }
        view = getView(target, "allergies_layout", null);
        if (view != null) {
            view.setOnClickListener(new AllergiesLayoutClickListener(this, target));
        }
        view = getView(target, "drink_layout", null);
        if (view != null) {
            view.setOnClickListener(new DrinkLayoutClickListener(this, target));
        }

        view = getView(target, "smoke_layout", null);
        if (view != null) {
            view.setOnClickListener(new SmokeLayoutClickListener(this, target));
        }
        view = getView(target, "meal_layout", null);
        if (view != null) {
            view.setOnClickListener(new MealLayoutClickListener(this, target));
        }
        view = getView(target, "sleep_layout", null);
        if (view != null) {
            view.setOnClickListener(new SleepLayoutClickListener(this, target));
        }
        view = getView(target, "toilet_layout", null);
        if (view != null) {
            view.setOnClickListener(new ToiletLayoutClickListener(this, target));
        }
        view = getView(target, "drugs_layout", null);
        if (view != null) {
            view.setOnClickListener(new DrugLayoutClickListener(this, target));
        }

        // Each result overwrites the field, even when it differs from the value passed in, and a
        // view of another type under the same name makes the cast throw ClassCastException.
        target.mCompletionLayout = (LinearLayout) getView(target, "completion_layout", target.mCompletionLayout);
        target.mCompletionView = (TextView) getView(target, "completion", target.mCompletionView);
        target.mNormalHealthHistoryLayout = (LinearLayout) getView(target, "normal_health_history_layout", target.mNormalHealthHistoryLayout);
        target.mHealthLevelView = (TextView) getView(target, "health_level", target.mHealthLevelView);
        target.mDiseaseConditionLayout = (LinearLayout) getView(target, "disease_condition_layout", target.mDiseaseConditionLayout);
        target.mDiseaseView = (TextView) getView(target, "disease_level", target.mDiseaseView);
        target.mRecentCheckLayout = (LinearLayout) getView(target, "recent_check_layout", target.mRecentCheckLayout);
        target.mRecentCheckView = (TextView) getView(target, "recent_check_level", target.mRecentCheckView);
        target.mAllergiesLayout = (LinearLayout) getView(target, "allergies_layout", target.mAllergiesLayout);
        target.mAllergiesView = (TextView) getView(target, "allergies_level", target.mAllergiesView);
        target.mDrinkLayout = (LinearLayout) getView(target, "drink_layout", target.mDrinkLayout);
        target.mDrinkView = (TextView) getView(target, "drink_level", target.mDrinkView);
        target.mSmokeLayout = (LinearLayout) getView(target, "smoke_layout", target.mSmokeLayout);
        target.mSmokeView = (TextView) getView(target, "smoke_level", target.mSmokeView);
        target.mMealLayout = (LinearLayout) getView(target, "meal_layout", target.mMealLayout);
        target.mMealView = (TextView) getView(target, "meal_level", target.mMealView);
        target.mSleepLayout = (LinearLayout) getView(target, "sleep_layout", target.mSleepLayout);
        target.mSleepView = (TextView) getView(target, "sleep_level", target.mSleepView);
        target.mToiletLayout = (LinearLayout) getView(target, "toilet_layout", target.mToiletLayout);
        target.mToiletView = (TextView) getView(target, "toilet_level", target.mToiletView);
        target.mDrugsLayout = (LinearLayout) getView(target, "drugs_layout", target.mDrugsLayout);
        target.mDrugsView = (TextView) getView(target, "drugs_level", target.mDrugsView);
    }

    @Override
    protected void parseExtrasInternal(T target, Bundle extras) {
        if (extras != null) {
            // getBoolean returns its second argument when the key is absent, so a missing extra
            // keeps the field's initial value, false here and 0 for the id below.
            target.isFromStart = extras.getBoolean("activity_from", target.isFromStart);
            // An id of 0 or less makes the activity request the personal record detail before it
            // submits.
            target.mEhr_ID = extras.getInt("ehr_id", target.mEhr_ID);
        }
    }

}
