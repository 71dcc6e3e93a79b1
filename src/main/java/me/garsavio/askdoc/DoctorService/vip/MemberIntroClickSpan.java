/*
 * Clickable text span for MyVipIntroActivity. On click it passes that activity and
 * GarsavioMemberIntroductionActivity to NV.o; the clicked view is not used.
 */
package me.garsavio.askdoc.DoctorService.vip;

import android.text.style.ClickableSpan;
import android.view.View;

import me.garsavio.G7Annotation.Navigator.NV;

final class MemberIntroClickSpan extends ClickableSpan {

    final MyVipIntroActivity activity;

    MemberIntroClickSpan(MyVipIntroActivity myvipintroactivity) {
        activity = myvipintroactivity;
    }

    public final void onClick(View view) {
        NV.o(activity, GarsavioMemberIntroductionActivity.class);
    }
}
