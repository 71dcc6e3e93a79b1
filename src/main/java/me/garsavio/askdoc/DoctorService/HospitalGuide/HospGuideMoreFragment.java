/*
 * Shows a panel of problem actions for hospital-guide chats, switched on and off through the
 * shared event bus. init creates and registers an instance. ProblemDetailEvent keeps the latest
 * detail, an input-type event for the More button adds or removes the fragment, and CloseMoreEvent
 * removes it. A tap on any action posts a ProblemActionEvent tagged with the hospital-guide
 * service type and then a CloseMoreEvent, so the panel closes after every action.
 */
package me.garsavio.askdoc.DoctorService.HospitalGuide;

import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.TextView;

import de.greenrobot.event.EventBus;
import me.garsavio.askdoc.AppResourceIds;
import me.garsavio.askdoc.DoctorService.AskDoctor.chat.ProblemActionHandler;
import me.garsavio.askdoc.DoctorService.AskDoctor.chat.ProblemDetailEvent;
import me.garsavio.base.adapter.CloseMoreEvent;
import me.garsavio.base.fragment.BaseInputBarFragment;
import me.garsavio.base.fragment.CYDoctorFragment;
import me.garsavio.g7anno.annotation.ClickResponder;
import me.garsavio.g7anno.annotation.ContentView;
import me.garsavio.g7anno.annotation.ViewBinding;
import me.garsavio.model.data.ProblemDetail;

@ContentView(idStr="fragment_hosp_guide_more")
public class HospGuideMoreFragment extends CYDoctorFragment
{
  private int mContainerId;
  private EventBus mEventBus;
  private FragmentManager mFragmentManager;
  private ProblemDetail mProblemDetail;

  @ViewBinding(idStr="input_bottom_bar_tv_phone")
  protected TextView mTVPhone;

  @ViewBinding(idStr="input_bottom_bar_tv_refund")
  protected TextView mTVRefund;

  public static void init(FragmentManager fragmentManager, int containerId, EventBus eventBus)
  {
    HospGuideMoreFragment fragment = new HospGuideMoreFragment();
    fragment.mFragmentManager = fragmentManager;
    fragment.mContainerId = containerId;
    fragment.mEventBus = eventBus;
    eventBus.register(fragment);
  }

  private static String getTagName()
  {
    return HospGuideMoreFragment.class.getName();
  }

  @ClickResponder(idStr={"input_bottom_bar_tv_thank_doc", "input_bottom_bar_tv_refund", "input_bottom_bar_tv_phone"})
  protected void onBtnClick(View view)
  {
    // A view id that matches none of the three leaves the action type at 0.
    int actionType = 0;
    if (view.getId() == AppResourceIds.IdRes2.input_bottom_bar_tv_thank_doc)
      actionType = ProblemActionHandler.ActionType.ThankDoctor;
    else if (view.getId() == AppResourceIds.IdRes2.input_bottom_bar_tv_refund)
      actionType = ProblemActionHandler.ActionType.Refund;
    else if (view.getId() == AppResourceIds.IdRes2.input_bottom_bar_tv_phone)
      actionType = ProblemActionHandler.ActionType.Phone;
    this.mEventBus.post(new ProblemActionHandler.ProblemActionEvent(actionType, ProblemActionHandler.ServiceType2.HospGuide));
    this.mEventBus.post(new CloseMoreEvent());
  }

  /**
   * Unlike the main-thread handlers, this one may run on the posting thread. The stored detail
   * only affects the views at the next onResume.
   */
  public void onEvent(ProblemDetailEvent event)
  {
    this.mProblemDetail = event.problemDetail;
  }

  public void onEventMainThread(BaseInputBarFragment.InputTypeEvent event)
  {
    // Only a checked More input adds the panel. Any other input type, or More unchecked, removes
    // it.
    if ((event.type == BaseInputBarFragment.InputTypeEvent.InputType.More) && (event.isChecked))
    {
      if (!isAdded())
        this.mFragmentManager.beginTransaction().add(this.mContainerId, this, getTagName()).commitAllowingStateLoss();
      return;
    }
    if (isAdded())
      this.mFragmentManager.beginTransaction().remove(this).commitAllowingStateLoss();
  }

  public void onEventMainThread(CloseMoreEvent event)
  {
    if (isAdded())
      this.mFragmentManager.beginTransaction().remove(this).commitAllowingStateLoss();
  }

  @Override
  public void onResume()
  {
    super.onResume();
    if (this.mProblemDetail != null)
    {
      // For example, status 1 shows refund and hides phone, status 2 does the reverse, and any
      // other status hides both.
      this.mTVRefund.setVisibility(1 == this.mProblemDetail.getProblemStatus() ? View.VISIBLE : View.GONE);
      this.mTVPhone.setVisibility(2 != this.mProblemDetail.getProblemStatus() ? View.GONE : View.VISIBLE);
    }
  }
}
