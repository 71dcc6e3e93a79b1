package me.garsavio.askdoc.DoctorService.FamilyDoctor;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import me.garsavio.g7anno.processor.V4FragmentProcessor;

public class FamilyDocMsgListFragment$$Processor<T extends FamilyDocMsgListFragment> extends V4FragmentProcessor<T>
{
    @Override
    protected int layoutResource(T paramT, Context paramContext)
    {
      return paramT.getResources().getIdentifier("fragment_family_doc_msg_list", "layout", paramContext.getPackageName());
    }
  
  @Override
  protected void bindViewsInternal(T paramT, View paramView)
  {
    // Click wiring is looked up by id name; a view missing from the layout is skipped, not an
    // error.
    View localView2 = getView(paramView, "topic_button_specialservice", null);
    if (localView2 != null)
      localView2.setOnClickListener(new MoreServiceClickListener(this, paramT));
    View localView1 = getView(paramView, "topic_button_textask", null);
    if (localView1 != null)
      localView1.setOnClickListener(new AskClickListener(this, paramT));
    View localView = getView(paramView, "topic_button_phoneask", null);
    if (localView != null)
      localView.setOnClickListener(new PhoneAskClickListener(this, paramT));
  }
  
  @Override
  protected void parseExtrasInternal(T paramT, Bundle paramBundle)
  {
    // Missing keys keep the field's current value; f4, f5 and g8 must match the fragment's
    // @IntentArgs keys.
    if (paramBundle != null)
    {
      paramT.mDoctorId = paramBundle.getString("f4", paramT.mDoctorId);
      paramT.mDoctorName = paramBundle.getString("f5", paramT.mDoctorName);
      paramT.mDocAvatar = paramBundle.getString("g8", paramT.mDocAvatar);
    }
  }
  
}
