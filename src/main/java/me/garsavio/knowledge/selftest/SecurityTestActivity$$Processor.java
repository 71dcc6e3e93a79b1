/*
 * Binds SecurityTestActivity to its layout and views by resource name rather than by compiled id.
 * layoutResource looks up the layout's id in the app's package. bindViewsInternal attaches a
 * listener object, built from this processor and the activity, to each of four clickable views,
 * and then fills the activity's eight view fields.
 */
package me.garsavio.knowledge.selftest;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import me.garsavio.g7anno.processor.ActivityProcessor;

public class SecurityTestActivity$$Processor<T extends SecurityTestActivity> extends ActivityProcessor<T> {
    @Override
    protected int layoutResource(T activity, Context context) {
        // getIdentifier returns 0 when no layout of that name exists in the package.
        return activity.getResources().getIdentifier("activity_security_calculation", "layout", context.getPackageName());
    }

    @Override
    protected void bindViewsInternal(T activity) {
        // When getView yields null for a name, no listener is attached to it and binding continues
        // with the next view.
        View view = getView(activity, "security_relativelayout_last_time_day", null);
        if (view != null) {
            view.setOnClickListener(new SecurityTestLastTimeDayListener(this, activity));
        }
        view = getView(activity, "security_relativelayout_interval_period", null);
        if (view != null) {
            view.setOnClickListener(new SecurityTestIntervalPeriodListener(this, activity));
        }
        view = getView(activity, "security_relativelayout_menstrual_period", null);
        if (view != null) {
            view.setOnClickListener(new SecurityTestMenstruatePeriodListener(this, activity));
        }
        view = getView(activity, "security_tv_see_result", null);
        if (view != null) {
            view.setOnClickListener(new SecurityTestSeeResultListener(this, activity));
        }
        // The field's current value is passed as getView's third argument. The result is cast to
        // the field's widget type, so a view of another type under that name throws
        // ClassCastException.
        activity.mMensturalPeriod = ((EditText) getView(activity, "security_et_menstrual", activity.mMensturalPeriod));
        activity.mIntervalPeriod = ((EditText) getView(activity, "security_et_interval", activity.mIntervalPeriod));
        activity.mMentrualAdd = ((ImageView) getView(activity, "security_iv_menstrual_add", activity.mMentrualAdd));
        activity.mIntervalAdd = ((ImageView) getView(activity, "security_iv_interval_add", activity.mIntervalAdd));
        activity.mLastTimeAdd = ((ImageView) getView(activity, "security_iv_last_time_add", activity.mLastTimeAdd));
        activity.mMesureMentrual = ((TextView) getView(activity, "security_tv_measure_menstrual", activity.mMesureMentrual));
        activity.mMesureIntrual = ((TextView) getView(activity, "security_tv_measure_interval", activity.mMesureIntrual));
        activity.mLastTimeDate = ((TextView) getView(activity, "security_tv_last_time_date", activity.mLastTimeDate));
    }
}
