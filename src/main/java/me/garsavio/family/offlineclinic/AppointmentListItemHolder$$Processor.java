/*
 * Binds AppointmentListItemHolder's three TextViews by looking up, within the row's container
 * view, the resource names given in their ViewBinding annotations.
 */
package me.garsavio.family.offlineclinic;

import android.view.View;
import android.widget.TextView;

import me.garsavio.g7anno.processor.GeneralProcessor;

public class AppointmentListItemHolder$$Processor<T extends AppointmentListItemHolder> extends GeneralProcessor<T>
{

	@Override
	protected void bindViewsInternal(T element, View container)
	{
		element.mAppointButton = (TextView) getView(container, "appoint_list_item_appoint_button", element.mAppointButton);
		element.mAppointLine1 = (TextView) getView(container, "appoint_list_item_line1", element.mAppointLine1);
		element.mAppointLine2 = (TextView) getView(container, "appoint_list_item_line2", element.mAppointLine2);
	}
}
