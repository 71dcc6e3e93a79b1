/*
 * Item click handler for a famous doctor news list. It looks up the clicked news item and logs a
 * click event with the fragment's statistic map. It then passes the item's news id to NV.o under
 * key "z0" to open the news detail action.
 */
package me.garsavio.askdoc.DoctorService.FamousDoctor;

import android.view.View;
import android.widget.AdapterView;

import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.model.app.GarsavioApp;
import me.garsavio.model.utils.EventLogger;

final class FamousDocNewsItemClickListener implements AdapterView.OnItemClickListener {
    final FamousDocNewsListFragment fragment;

    FamousDocNewsItemClickListener(FamousDocNewsListFragment fragment) {
        this.fragment = fragment;
    }

    @Override // android.widget.AdapterView.OnItemClickListener
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Moves back exactly one row rather than the header count, so position 1 reads item 0.
        Object item = this.fragment.getListView().getItemAtPosition(position - 1);
        // Rows that are not news items skip both the event log and the navigation.
        if(item != null && (item instanceof FamousDocNewsDetail)) {
            EventLogger.getInstance(GarsavioApp.getAppContext()).addEvent("DocHomePageFamousDoctorClick", this.fragment.getCommonStatisticMap());
            NV.o(this.fragment.getActivity(), "me.garsavio.action.NewsDetail", "z0", Integer.valueOf(((FamousDocNewsDetail)item).mNewsId));
        }
    }
}
