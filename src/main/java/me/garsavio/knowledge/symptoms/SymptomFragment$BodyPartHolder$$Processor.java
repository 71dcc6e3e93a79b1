/*
 * Fills the body-part row holder's container, icon and name fields by looking up views by their id
 * strings, which match the @ViewBinding names in BodyPartHolder, so setData can use them.
 */
package me.garsavio.knowledge.symptoms;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import me.garsavio.g7anno.processor.GeneralProcessor;

public class SymptomFragment$BodyPartHolder$$Processor<T extends SymptomFragment.BodyPartHolder>
  extends GeneralProcessor<T>
{
  protected void bindViewsInternal(T holder, View view) {
    holder.mLlContainer = ((LinearLayout)getView(view, "tab_ll_container", holder.mLlContainer));
    holder.mIvImage = ((ImageView)getView(view, "tab_iv_image", holder.mIvImage));
    holder.mTvName = ((TextView)getView(view, "tab_tv_name", holder.mTvName));
  }
}
