/*
 * Wires the history service list fragment to its layout, its type-selector button and three
 * broadcast actions. Each received action is routed to the fragment handler for it, with the
 * fragment's activity as the context. Actions that match no case are ignored.
 */
package me.garsavio.GarsavioDoctor.Fragment.myservice;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import me.garsavio.GarsavioDoctorHD.R;
import me.garsavio.g7anno.processor.V4FragmentProcessor;

public class HistoryServiceListFragment$$Processor<T extends HistoryServiceListFragment> extends V4FragmentProcessor<T> {

    @Override
    protected int layoutResource(T fragment, Context context) {
        return R.layout.fragment_history_service_list;
    }

    @Override
    protected void bindViewsInternal(T fragment, View view) {
        fragment.mTypeSelectedButton =
                (TextView) this.getView(view, R.id.service_type_selected_button, fragment.mTypeSelectedButton);
    }

    @Override
    protected String[] getBroadcastActions(T fragment) {

        // This list and the switch cases below must stay in step. An action that is registered but
        // has no case is received and then dropped.
        return new String[]{
                "me.garsavio.GarsavioIntent.ACTION_CHOOSE_HISTORY_SERVICE",
                "login_changed",
                "me.garsavio.GarsavioIntent.ACTION_DELETE_HISTORY_SERVICE",
        };
    }

    @Override
    public void onReceiveBroadcastInternal(T fragment, Intent intent) {
        switch(intent.getAction()){
            case "me.garsavio.GarsavioIntent.ACTION_CHOOSE_HISTORY_SERVICE":
                fragment.onServiceTypeChoose(fragment.getActivity(), intent);
                break;
            case "login_changed":
                fragment.onLoginReload(fragment.getActivity(), intent);
                break;
            case "me.garsavio.GarsavioIntent.ACTION_DELETE_HISTORY_SERVICE":
                fragment.onDeleteService(fragment.getActivity(), intent);
                break;
        }
    }
}
