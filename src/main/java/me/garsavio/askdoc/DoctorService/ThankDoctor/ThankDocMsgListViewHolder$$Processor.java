package me.garsavio.askdoc.DoctorService.ThankDoctor;

import android.view.View;
import android.widget.TextView;

import me.garsavio.g7anno.processor.GeneralProcessor;

public class ThankDocMsgListViewHolder$$Processor<T extends ThankDocMsgListViewHolder>
  extends GeneralProcessor<T>
{
  /**
   * Looks up each bound TextView by its string id in the inflated row and assigns it to the
   * holder, keeping the current value as the fallback.
   */
  protected void bindViewsInternal(T paramT, View paramView)
  {
    paramT.mNameView = ((TextView)getView(paramView, "cell_thank_doc_tv_msg_name", paramT.mNameView));
    paramT.mContentView = ((TextView)getView(paramView, "cell_thank_doc_tv_msg_content", paramT.mContentView));
    paramT.mPriceView = ((TextView)getView(paramView, "cell_thank_doc_tv_msg_price", paramT.mPriceView));
  }
}
