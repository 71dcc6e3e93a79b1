/*
 * Leaves the introduction screen for the assistant home. It records that guidance was shown,
 * starts an activity by the assistant home action string, then finishes IntroduceActivity.
 */
package me.garsavio.base.activity;

import android.content.Intent;
import android.view.View;

import me.garsavio.G7Annotation.Utils.PreferenceUtils;

final class GotoAssistantListener implements View.OnClickListener {
    final IntroduceActivity activity;

    GotoAssistantListener(IntroduceActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // The flag is set first, so it is stored even if starting the next screen throws.
        PreferenceUtils.set(this.activity.getApplicationContext(), "guidanceShowed1", true);
        Intent intent = new Intent("me.garsavio.assistant.AssistantIntent.ACTION_ASSISTANT_HOME");
        this.activity.startActivity(intent);
        this.activity.finish();
    }
}
