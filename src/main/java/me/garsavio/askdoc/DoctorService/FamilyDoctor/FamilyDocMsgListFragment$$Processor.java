/*
 * Prepares FamilyDocMsgListFragment for its processor. It looks up the
 * "fragment_family_doc_msg_list" layout by name, attaches listeners to the special service, text
 * ask and phone ask buttons when they exist in the inflated view, and copies the "f4", "f5" and
 * "g8" extras into the doctor id, name and avatar fields.
 */
package me.garsavio.askdoc.DoctorService.FamilyDoctor;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import me.garsavio.g7anno.processor.V4FragmentProcessor;

public class FamilyDocMsgListFragment$$Processor<T extends FamilyDocMsgListFragment> extends V4FragmentProcessor<T>
{
    @Override
    protected int layoutResource(T fragment, Context context)
    {
      return fragment.getResources().getIdentifier("fragment_family_doc_msg_list", "layout", context.getPackageName());
    }
  
  @Override
  protected void bindViewsInternal(T fragment, View view)
  {
    // A lookup that finds no view yields null and is skipped, so each listener is attached only
    // when its button exists in the layout.
    View moreServiceView = getView(view, "topic_button_specialservice", null);
    if (moreServiceView != null)
      moreServiceView.setOnClickListener(new MoreServiceClickListener(this, fragment));
    View textAskView = getView(view, "topic_button_textask", null);
    if (textAskView != null)
      textAskView.setOnClickListener(new AskClickListener(this, fragment));
    View phoneAskView = getView(view, "topic_button_phoneask", null);
    if (phoneAskView != null)
      phoneAskView.setOnClickListener(new PhoneAskClickListener(this, fragment));
  }
  
  @Override
  protected void parseExtrasInternal(T fragment, Bundle bundle)
  {
    if (bundle != null)
    {
      // Current field values serve as defaults, so absent keys or a null bundle leave the fields
      // as they were.
      fragment.mDoctorId = bundle.getString("f4", fragment.mDoctorId);
      fragment.mDoctorName = bundle.getString("f5", fragment.mDoctorName);
      fragment.mDocAvatar = bundle.getString("g8", fragment.mDocAvatar);
    }
  }
  
}
