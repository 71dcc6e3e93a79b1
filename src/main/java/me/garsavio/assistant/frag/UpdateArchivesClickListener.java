/*
 * Click handler that logs the same event as the create click and opens the first profile-filling
 * page in update mode, expecting a result under request code 1536.
 */
package me.garsavio.assistant.frag;

import android.content.Intent;
import android.view.View;

import me.garsavio.assistant.activity.FillProfilePage1Activity;
import me.garsavio.model.utils.EventLogger;

final class UpdateArchivesClickListener implements View.OnClickListener {
    final AssistantHomeFragment fragment;

    UpdateArchivesClickListener(AssistantHomeFragment assistantHomeFragment) {
        fragment = assistantHomeFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        EventLogger.getInstance(fragment.getActivity()).addEvent("RobotCreateEhrClick");
        Intent intent = new Intent();
        intent.setClass(fragment.getActivity(), FillProfilePage1Activity.class);
        // Only this "k1" value differs from the create listener, so it is the one thing that
        // separates the two flows.
        intent.putExtra("k1", "UPDATE_ARCHIVES");
        fragment.startActivityForResult(intent, 1536);
    }
}
