/*
 * Fills each FAQCellViewHolder view field by finding the named view inside a given row view and
 * casting it to the field's type. Each lookup passes the field's current value as the third
 * argument.
 */
package me.garsavio.askdoc.DoctorService.AskDoctor;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import me.garsavio.base.image.WebImageView;
import me.garsavio.g7anno.processor.GeneralProcessor;

public class FAQCellViewHolder$$Processor<T extends FAQCellViewHolder> extends GeneralProcessor<T> {

	@Override
	protected void bindViewsInternal(T target, View view) {
		target.titleView = (TextView) getView(view, "cell_faq_textview_title", target.titleView);
		target.foldablePart = (ViewGroup) getView(view, "cell_faq_relativelayout_foldablepart", target.foldablePart);
		target.doctorView = (TextView) getView(view, "cell_faq_textview_doctor", target.doctorView);
		target.replyView = (TextView) getView(view, "cell_faq_textview_reply", target.replyView);
		target.portraitView = (WebImageView) getView(view, "cell_faq_webimageview_portrait", target.portraitView);
		target.hospitalView = (TextView) getView(view, "cell_faq_textview_hospital", target.hospitalView);
	}

}
