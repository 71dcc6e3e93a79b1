/*
 * Listener for the user center info request. On success it stores the UserCenterInfo on the
 * fragment and fills the live, sign, coupon, coin, balance, coin shop and privilege views. It also
 * saves the coin count and VIP status to the UserAccount. A failure, or a null result, only prints
 * the stack trace.
 */
package me.garsavio.GarsavioDoctor.View.UserCenter;

import android.text.TextUtils;
import android.view.View;

import me.garsavio.GarsavioDoctorHD.R;
import me.garsavio.model.account.UserAccount;
import me.garsavio.model.network.NetworkOperation;

final class UserInfoCallback
  implements NetworkOperation.OperationListener
{
  final UserCenterFragment fragment;

  UserInfoCallback(UserCenterFragment fragment)
  {
    this.fragment = fragment;
  }

  @Override
  public final void operationExecutedFailed(NetworkOperation op, Exception exception)
  {
    exception.printStackTrace();
  }

  @Override
  public final void operationExecutedSuccess(NetworkOperation op, NetworkOperation.OperationResult result)
  {
    // Stored before the null check, so a null result also replaces any earlier userInfo on the
    // fragment with null.
    this.fragment.userInfo = ((UserCenterInfo)result.getData());
    if (this.fragment.userInfo == null)
    {
      operationExecutedFailed(op, new NullPointerException("userInfo is null"));
    	return;
    }
    this.fragment.mMyLiveView.setVisibility(this.fragment.userInfo.hasPaidLive ? View.VISIBLE : View.GONE );
    UserAccount account = UserAccount.getUser(this.fragment.mFragmentActivity.getApplicationContext());
    if (this.fragment.userInfo.isSign)
      this.fragment.signUI();
    else
    {
      this.fragment.mTvSign.setText(R.string.user_center_not_sign);
      this.fragment.mTvSign.setTextColor(fragment.getResources().getColor(android.R.color.white));
      this.fragment.mTvSign.setCompoundDrawablesWithIntrinsicBounds(this.fragment.getResources().getDrawable(R.drawable.user_center_sign_icon), null, null, null);
    }
    // The sign view is made visible in both the signed and unsigned cases.
    this.fragment.mTvSign.setVisibility(View.VISIBLE);
    // Coupons and coins are shown as plain integers, and the coin count is also saved to the
    // account.
    this.fragment.myCouponsNum.setText("" + this.fragment.userInfo.couponNum);
    this.fragment.mCoinTextView.setText("" + this.fragment.userInfo.goldNum);
    account.setGolds(this.fragment.userInfo.goldNum);
    
    // Positive balances show two decimals, so 12.5 becomes 12.50; zero or a negative balance shows
    // 0.
    if (this.fragment.userInfo.balanceNum > 0){
    	String balance = String.format("%.2f",this.fragment.userInfo.balanceNum);
    	this.fragment.mBalanceTv.setText(balance);	
    }else{
    	this.fragment.mBalanceTv.setText("0");
    }
    
    if (!TextUtils.isEmpty(this.fragment.userInfo.goldMallIntro))
    {
    	  this.fragment.mCoinShopIntroTv.setText(this.fragment.userInfo.goldMallIntro);
    } else {
    	  this.fragment.mCoinShopIntroTv.setText("");
    }	
    
    // With no vipStatus, the account status and the privilege layout's visibility are left
    // unchanged.
    if (this.fragment.userInfo.vipStatus != null)
    {
    	  account.setServiceStatus(this.fragment.userInfo.vipStatus);
    	  // The privilege layout is hidden for to_bind_card or vip_expired and shown for any other
    	  // status.
    	  if (("to_bind_card".equals(this.fragment.userInfo.vipStatus)) || ("vip_expired".equals(this.fragment.userInfo.vipStatus)))
    		  this.fragment.mPrivilegeViewLayout.setVisibility(View.GONE);
    	  else    		  
    		  this.fragment.mPrivilegeViewLayout.setVisibility(View.VISIBLE);
    }
  }
}
