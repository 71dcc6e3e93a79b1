/*
 * Connects MyDoctorListFragment to its base processor. The layout is looked up by the resource
 * name fragment_data_list_model at runtime, and each "login_changed" broadcast is passed to the
 * fragment's onLogout with its activity.
 */
package me.garsavio.GarsavioDoctor.Fragment.myservice;

import android.content.Context;
import android.content.Intent;

import me.garsavio.g7anno.processor.V4FragmentProcessor;

public class MyDoctorListFragment$$Processor<T extends MyDoctorListFragment> extends V4FragmentProcessor<T> {

    @Override
    protected int layoutResource(T target, Context context) {
        return target.getResources().getIdentifier("fragment_data_list_model", "layout", context.getPackageName());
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
        // Actions other than login_changed are ignored.
        switch (action) {
        case "login_changed":
            target.onLogout(target.getActivity(), intent);
            break;
        default:
            break;
        }
    }

}
