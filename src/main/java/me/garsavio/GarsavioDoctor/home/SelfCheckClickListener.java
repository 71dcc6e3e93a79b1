/*
 * Logs "SelfCheckHomePageEntry" with the fragment's activity as the logger context, then passes
 * that same activity and AvatarActivity to NV.o.
 */
package me.garsavio.GarsavioDoctor.home;

import android.view.View;

import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.knowledge.symptoms.AvatarActivity;
import me.garsavio.model.utils.EventLogger;

final class SelfCheckClickListener implements View.OnClickListener {

    final MainPageFragment fragment;

    SelfCheckClickListener(MainPageFragment fragment) {
        this.fragment= fragment;
    }

    @Override
    public final void onClick(View view) {
        EventLogger.getInstance(this.fragment.getActivity()).addEvent("SelfCheckHomePageEntry");
        NV.o(this.fragment.getActivity(), AvatarActivity.class);
    }
}
