/*
 * Click handler for the assistant bar view; it holds the fragment that built it and hands each tap
 * to that fragment's openConversation.
 */
package me.garsavio.askdoc.DoctorService.AskDoctor.problem.submodules;

import android.view.View;

/**
 * Opens the pharmacist conversation of the question.
 */
final class AssistantBarClickListener implements View.OnClickListener {
    final MyProblemAssistantFragment fragment;

    AssistantBarClickListener(MyProblemAssistantFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        this.fragment.openConversation();
    }
}
