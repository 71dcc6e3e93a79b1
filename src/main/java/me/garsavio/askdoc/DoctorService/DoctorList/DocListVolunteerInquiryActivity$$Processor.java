/*
 * Resolves the volunteer-inquiry doctor list activity's layout id at runtime by looking up its
 * layout name in the context's package, which yields 0 when no such layout exists.
 */
package me.garsavio.askdoc.DoctorService.DoctorList;

import android.content.Context;

import me.garsavio.g7anno.processor.ActivityProcessor;

public class DocListVolunteerInquiryActivity$$Processor<T extends DocListVolunteerInquiryActivity> extends ActivityProcessor<T> {
	public DocListVolunteerInquiryActivity$$Processor() {}
	protected int layoutResource(T instance, Context context) {
		return instance.getResources().getIdentifier("activity_doc_list_volunteer_inquiry", "layout", context.getPackageName());
	}
}
