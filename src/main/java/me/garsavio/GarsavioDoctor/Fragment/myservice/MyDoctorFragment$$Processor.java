/*
 * Connects MyDoctorFragment to its base processor. It resolves the fragment's layout by resource
 * name at runtime, registers for the "login_changed" broadcast action, and routes each intent with
 * that action to the fragment's onLogout along with its activity.
 */
package me.garsavio.GarsavioDoctor.Fragment.myservice;

import android.content.Context;
import android.content.Intent;

import me.garsavio.g7anno.processor.V4FragmentProcessor;

public class MyDoctorFragment$$Processor<T extends MyDoctorFragment> extends V4FragmentProcessor<T> {

    @Override
    protected int layoutResource(T target, Context context) {
        // getIdentifier returns 0 when the package has no layout of that name.
        return target.getResources().getIdentifier("fragment_refreshable_listview_demo", "layout", context.getPackageName());
    }

    @Override
    protected String[] getBroadcastActions(T target) {
        return (new String[] { 
            "login_changed", 
        });
    }

    @Override
    public void onReceiveBroadcastInternal(T target, Intent intent) {
        String action = intent.getAction();
        switch (action) {
        case "login_changed":
            target.onLogout(target.getActivity(), intent);
            break;
        default:
            break;
        }
    }

}
