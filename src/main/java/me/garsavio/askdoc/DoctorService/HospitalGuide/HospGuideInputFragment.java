/*
 * Adapts the shared chat input bar to hospital-guide problems. init creates an instance, fills the
 * inherited manager, container, bus and search-key fields, registers the instance on the bus and
 * returns it.
 */
package me.garsavio.askdoc.DoctorService.HospitalGuide;

import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;

import de.greenrobot.event.EventBus;
import me.garsavio.askdoc.DoctorService.AskDoctor.chat.InputBottomBarFragment;
import me.garsavio.askdoc.DoctorService.HospitalGuide.data.HospGuideProblemDetail;
import me.garsavio.model.data.ProblemDetail;
import me.garsavio.model.data.ProblemPost;

public class HospGuideInputFragment extends InputBottomBarFragment
{
  public static HospGuideInputFragment init(FragmentManager fragmentManager, int containerId, String searchKey, EventBus eventBus)
  {
    HospGuideInputFragment fragment = new HospGuideInputFragment();
    fragment.mFragmentManager = fragmentManager;
    fragment.mContainerId = containerId;
    fragment.mEventBus = eventBus;
    fragment.mSearchKey = searchKey;
    eventBus.register(fragment);
    return fragment;
  }

  @Override
  public boolean checkFirstTextPost(FragmentActivity activity, ProblemPost post)
  {
    // Always accepts the first text post, so whatever check the base class makes is skipped here.
    return true;
  }

  @Override
  public boolean needShow(ProblemDetail detail)
  {
    boolean show = true;
    // For a hospital-guide detail the bar shows only in status 1 or 2; status 3, for example,
    // hides it. Other details use the base rule.
    if ((detail instanceof HospGuideProblemDetail))
    {
      if ((2 != detail.getProblemStatus()) && (1 != detail.getProblemStatus()))
        show = false;
    }
    else
    {
      show = super.needShow(detail);
    }
    return show;
  }
}
