/*
 * Wires the anxious dialog's views and arguments by looking views up through string resource
 * names. bindViewsInternal attaches the recommend and keep-waiting click listeners and fills the
 * title and description fields. parseExtrasInternal copies the alert detail and the problem id
 * from the argument bundle into the dialog.
 */
package me.garsavio.askdoc.DoctorService.AskDoctor.problem.submodules;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import me.garsavio.askdoc.DoctorService.AskDoctor.problem.model.ProblemDetail;
import me.garsavio.g7anno.processor.V4FragmentProcessor;

public class AnxiousDialoag$$Processor<T extends AnxiousDialoag> extends V4FragmentProcessor<T> {

    @Override
    protected void bindViewsInternal(T box, View source) {
        View view = getView(source, "dialog_anxious_tv_recommend", null);
        if (view != null) {
            view.setOnClickListener(new RecommendClickListener(this, box));
        }

        View view1 = getView(source, "dialog_anxious_tv_keep_wait", null);
        if (view1 != null) {
            view1.setOnClickListener(new KeepWaitClickListener(this, box));
        }

        box.mTVTitle = (TextView) getView(source, "dialog_anxious_tv_title", box.mTVTitle);
        box.mTVDesc = (TextView) getView(source, "dialog_anxious_tv_desc", box.mTVDesc);
    }

    @Override
    protected void parseExtrasInternal(T box, Bundle extras) {
        if (extras != null) {
            // The containsKey check leaves mAnxious as it was when "hp12" is missing. getString
            // with the current id as its default keeps mProblemId unchanged when "f1" is absent.
            if (extras.containsKey("hp12")) {
                box.mAnxious = ((ProblemDetail.AlertDetail)extras.get("hp12"));
            }
            box.mProblemId = extras.getString("f1", box.mProblemId);
        }
    }


}
