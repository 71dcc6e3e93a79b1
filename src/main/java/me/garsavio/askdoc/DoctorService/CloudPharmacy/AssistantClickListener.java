/*
 * Click handler that records an "assistant" event for the activity's source. It then asks
 * QAAssistantHelper to load the assistant for the current problem id under the "goods_detail" tag.
 */
package me.garsavio.askdoc.DoctorService.CloudPharmacy;

import android.view.View;

import me.garsavio.askdoc.DoctorService.AskDoctor.problem.qaModels.QAAssistantHelper;

final class AssistantClickListener implements View.OnClickListener {
    final MedicineDetailActivity activity;

    AssistantClickListener(MedicineDetailActivity activity) {
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        this.activity.point(this.activity.mSource, "assistant");
        // The callback shows the activity's progress dialog when the load starts and hides it when
        // the load ends.
        new QAAssistantHelper().loadQAAssistant(this.activity, this.activity.mProblemId, "goods_detail", new QaAssistantCallback(this));
    }
}
