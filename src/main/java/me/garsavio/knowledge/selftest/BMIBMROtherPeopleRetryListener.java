/*
 * Relays a retry tap from the loading fragment to the activity, which then requests the
 * other-people result again.
 */
package me.garsavio.knowledge.selftest;

import me.garsavio.base.fragment.GarsavioLoadingFragment;

final class BMIBMROtherPeopleRetryListener
  implements GarsavioLoadingFragment.RetryCallback
{
  final BMIBMROtherPeopleActivity activity;

  BMIBMROtherPeopleRetryListener(BMIBMROtherPeopleActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onRetryClicked()
  {
    this.activity.getOtherPeopleResult();
  }
}
