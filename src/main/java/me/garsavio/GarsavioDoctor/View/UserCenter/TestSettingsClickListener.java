/*
 * Click listener that opens TestSettingsActivity from the fragment's activity with no extra
 * arguments, whichever view was clicked.
 */
package me.garsavio.GarsavioDoctor.View.UserCenter;

import android.view.View;

import me.garsavio.GarsavioDoctor.Activities.TestSettingsActivity;
import me.garsavio.G7Annotation.Navigator.NV;

final class TestSettingsClickListener
  implements View.OnClickListener
{
  final UserCenterFragment fragment;

  TestSettingsClickListener(UserCenterFragment fragment)
  {
    this.fragment = fragment;
  }

  @Override
  public final void onClick(View view)
  {
    NV.o(fragment.mFragmentActivity, TestSettingsActivity.class, new Object[0]);
  }
}
