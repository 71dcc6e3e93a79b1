/*
 * Binds TestSettingsActivity to its layout: it resolves activity_test_settings by name at runtime,
 * attaches click listeners to two views and fills the activity's view fields by id name.
 */
package me.garsavio.GarsavioDoctor.Activities;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioGroup;

import me.garsavio.g7anno.processor.ActivityProcessor;

public class TestSettingsActivity$$Processor<T extends TestSettingsActivity> extends ActivityProcessor<T> {
    @Override // me.garsavio.g7anno.processor.ActivityProcessor
    protected int layoutResource(T target, Context context) {
        // getIdentifier looks the name up at runtime and returns 0 when no such layout exists.
        return target.getResources().getIdentifier("activity_test_settings", "layout", context.getPackageName());
    }

    @Override // me.garsavio.g7anno.processor.ActivityProcessor
    protected void bindViewsInternal(T target) {
        View view = getView(target, "show_username", null);
        // The listener is attached only when the layout has the view; a missing view is skipped
        // without error.
        if (view != null) {
            view.setOnClickListener(new UsernameClickListener(this, target));
        }
        View view2 = getView(target, "test_setting_tv_add", null);
        if (view2 != null) {
            view2.setOnClickListener(new AddClickListener(this, target));
        }
        // Each result is cast to its field's type, so a view of another class under that id throws
        // ClassCastException.
        target.mRgServers = (RadioGroup) getView(target, "test_rg_server", target.mRgServers);
        target.mETAdd = (EditText) getView(target, "test_setting_et_add", target.mETAdd);
        target.mLogAccelerometer = (CheckBox) getView(target, "user_center_check_box_log_accelerometer", target.mLogAccelerometer);
        target.mClearStepCounterView = getView(target, "user_center_button_clear_step_counter", target.mClearStepCounterView);
        target.mCBForceInstall = (CheckBox) getView(target, "force_reinstall_plugin", target.mCBForceInstall);
    }
}
