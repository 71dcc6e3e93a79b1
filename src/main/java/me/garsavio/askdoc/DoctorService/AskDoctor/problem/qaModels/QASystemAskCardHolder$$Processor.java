/*
 * Binds the holder's mContentView to the LinearLayout found by the id string
 * problem_ask_card_content.
 */
package me.garsavio.askdoc.DoctorService.AskDoctor.problem.qaModels;

import android.view.View;

import me.garsavio.g7anno.processor.GeneralProcessor;

public class QASystemAskCardHolder$$Processor<T extends QASystemAskCardHolder> extends GeneralProcessor<T> {
    @Override
    protected void bindViewsInternal(T holder, View view) {
        holder.mContentView = (android.widget.LinearLayout) getView(view,"problem_ask_card_content", holder.mContentView);
    }
}
