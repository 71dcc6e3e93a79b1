/*
 * GET operation for the fixed user-center path that clears the gold coin badge; the query takes
 * nothing from the stored fragment.
 */
package me.garsavio.GarsavioDoctor.View.UserCenter;

import me.garsavio.model.network.weboperations.GetOperation;

final class ClearCoinBadgeOperation extends GetOperation
{
  final UserCenterFragment fragment;

  ClearCoinBadgeOperation(UserCenterFragment fragment)
  {
    super();
    this.fragment = fragment;
  }

  @Override
  public final String buildUrlQuery()
  {
    return "/api/v8/user_center/clear_gold_coin_badge/";
  }
}
