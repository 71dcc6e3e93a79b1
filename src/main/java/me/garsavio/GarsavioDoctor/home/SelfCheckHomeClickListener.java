/*
 * On click, passes the dialog fragment's host activity and SelfCheckHomeActivity to NV.o. Unlike
 * VerticalItemClickListener, it leaves the dialog open.
 */
package me.garsavio.GarsavioDoctor.home;

import android.view.View;

import me.garsavio.GarsavioDoctor.Activities.SelfCheckHomeActivity;
import me.garsavio.G7Annotation.Navigator.NV;

final class SelfCheckHomeClickListener implements View.OnClickListener {
    final VerticalEntryDialogFragment fragment;

    SelfCheckHomeClickListener(VerticalEntryDialogFragment Vfragment) {
        this.fragment =Vfragment;
    }

    @Override
    public final void onClick(View view) {
        NV.o(this.fragment.getActivity(), SelfCheckHomeActivity.class);
    }
}
