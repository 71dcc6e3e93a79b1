/*
 * On click, passes the host activity, VerticalWebViewActivity and two key-value pairs to NV.o. The
 * pairs are the item's targetUrl under "z5" and true under "ARG_AUTO_SET_TITLE". It then dismisses
 * the dialog.
 */
package me.garsavio.GarsavioDoctor.home;

import android.view.View;

import me.garsavio.GarsavioDoctor.Activities.VerticalWebViewActivity;
import me.garsavio.G7Annotation.Navigator.NV;

final class VerticalItemClickListener implements View.OnClickListener {
    final VerticalEntryDialogFragment fragment;
    final MainPageInfo.MainPageVerticalItem verticalItem;

    VerticalItemClickListener(VerticalEntryDialogFragment fragment, MainPageInfo.MainPageVerticalItem item) {
        this.fragment=fragment;
        verticalItem = item;
    }

    @Override
    public final void onClick(View view) {
        NV.o(fragment.getActivity(), VerticalWebViewActivity.class, "z5", verticalItem.targetUrl, "ARG_AUTO_SET_TITLE", true);
        fragment.dismiss();
    }
}
