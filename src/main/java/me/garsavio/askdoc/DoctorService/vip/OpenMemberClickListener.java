/*
 * Click handler on MyVipIntroActivity that passes the activity and GarsavioMemberChooseActivity to
 * NV.o, whichever view was clicked.
 */
package me.garsavio.askdoc.DoctorService.vip;

import android.view.View;

import me.garsavio.G7Annotation.Navigator.NV;

final class OpenMemberClickListener implements View.OnClickListener {

    final MyVipIntroActivity activity;

    OpenMemberClickListener(MyVipIntroActivity myvipintroactivity) {
        activity = myvipintroactivity;
    }

    public final void onClick(View view) {
        NV.o(activity, GarsavioMemberChooseActivity.class);
    }
}
