/*
 * Binds the holder's mContentView to the TextView found by the id string
 * myproblem_system_hint_textview.
 */
package me.garsavio.askdoc.DoctorService.AskDoctor.problem.qaModels;

import android.view.View;

import me.garsavio.g7anno.processor.GeneralProcessor;

public class QATelRecommendHolder$$Processor<T extends QATelRecommendHolder> extends GeneralProcessor<T> {
    @Override
    protected void bindViewsInternal(T holder, View view) {
        holder.mContentView = (android.widget.TextView) getView(view,"myproblem_system_hint_textview", holder.mContentView);
    }
}
