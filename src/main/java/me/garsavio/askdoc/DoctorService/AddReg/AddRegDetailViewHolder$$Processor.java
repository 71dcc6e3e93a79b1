/*
 * Binds an AddRegDetailViewHolder to an inflated row. Each field is looked up through
 * GeneralProcessor.getView by a resource name equal to the idStr of that field's @ViewBinding,
 * then assigned.
 */
package me.garsavio.askdoc.DoctorService.AddReg;

import android.view.View;
import android.widget.TextView;

import me.garsavio.g7anno.processor.GeneralProcessor;

public class AddRegDetailViewHolder$$Processor<T extends AddRegDetailViewHolder> extends GeneralProcessor<T> {

	@Override
	protected void bindViewsInternal(T holder, View view) {
		holder.nameView = (TextView) getView(view, "myservice_addreg_doctorname", holder.nameView);
		holder.datetimeView = (TextView) getView(view, "myservice_addreg_time", holder.datetimeView);
		holder.statusView = (TextView) getView(view, "myservice_addreg_status", holder.statusView);
		holder.addressView = (TextView) getView(view, "myservice_addreg_address", holder.addressView);
		// The divider field is a plain View, so its result needs no cast.
		holder.divider = getView(view, "myservice_addreg_list_divider", holder.divider);
	}
}
