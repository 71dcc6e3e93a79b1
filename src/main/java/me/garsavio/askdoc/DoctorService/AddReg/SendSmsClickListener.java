/*
 * On click, fills the SMS template with the doctor's name, the available time, the service code
 * and the address, and hands the text to AppForegroundChecker.sendSms. It reads activity.detail,
 * so it needs the detail that AddRegStatusCallback sets first.
 */
package me.garsavio.askdoc.DoctorService.AddReg;

import android.view.View;

import me.garsavio.askdoc.AppResourceIds;
import me.garsavio.cyutil.os.AppForegroundChecker;

final class SendSmsClickListener implements View.OnClickListener {
    final AddRegStatusActivity activity;

    SendSmsClickListener(AddRegStatusActivity addRegStatusActivity) {
        this.activity = addRegStatusActivity;
    }

    @Override
    public final void onClick(View v) {
        String content = this.activity.getString(AppResourceIds.StringRes2.add_reg_sms_content, this.activity.detail.doctor.mDoctorName, this.activity.detail.availableTime, this.activity.detail.serviceCode, this.activity.detail.address);
        AppForegroundChecker.sendSms(this.activity, "", content);
    }
}
