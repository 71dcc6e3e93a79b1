/*
 * Binds the row views of UserProblemViewHolder by looking up each child of the container by its id
 * name, matching the idStr values of the holder's ViewBinding fields.
 */
package me.garsavio.askdoc.DoctorService.AskDoctor.History;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import me.garsavio.g7anno.processor.GeneralProcessor;

public class UserProblemViewHolder$$Processor<T extends UserProblemViewHolder> extends GeneralProcessor<T> {
	protected void bindViewsInternal(T t, View containerView) {
		// Each lookup also receives the field's current value. The result is cast to the field's
		// widget type, so a layout element of another type throws ClassCastException; mGraphLayout
		// and mTagDivider stay plain View.
		t.mMyServiceBadge = (ImageView) getView(containerView, "myservice_badge", t.mMyServiceBadge);
		t.mMyServiceStatus = (TextView) getView(containerView, "myservice_status", t.mMyServiceStatus);
		t.mMyServiceContent = (TextView) getView(containerView, "myservice_content", t.mMyServiceContent);
		t.mGraphLayout = getView(containerView, "myservice_graph_layout", t.mGraphLayout);
		t.mGraphDatetime = (TextView) getView(containerView, "myservice_graph_layout_datetime", t.mGraphDatetime);
		t.mGraphClinc = (TextView) getView(containerView, "myservice_graph_layout_clinc", t.mGraphClinc);
		t.mGraphTypeOrName = (TextView) getView(containerView, "myservice_graph_layout_type_or_name", t.mGraphTypeOrName);
		t.mTagDivider = getView(containerView, "myservice_graph_layout_tag_divider", t.mTagDivider);
		t.mTagView = (TextView) getView(containerView, "myservice_graph_layout_tag", t.mTagView);
	}
}
