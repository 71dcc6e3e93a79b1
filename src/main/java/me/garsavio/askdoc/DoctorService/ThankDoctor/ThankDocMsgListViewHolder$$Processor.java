/*
 * Binds the three TextView fields of ThankDocMsgListViewHolder by looking up each view in the
 * inflated cell by its id name. getView receives the view, the id name and the field's current
 * value.
 */
package me.garsavio.askdoc.DoctorService.ThankDoctor;

import android.view.View;
import android.widget.TextView;

import me.garsavio.g7anno.processor.GeneralProcessor;

public class ThankDocMsgListViewHolder$$Processor<T extends ThankDocMsgListViewHolder>
  extends GeneralProcessor<T>
{
  protected void bindViewsInternal(T holder, View view)
  {
    holder.mNameView = ((TextView)getView(view, "cell_thank_doc_tv_msg_name", holder.mNameView));
    holder.mContentView = ((TextView)getView(view, "cell_thank_doc_tv_msg_content", holder.mContentView));
    holder.mPriceView = ((TextView)getView(view, "cell_thank_doc_tv_msg_price", holder.mPriceView));
  }
}
