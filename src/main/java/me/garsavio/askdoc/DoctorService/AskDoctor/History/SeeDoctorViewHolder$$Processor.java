/*
 * Binds SeeDoctorViewHolder's six view fields by looking up each view by its id name in the
 * inflated row, using the same names as the holder's ViewBinding annotations. Each call also
 * receives the field's current value.
 */
package me.garsavio.askdoc.DoctorService.AskDoctor.History;

import android.view.View;
import android.widget.TextView;

import me.garsavio.g7anno.processor.GeneralProcessor;

public class SeeDoctorViewHolder$$Processor<T extends SeeDoctorViewHolder> extends GeneralProcessor<T> {
	@Override
	protected void bindViewsInternal(T holder, View view) {
		holder.nameView = (TextView)getView(view, "myservice_addreg_doctorname", holder.nameView);
		holder.datetimeView = (TextView)getView(view, "myservice_addreg_time", holder.datetimeView);
		holder.statusView = (TextView)getView(view, "myservice_addreg_status", holder.statusView);
		holder.content = (TextView)getView(view, "myservice_content", holder.content);
		holder.addressView = (TextView)getView(view, "myservice_addreg_address", holder.addressView);
		holder.divider = getView(view, "myservice_addreg_list_divider", holder.divider);
	}
}
