package me.garsavio.assistant.activity;

import android.os.Bundle;

import me.garsavio.assistant.AppResources;
import me.garsavio.base.activity.CYSupportNetworkActivity;
import me.garsavio.g7anno.annotation.ContentView;

/**
 * The health assistant's screen; its layout holds AssistantHomeFragment, which runs the talk.
 */
@ContentView(idStr = "activity_assistant_entry")
public class AssistantEntryActivity extends CYSupportNetworkActivity {

    @Override
    protected void onContinueCreate(Bundle savedInstanceState) {
        super.onContinueCreate(savedInstanceState);
        // The title comes from a string resource, so it follows the device language.
        setTitle(getString(AppResources.string.assistant_entry_title));
    }
}
