package me.garsavio.askdoc.DoctorService.AskDoctor.History;

import android.view.View;
import android.widget.TextView;

import me.garsavio.g7anno.processor.GeneralProcessor;

/**
 * Binds each field by view id name; the existing field value is passed to getView along with the
 * name.
 */
public class SeeDoctorViewHolder$$Processor<T extends SeeDoctorViewHolder> extends GeneralProcessor<T> {
	@Override
	protected void bindViewsInternal(T obj, View view) {
		obj.nameView = (TextView)getView(view, "myservice_addreg_doctorname", obj.nameView);
		obj.datetimeView = (TextView)getView(view, "myservice_addreg_time", obj.datetimeView);
		obj.statusView = (TextView)getView(view, "myservice_addreg_status", obj.statusView);
		obj.content = (TextView)getView(view, "myservice_content", obj.content);
		obj.addressView = (TextView)getView(view, "myservice_addreg_address", obj.addressView);
		obj.divider = getView(view, "myservice_addreg_list_divider", obj.divider);
	}
}
