/*
 * Binds an AddRegDocAdapter.TitleViewHolder to an inflated hospital title row by looking up its
 * name and tag text views by resource name.
 */
package me.garsavio.askdoc.DoctorService.AddReg;

import android.view.View;
import android.widget.TextView;

import me.garsavio.g7anno.processor.GeneralProcessor;

public class AddRegDocAdapter$TitleViewHolder$$Processor<T extends AddRegDocAdapter.TitleViewHolder> extends GeneralProcessor<T> {

	@Override
	protected void bindViewsInternal(T holder, View view) {
		holder.mTVTitleName = (TextView) getView(view, "addreg_doclist_title_tv_name", holder.mTVTitleName);
		holder.mTVTitleTag = (TextView) getView(view, "addreg_doclist_title_tv_tag", holder.mTVTitleTag);
	}
}
