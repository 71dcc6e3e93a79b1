/*
 * Wires a ReassessCompleteActivity to the activity_reassess_complete layout, its f1 and z13 extras
 * and its views by resource name, matching the annotations on that activity; renaming any id or
 * key means changing it here too.
 */
package me.garsavio.askdoc.DoctorService.Reassess;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import me.garsavio.g7anno.processor.ActivityProcessor;

public class ReassessCompleteActivity$$Processor<T extends ReassessCompleteActivity> extends
		ActivityProcessor<T> {

	@Override
	protected int layoutResource(T container, Context context) {
		// getIdentifier yields 0 if no layout of that name exists in the app package.
		return container.getResources().getIdentifier("activity_reassess_complete",
				"layout", context.getPackageName());
	}

	@Override
	protected void parseExtrasInternal(T container, Bundle extras) {
		if (extras != null) {
			// Same extras handling as for ReassessActivity: f1 keeps the current id when it is
			// absent or null, and z13 replaces mReassessInfo only when the key is present.
			container.mProblemId = extras.getString("f1", container.mProblemId);
			if (extras.containsKey("z13")) {
				container.mReassessInfo = (ReassessInfo) extras.get("z13");
			}
		}
	}

	@Override
	protected void bindViewsInternal(T container) {
		// Only the ask button gets a click listener, and only if its view was found.
		View view = getView(container, "reassess_complete_btn_ask", null);
		if (view != null) {
			view.setOnClickListener(new AskBtnClickListener(this, container));
		}

		container.mTipsView = (TextView) getView(container, "reassess_complete_tv_tips",
				container.mTipsView);
		container.mMsgView = (TextView) getView(container, "reassess_complete_tv_msg",
				container.mMsgView);
		container.mAskBtn = (Button) getView(container, "reassess_complete_btn_ask",
				container.mAskBtn);
		container.mReassesContainer = (LinearLayout) getView(container, "reassess_container",
				container.mReassesContainer);
	}

}
