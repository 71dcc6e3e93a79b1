/*
 * Tabbed favorites screen. The favor_title_position array sets how many tabs exist and their
 * labels, and each tab gets a new UserFavorsListFragment whose "z4" argument picks news or Q&A
 * favorites. The lifecycle overrides only pass the activity's simple class name to the NBS tracing
 * classes before calling super.
 */
package me.garsavio.GarsavioDoctor.Fragment.UserCenter;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;

import me.garsavio.GarsavioDoctorHD.R;
import me.garsavio.base.activity.CYSwipeTabActivity;

@NBSInstrumented
public class UserFavorsActivity40
  extends CYSwipeTabActivity
  implements TraceFieldInterface
{
    public NBSTraceUnit _nbs_trace;

    @Override
    public void _nbs_setTrace(NBSTraceUnit traceUnit) {
        _nbs_trace = traceUnit;
    }

  private String[] mFavorTitles;

  protected void onContinueCreate(Bundle savedInstanceState)
  {
    // The array is loaded before super.onContinueCreate, so it is already set if the base class
    // asks onFragmentCount or onFragmentTitle during that call.
    this.mFavorTitles = getResources().getStringArray(R.array.favor_title_position);
    super.onContinueCreate(savedInstanceState);
    setTitle(R.string.my_collect_for_news);
  }

  protected Fragment onFragment(int position)
  {
    Fragment fragment = new me.garsavio.GarsavioDoctor.Fragment.UserCenter.UserFavorsListFragment();
    Bundle args = new Bundle();
    // Only position 0 shows news. Every other position gets "qa", including any extra titles added
    // to the array.
    if (position == 0)
      args.putString("z4", "news");
    else
      args.putString("z4", "qa");
    fragment.setArguments(args);
    return fragment;
  }

  protected int onFragmentCount()
  {
    // Precondition: onContinueCreate must already have run, because mFavorTitles is null until
    // then.
    return this.mFavorTitles.length;
  }

  protected String onFragmentTitle(int position)
  {
    return this.mFavorTitles[position];
  }

  public void onPostCreate(Bundle bundle)
  {
    NBSEventTraceEngine.onPostCreateEvent(getClass().getSimpleName());
    super.onPostCreate(bundle);
  }

  public void onPostResume()
  {
    NBSEventTraceEngine.onPostResumeEvent(getClass().getSimpleName());
    super.onPostResume();
  }

  public void onStart()
  {
    NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getSimpleName());
    super.onStart();
  }

  public void onStop()
  {
    NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getSimpleName());
    super.onStop();
  }
}
