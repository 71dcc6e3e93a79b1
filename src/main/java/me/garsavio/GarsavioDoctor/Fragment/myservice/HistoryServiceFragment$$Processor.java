/*
 * Supplies HistoryServiceFragment's layout and binds its filter button, both as a click target
 * that opens the filter popup and into the fragment's mFilterBtn field. It also subscribes the
 * fragment to the "login_changed" broadcast and forwards that broadcast to onLoginChanged.
 */
package me.garsavio.GarsavioDoctor.Fragment.myservice;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import me.garsavio.GarsavioDoctorHD.R;
import me.garsavio.g7anno.processor.V4FragmentProcessor;

public class HistoryServiceFragment$$Processor<T extends HistoryServiceFragment> extends V4FragmentProcessor<T> {

    /**
     * These action names must match the cases in onReceiveBroadcastInternal, or a subscribed
     * action will arrive and do nothing.
     */
    @Override
    protected String[] getBroadcastActions(T fragment) {
        return new String[]{
                "login_changed"
        };
    }

    @Override
    protected int layoutResource(T fragment, Context context) {
        return R.layout.fragment_history_service;
    }

    @Override
    protected void bindViewsInternal(T fragment, View root) {
        View view;

        view = getView(root, R.id.history_service_tv_filter_btn, null);
        if (view != null) {
            view.setOnClickListener(new HistoryPopupClickListener(this, fragment));
        }

        fragment.mFilterBtn = (TextView)getView(root, R.id.history_service_tv_filter_btn, fragment.mFilterBtn);
    }

    @Override
    public void onReceiveBroadcastInternal(T fragment, Intent intent) {
        // Only a matching action is dispatched; any other action falls through with no effect.
        switch (intent.getAction()) {
            case "login_changed":
                fragment.onLoginChanged(fragment.getActivity(), intent);
                break;
        }
    }
}
