/*
 * Sends each click on the save control to ModCommentNicknameActivity.save with the clicked view;
 * the nickname processor and activity are fixed at construction, processor first.
 */
package me.garsavio.GarsavioDoctor.Activities.UserCenter;

import android.view.View;

final class ModNicknameSaveListener implements View.OnClickListener {
    final ModCommentNicknameActivity activity;
    final ModCommentNicknameActivity$$Processor processor;

    ModNicknameSaveListener(ModCommentNicknameActivity$$Processor nicknameProcessor, ModCommentNicknameActivity nicknameActivity) {
        this.processor = nicknameProcessor;
        this.activity = nicknameActivity;
    }

    public final void onClick(View view) {
        this.activity.save(view);
    }
}
