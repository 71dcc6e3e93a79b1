/*
 * Opens a web page for a tapped health test: the listener reads the clicked item's target URL and
 * title and passes them to NV.o along with the hosting fragment's activity.
 */
package me.garsavio.askdoc.DoctorService.HealthTest;

import android.view.View;
import android.widget.AdapterView;

import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.base.activity.CommonWebViewActivity40;

final class HealthTestItemClickListener implements AdapterView.OnItemClickListener {
    final HealthTestListFragment fragment;

    HealthTestItemClickListener(HealthTestListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // adapter items start one row after the list's first position
        HealthTestItemDetail item = (HealthTestItemDetail)parent.getAdapter().getItem(position - 1);
        // Keys and values alternate in the array. The last two pairs carry a true flag and a fixed
        // event-name string.
        NV.o(fragment.getActivity(), CommonWebViewActivity40.class, new Object[]{"z5", item.mTargetUrl, "z6", item.mTitle, "ARG_SHOULD_SEND_CONTLY_EVENT_WHEN_SHARE", Boolean.valueOf(true), "ARG_COUNTLY_EVNET_NAME", "健康测评分享"});
    }
}
