/*
 * Shows a bottom panel for a hospital-guide problem in status 3 or 4, driven by ProblemDetailEvent
 * posts on the shared event bus. init creates an instance, stores the fragment manager, container
 * id and bus, and registers the instance. Each event stores the problem detail, and updateView
 * then adds the fragment to the container or removes it. Once the fragment is in place, initView
 * and add call setView, which picks the status and tip texts and decides whether the service-again
 * link shows. The click on that link reads the problem's doctor, so it depends on a detail having
 * arrived first.
 */
package me.garsavio.askdoc.DoctorService.HospitalGuide;

import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import de.greenrobot.event.EventBus;
import me.garsavio.G7Annotation.Fragment.G7Fragment;
import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.askdoc.AppResourceIds;
import me.garsavio.askdoc.DoctorService.AskDoctor.ClinicDoctorHomeActivity;
import me.garsavio.askdoc.DoctorService.AskDoctor.chat.ProblemDetailEvent;
import me.garsavio.g7anno.annotation.ClickResponder;
import me.garsavio.g7anno.annotation.ContentView;
import me.garsavio.g7anno.annotation.ViewBinding;
import me.garsavio.model.data.ProblemDetail;

@ContentView(idStr="fragment_hosp_guide_bottom")
public class HospGuideBottomFragment extends G7Fragment
{
  private int mContainerId;
  private EventBus mEventBus;
  private FragmentManager mFragmentManager;
  private ProblemDetail mProblemDetail;

  @ViewBinding(idStr="hosp_guide_bottom_tv_service_again")
  protected TextView mTVServiceAgain;

  @ViewBinding(idStr="hosp_guide_bottom_tv_status")
  protected TextView mTVStatus;

  @ViewBinding(idStr="hosp_guide_bottom_tv_tips")
  protected TextView mTVTips;

  /**
   * The instance is not returned, so after this call it is reached through the bus registration.
   */
  public static void init(FragmentManager fragmentManager, int containerId, EventBus eventBus)
  {
    HospGuideBottomFragment fragment = new HospGuideBottomFragment();
    fragment.mFragmentManager = fragmentManager;
    fragment.mContainerId = containerId;
    fragment.mEventBus = eventBus;
    eventBus.register(fragment);
  }

  protected void add()
  {
    if (!isAdded())
    {
      // commitAllowingStateLoss lets the add proceed even after the activity has saved its state,
      // though the change may then be lost on restore. When the fragment is already added, only
      // the texts are refreshed.
      this.mFragmentManager.beginTransaction().add(this.mContainerId, this, getTagName()).commitAllowingStateLoss();
      return;
    }
    setView();
  }

  protected static String getTagName()
  {
    return HospGuideBottomFragment.class.getName();
  }

  @Override
  protected void initView(View view)
  {
    super.initView(view);
    setView();
  }

  protected void remove()
  {
    if (isAdded())
      this.mFragmentManager.beginTransaction().remove(this).commitAllowingStateLoss();
  }

  protected boolean needShow()
  {
    // Status 3 or 4 shows the panel. Status 1 or 2, or no detail yet, hides it.
    return (this.mProblemDetail != null) && ((this.mProblemDetail.getProblemStatus() == 3) || (this.mProblemDetail.getProblemStatus() == 4));
  }

  public void onEventMainThread(ProblemDetailEvent event)
  {
    this.mProblemDetail = event.problemDetail;
    updateView();
  }

  protected void updateView()
  {
    // The panel is considered only once the problem has a doctor id or is refunded. Otherwise it
    // is removed even in status 3 or 4.
    if ((this.mProblemDetail != null) && ((!TextUtils.isEmpty(this.mProblemDetail.getDoctorId())) || (this.mProblemDetail.isRefund())))
    {
      if (needShow())
        add();
      else
        remove();
    }
    else
    {
      remove();
    }
  }

  @ClickResponder(idStr={"hosp_guide_bottom_tv_service_again"})
  protected void onClickServiceAgain(View view)
  {
    // Keys and values alternate: the service type string comes first, then the doctor's id and
    // name under the keys f4 and f5.
    Object[] arrayOfObject = new Object[6];
    arrayOfObject[0] = "arg_service_type";
    arrayOfObject[1] = "hospital_guide";
    arrayOfObject[2] = "f4";
    arrayOfObject[3] = this.mProblemDetail.getDoctor().mDoctorId;
    arrayOfObject[4] = "f5";
    arrayOfObject[5] = this.mProblemDetail.getDoctor().mName;
    NV.o(this, ClinicDoctorHomeActivity.class, arrayOfObject);
  }

  public void setView()
  {
    // Status 3 hides the service-again link and uses the refund texts, while status 4 shows the
    // link with the expired texts. Any other status leaves the views as they are.
    if (this.mProblemDetail != null)
    {
      if (this.mProblemDetail.getProblemStatus() == 3)
      {
        this.mTVServiceAgain.setVisibility(View.GONE);
        this.mTVStatus.setText(AppResourceIds.StringRes2.hosp_guide_bottom_refund_status);
        this.mTVTips.setText(AppResourceIds.StringRes2.hosp_guide_bottom_refund_tips);
      }
      else if (this.mProblemDetail.getProblemStatus() == 4)
      {
        this.mTVServiceAgain.setVisibility(View.VISIBLE);
        this.mTVStatus.setText(AppResourceIds.StringRes2.hosp_guide_bottom_expired_status);
        this.mTVTips.setText(AppResourceIds.StringRes2.hosp_guide_bottom_expired_tips);
      }
    }
  }
}
