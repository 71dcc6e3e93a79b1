/*
 * Wires a ReassessActivity, or a subclass, to its layout, intent extras and views by resource
 * name, mirroring the ContentView, IntentArgs, ViewBinding and ClickResponder annotations on that
 * activity. The three methods override ActivityProcessor hooks. The layout name, the extra keys f1
 * and z13 and every view id string here must match both those annotations and the layout, so
 * renaming one means renaming all of them.
 */
package me.garsavio.askdoc.DoctorService.Reassess;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import me.garsavio.base.image.WebImageView;
import me.garsavio.g7anno.processor.ActivityProcessor;

public class ReassessActivity$$Processor<T extends ReassessActivity> extends ActivityProcessor<T> {

    @Override
    protected int layoutResource(T container, Context context) {
        // getIdentifier resolves the layout by name at runtime and yields 0 if no layout named
        // activity_reassess exists in the app package.
        return container.getResources().getIdentifier("activity_reassess", "layout",
                context.getPackageName());
    }

    @Override
    protected void parseExtrasInternal(T container, Bundle extras) {
        // A null bundle leaves both fields as they are.
        if (extras != null) {
            // getString with a default keeps the current mProblemId when f1 is missing or maps to
            // null.
            container.mProblemId = extras.getString("f1", container.mProblemId);
            // The containsKey check keeps any existing mReassessInfo when z13 is absent; if z13
            // holds another type, the cast throws ClassCastException.
            if (extras.containsKey("z13")) {
                container.mReassessInfo = (ReassessInfo) extras.get("z13");
            }
        }
    }

    @Override
    protected void bindViewsInternal(T container) {
        // Click listeners are attached first, each only if its view was found; all three radio
        // buttons route to the same onRadioClick.
        View view = getView(container, "reassess_tv_problem_summary", null);
        if (view != null) {
            view
                    .setOnClickListener(new ProblemSummaryClickListener(this, container));
        }

        view = getView(container, "reassess_radio_good", null);
        if (view != null) {
            view.setOnClickListener(new RadioGoodClickListener(this, container));
        }

        view = getView(container, "reassess_radio_middle", null);
        if (view != null) {
            view.setOnClickListener(new RadioMiddleClickListener(this, container));
        }

        view = getView(container, "reassess_radio_bad", null);
        if (view != null) {
            view.setOnClickListener(new RadioBadClickListener(this, container));
        }

        // The summary view is looked up a second time to fill its field; each field lookup passes
        // the field's current value as the third argument.
        container.mProblemSummaryView = (TextView) getView(container,
                "reassess_tv_problem_summary", container.mProblemSummaryView);
        container.mDocAvatarView = (WebImageView) getView(container, "reassess_iv_doc_avatar",
                container.mDocAvatarView);
        container.mDocNameView = (TextView) getView(container, "reassess_tv_doc_name",
                container.mDocNameView);
        container.mDocTitleView = (TextView) getView(container, "reassess_tv_doc_title",
                container.mDocTitleView);
        container.mRadioGroup = (RadioGroup) getView(container, "reassess_radio_group",
                container.mRadioGroup);
        container.mContentView = (EditText) getView(container, "reassess_et_content",
                container.mContentView);
    }

}
