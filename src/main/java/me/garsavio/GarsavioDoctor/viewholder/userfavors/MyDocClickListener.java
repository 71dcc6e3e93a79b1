/*
 * Click handler for a doctor row that keeps the context and the MyDocInfo it was built with. On a
 * click it passes them to NV.o, together with FamilyDocMsgListActivity and the info's id, name and
 * clinic number under the keys shown.
 */
package me.garsavio.GarsavioDoctor.viewholder.userfavors;

import android.content.Context;
import android.view.View;

import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.askdoc.DoctorService.FamilyDoctor.FamilyDocMsgListActivity;
import me.garsavio.model.data.usercenter.MyDocInfo;

final class MyDocClickListener implements View.OnClickListener {
    final MyDocViewHolder viewHolder;
    final Context context;
    final MyDocInfo info;

    MyDocClickListener(MyDocViewHolder holder, Context context, MyDocInfo info) {
        this.viewHolder = holder;
        this.context = context;
        this.info = info;
    }

    @Override
    public final void onClick(View view) {
        NV.o(this.context, FamilyDocMsgListActivity.class, "f4", this.info.id, "f5", this.info.name, "f2", Integer.valueOf(this.info.clinicNo));
    }
}
