/*
 * Runnable that closes the payment flow. It opens the my-service screen on its first tab, opens
 * the payment success screen on top only when the chosen service's pay status is "new", then
 * finishes the payment activity.
 */
package me.garsavio.family.subdoc;

import me.garsavio.G7Annotation.Navigator.NV;

final class SubDocPayFinishTask implements Runnable {
    final SubDocPayActivity activity;

    SubDocPayFinishTask(SubDocPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        NV.o(this.activity, "me.garsavio.GarsavioIntent.ACTION_MY_SERVICE", "myservice_tab_index", Integer.valueOf(0));
        // Reads mDoctorDetail and getSelectedItem, so both must be set before this runs.
        if("new".equals(this.activity.mDoctorDetail.servicesInfo.payStatus)) {
            NV.o(this.activity, SubDocPaySuccessActivity.class, "f4", this.activity.mDoctorId, "f5", this.activity.mDocName, "start_date",
                    this.activity.mDoctorDetail.servicesInfo.startDate, "end_date", this.activity.getSelectedItem().expireDate,
                    "vertical_type", this.activity.mDoctorDetail.type, "f8", this.activity.mDoctorDetail.servicesInfo.title, "h14",
                    this.activity.mOrderId);
        }
        this.activity.finish();
    }
}
