/*
 * Opens the full medical-forum list. A click on the section's more view logs "HomePageDocNewsMore"
 * with the fragment's activity as context and then starts HomeMedicalForumMoreActivity.
 */
package me.garsavio.GarsavioDoctor.home;

import android.view.View;

import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.model.utils.EventLogger;

final class MedicalForumMoreClickListener implements View.OnClickListener {

    final HomeMedicalForumFragment fragment;

    MedicalForumMoreClickListener(HomeMedicalForumFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        EventLogger.getInstance(this.fragment.getActivity()).addEvent("HomePageDocNewsMore");
        NV.o(this.fragment.getActivity(), HomeMedicalForumMoreActivity.class);
    }
}
