/*
 * Click handler that logs an event and opens the first profile-filling page in create mode,
 * expecting a result under request code 1536.
 */
package me.garsavio.assistant.frag;

import android.content.Intent;
import android.view.View;

import me.garsavio.assistant.activity.FillProfilePage1Activity;
import me.garsavio.model.utils.EventLogger;

final class CreateArchivesClickListener implements View.OnClickListener {
    final AssistantHomeFragment fragment;

    CreateArchivesClickListener(AssistantHomeFragment assistantHomeFragment) {
        fragment = assistantHomeFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        EventLogger.getInstance(fragment.getActivity()).addEvent("RobotCreateEhrClick");
        Intent intent = new Intent();
        intent.setClass(fragment.getActivity(), FillProfilePage1Activity.class);
        // The update listener sends "UPDATE_ARCHIVES" under this same "k1" key and the same
        // request code, so only this value separates the two flows.
        intent.putExtra("k1", "CREATE_ARCHIVES");
        fragment.startActivityForResult(intent, 1536);
    }
}
