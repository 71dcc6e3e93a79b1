/*
 * Click listener that passes the host fragment's activity and the start-ask intent action string
 * to NV.o.
 */
package me.garsavio.GarsavioDoctor.Fragment.myservice;

import android.view.View;

import me.garsavio.G7Annotation.Navigator.NV;

final class StartAskClickListener
    implements View.OnClickListener
{

    final CurrentServiceFragment fragment;

    StartAskClickListener(CurrentServiceFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view)
    {
        // getActivity is read at click time and returns null if the fragment is no longer
        // attached.
        NV.o(fragment.getActivity(), "me.garsavio.GarsavioIntent.ACTION_START_ASK");
    }
}
