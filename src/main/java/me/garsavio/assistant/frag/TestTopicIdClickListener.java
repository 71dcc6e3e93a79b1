/*
 * Click handler that resets the fragment and reloads the topic detail under a test id typed into
 * an edit text.
 */
package me.garsavio.assistant.frag;

import android.view.View;

final class TestTopicIdClickListener implements View.OnClickListener {
    final AssistantHomeFragment fragment;

    TestTopicIdClickListener(AssistantHomeFragment assistantHomeFragment) {
        fragment = assistantHomeFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        fragment.clearForInit();
        // Empty input keeps the current id. Other text is parsed as a double and truncated, so
        // "12.9" gives 12, and non-numeric text throws NumberFormatException.
        fragment.mTestID = (int) Double.parseDouble(fragment.mTestLoadTopicEditText.getText().toString().equals("") ? String.valueOf(fragment.mTestID) : fragment.mTestLoadTopicEditText.getText().toString());
        fragment.loadTopicDetail();
    }
}
