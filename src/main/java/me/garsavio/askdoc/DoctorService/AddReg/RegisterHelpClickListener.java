/*
 * On click, builds the registration help URL for the activity's doctor. It passes that URL, a
 * title string and the web-view activity class to NV.o.
 */
package me.garsavio.askdoc.DoctorService.AddReg;

import android.view.View;

import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.askdoc.AppResourceIds;
import me.garsavio.base.activity.CommonWebViewActivity40;
import me.garsavio.model.app.HostConfig;

final class RegisterHelpClickListener implements View.OnClickListener {
    final AddRegEditInfoActivity activity;

    RegisterHelpClickListener(AddRegEditInfoActivity addRegEditInfoActivity) {
        this.activity = addRegEditInfoActivity;
    }

    @Override
    public final void onClick(View v) {
        // The online host is prefixed to the help path, and docId is appended as the doctor_id
        // query value.
        String url = HostConfig.getInstance(this.activity.getApplicationContext()).onlineHost() + "/api/v5/register_apply/help?doctor_id=" + this.activity.docId;
        NV.o(this.activity, CommonWebViewActivity40.class, "z5", url, "z6", this.activity.getString(AppResourceIds.StringRes2.add_reg_notice2));
    }
}
