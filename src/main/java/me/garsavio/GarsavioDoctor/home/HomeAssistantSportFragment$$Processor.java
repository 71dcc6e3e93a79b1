/*
 * Connects the sport fragment to its layout, widgets and broadcasts by name. layoutResource
 * resolves the layout id at runtime, and bindViewsInternal fills each annotated view field from
 * the inflated view. getBroadcastActions declares the tab-change action, and
 * onReceiveBroadcastInternal sends a matching intent to the fragment's tabChange handler.
 */
package me.garsavio.GarsavioDoctor.home;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import me.garsavio.g7anno.processor.V4FragmentProcessor;
import me.garsavio.widget.widget.PedometerArcView;

public class HomeAssistantSportFragment$$Processor<T extends HomeAssistantSportFragment> extends V4FragmentProcessor<T> {

    @Override
    protected int layoutResource(T fragment, Context context) {
        // getIdentifier yields 0 when the app package has no layout of this name.
        return fragment.getResources().getIdentifier("doc_home_step_layout", "layout", context.getPackageName());
    }

    @Override
    protected void bindViewsInternal(T fragment, View view) {
        // Each cast must match the widget type in the layout, or binding fails with a
        // ClassCastException. mHotContainer and mFoodTip are kept as plain View and need no cast.
        fragment.mMore = (ImageView) getView(view, "assistant_more_id", fragment.mMore);
        fragment.mFoodOnePic = (ImageView) getView(view, "food_one_pic", fragment.mFoodOnePic);
        fragment.mFoodTwoPic = (ImageView) getView(view, "food_two_pic", fragment.mFoodTwoPic);
        fragment.mFoodTwoNum = (TextView) getView(view, "food_two_num", fragment.mFoodTwoNum);
        fragment.mFoodOneNum = (TextView) getView(view, "food_one_num", fragment.mFoodOneNum);
        fragment.mCalorieTip = (TextView) getView(view, "calorie_tip", fragment.mCalorieTip);
        fragment.mRateTextView = (TextView) getView(view, "complete_rate", fragment.mRateTextView);
        fragment.mCurrentStep = (TextView) getView(view, "current_step", fragment.mCurrentStep);
        fragment.mCurrentCalorie = (TextView) getView(view, "current_calorie", fragment.mCurrentCalorie);
        fragment.mRateSignTextView = (TextView) getView(view, "complete_rate_sign", fragment.mRateSignTextView);
        fragment.mArcViewStep = (PedometerArcView) getView(view, "pedometer_arcview_step", fragment.mArcViewStep);
        fragment.mArchiveSettingTip = (TextView) getView(view, "archive_setting_tip", fragment.mArchiveSettingTip);
        fragment.mHotContainer = getView(view, "assistant_hot_container", fragment.mHotContainer);
        fragment.mHotTv = (TextView) getView(view, "assistant_hot_tv", fragment.mHotTv);
        fragment.mArchiveSetting = (TextView) getView(view, "archive_setting", fragment.mArchiveSetting);
        fragment.mArchiveSettingContainer = (LinearLayout) getView(view, "archive_setting_container", fragment.mArchiveSettingContainer);
        fragment.mCalorieDisplay = (LinearLayout) getView(view, "calorie_display", fragment.mCalorieDisplay);
        fragment.mFoodTipContainer = (LinearLayout) getView(view, "food_tip_container", fragment.mFoodTipContainer);
        fragment.mFoodTip = getView(view, "food_tip", fragment.mFoodTip);
        fragment.mStepPerson = (ImageView) getView(view, "pedometer_step_person", fragment.mStepPerson);
        fragment.mZeroCalorieTip = (TextView) getView(view, "calorie_zero_tip", fragment.mZeroCalorieTip);
        fragment.mHomeSportContainer = (LinearLayout) getView(view, "home_sport_container", fragment.mHomeSportContainer);
    }

    @Override
    protected String[] getBroadcastActions(T target) {
        // Must list the same action strings that onReceiveBroadcastInternal switches on; an action
        // listed here without a matching case falls to the default branch and is ignored.
        return new String[]{
                "me.garsavio.GarsavioIntent.ACTION_TAB_CHANGE",
        };
    }

    @Override
    public void onReceiveBroadcastInternal(T fragment, Intent intent) {
        switch (intent.getAction()) {
            case "me.garsavio.GarsavioIntent.ACTION_TAB_CHANGE":
                // The fragment's current Activity is passed as the context and is null while the
                // fragment is detached; tabChange does not read it.
                fragment.tabChange(fragment.getActivity(), intent);
                break;
            default:
                break;
        }
    }

}
