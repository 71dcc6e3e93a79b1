/*
 * Reacts to the join-plan request started from a plan row in HealthPlanMainListActivity. On
 * success it turns the row's view into a fixed, unclickable label and marks the plan detail as
 * added. For "yuer" plans it then opens SetBabyBirthDialogFragment, whose BabyBirthConfirmListener
 * shows the success toast on confirmation. Other plans show the toast at once.
 */
package me.garsavio.GarsavioDoctor.Modules.healthplan.activities;

import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import me.garsavio.GarsavioDoctor.Modules.healthplan.dialog.SetBabyBirthDialogFragment;
import me.garsavio.GarsavioDoctor.Modules.healthplan.models.HealthPlanMainDetail;
import me.garsavio.GarsavioDoctorHD.R;
import me.garsavio.model.DataModel;
import me.garsavio.model.data.healthplan.JoinPlanInfo;

final class JoinPlanCallback implements DataModel.ModelStatusListener {
    final HealthPlanMainListActivity activity;
    final View view;
    final HealthPlanMainDetail detail;

    JoinPlanCallback(HealthPlanMainListActivity activity, View view, HealthPlanMainDetail detail) {
        super();
        this.activity = activity;
        this.view = view;
        this.detail = detail;
    }

    @Override
    public final void onModelStatusChanged(DataModel model, int status, Exception exception) {
        // Only status 3 is handled; any other status, and the exception, are ignored.
        if (status == 3) {
            // A false success flag shows the network-error toast and leaves the view clickable and
            // unchanged.
            if (JoinPlanInfo.class.cast(model.getData()).success) {
                this.view.setClickable(false);
                this.view.setBackgroundDrawable(null);
                this.view.setSelected(true);
                // The cast requires the view to be a TextView, or it throws ClassCastException.
                TextView v = (TextView) this.view;
                // The label text is 12sp.
                v.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12.0f);
                this.view.setPadding(0, 0, 0, 0);
                v.setText("\u5df2\u52a0\u5165");
                // isAdded is set on the detail object that was passed in, so any other holder of
                // that same object sees the change.
                this.detail.isAdded = true;
                // equals is called on programType, so a null programType throws
                // NullPointerException.
                if (this.detail.programType.equals("yuer")) {
                    SetBabyBirthDialogFragment dialog = new SetBabyBirthDialogFragment();
                    dialog.setConfirmListener(new BabyBirthConfirmListener(this));
                    dialog.setPlanId(this.detail.mPlanId);
                    dialog.show(this.activity.getSupportFragmentManager(), "");
                } else {
                    this.activity.showSuccessToast();
                }
            } else {
                this.activity.showToast(R.string.network_error);
            }
        }

    }
}
