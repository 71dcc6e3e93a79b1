/*
 * A broadcast receiver that calls setData on the fragment it was built with for every intent it
 * receives. The intent's action and extras are ignored.
 */
package me.garsavio.knowledge.clinics.diseases;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class RelatedDiseasesReceiver extends BroadcastReceiver
{
    final RelatedDiseasesFragment fragment;

    RelatedDiseasesReceiver(RelatedDiseasesFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public final void onReceive(Context context, Intent intent)
    {
        this.fragment.setData();
    }
}
