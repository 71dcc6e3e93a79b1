/*
 * Shows the user centre screen: the user's photo, name and phone, a coin section, and an optional
 * market entry with a badge. onContinueCreate sets the market row and badge once, from the daily
 * request data and a preference. onResume fills in the account details each time the screen comes
 * back, then either loads coin info or asks for VIP info. A market click stores the badge
 * preference and opens a web view on the store URL. A time parameter is added to that URL.
 */
package me.garsavio.GarsavioDoctor.Modules.CoinModule;

import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;

import me.garsavio.GarsavioDoctorHD.R;
import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.base.activity.CYSupportNetworkActivity;
import me.garsavio.base.activity.CommonWebViewActivity40;
import me.garsavio.base.image.WebImageView;
import me.garsavio.g7anno.annotation.ClickResponder;
import me.garsavio.g7anno.annotation.ContentView;
import me.garsavio.g7anno.annotation.ViewBinding;
import me.garsavio.model.account.UserAccount;
import me.garsavio.model.dailyreq.DailyRequestData;
import me.garsavio.model.dailyreq.DailyRequestManager;
import me.garsavio.model.data.usercenter.MyVipInfo;
import me.garsavio.model.network.weboperations.GenericJsonOperation;

@ContentView(idStr = "activity_user_center")
@NBSInstrumented
public class UserCenterActivity extends CYSupportNetworkActivity implements TraceFieldInterface {
	/**
	 * Set by the trace agent through _nbs_setTrace.
	 */
	public NBSTraceUnit _nbs_trace;

	@Override
	public void _nbs_setTrace(NBSTraceUnit traceUnit) {
		_nbs_trace = traceUnit;
	}


	@ViewBinding(idStr = "mytask_iv_photo")
	WebImageView mIvPhoto;

	@ViewBinding(idStr = "mytask_tv_name")
	TextView mTvName;

	@ViewBinding(idStr = "mytask_tv_phone_num")
	TextView mTvPhone;

	@ViewBinding(idStr = "mytask_tv_level")
	TextView mTvLevel;

	@ViewBinding(idStr = "mytask_tv_coin_num")
	TextView mTvCoin;

	@ViewBinding(idStr = "mytask_v_badge")
	View mVBadge;
	
	@ViewBinding(idStr = "mytask_v_market")
	LinearLayout mLLMarket;

	@ViewBinding(idStr = "mytask_v_market_divider")
	View mMarketDivider;
	
	@ViewBinding(idStr = "mytask_v_market_title")
	TextView mTVMarket;
	
	@Override
	protected void onContinueCreate(Bundle savedInstanceState) {
		super.onContinueCreate(savedInstanceState);
		setTitle("个人中心");
		// The badge stays visible until onMarketClicked writes the "coin_badge" key; only whether
		// the key exists is checked, not its value.
		boolean hasClickTask = PreferenceManager.getDefaultSharedPreferences(this).contains("coin_badge");
		if (!hasClickTask) {
			mVBadge.setVisibility(View.VISIBLE);
		}

		DailyRequestData dailyRequestData = DailyRequestManager.getInstance().getLocalData();
		// The market row and its divider are shown or hidden together, based on the flag in the
		// locally cached daily data.
		if (dailyRequestData.mShowRainDropStore) {
			mLLMarket.setVisibility(View.VISIBLE);
			mMarketDivider.setVisibility(View.VISIBLE);

			// An empty store title keeps whatever title text the layout already has.
			if (!TextUtils.isEmpty(dailyRequestData.mRainDropStoreTitle)) {
				mTVMarket.setText(dailyRequestData.mRainDropStoreTitle);
			}
		} else {
			mLLMarket.setVisibility(View.GONE);
			mMarketDivider.setVisibility(View.GONE);
		}

	}

	@Override
	protected void onResume() {
		super.onResume();

		UserAccount user = UserAccount.getUser(getApplicationContext());
		// With no portrait URL, the image view keeps its current image.
		if (!TextUtils.isEmpty(user.getPortraitUrl())) {
			mIvPhoto.setImageURL(user.getPortraitUrl(), this);
		}

		mTvName.setText(user.getDisplayName());
		// There are three cases: a bound phone with a number shows the number and loads coins; a
		// bound phone with an empty number only asks for VIP info here; no bound phone shows "未绑定"
		// and loads coins.
		if (user.isHasBindPhone()) {
			if (!TextUtils.isEmpty(user.getBindPhone())) {
				mTvPhone.setText("手机号：" + user.getBindPhone());
				refreshCoinLayout();
			} else {
				updateVipStatus();
			}
		} else {
			mTvPhone.setText("手机号：" + "未绑定");
			refreshCoinLayout();
		}
	}

	/**
	 * Sends a blocking request for VIP info, which UserCenterVipInfoCallback handles.
	 */
	protected void updateVipStatus() {
		getScheduler().sendBlockOperation(this,
				new GenericJsonOperation("/api/vip/info/",
						MyVipInfo.class, new UserCenterVipInfoCallback(this)));
	}

	@ClickResponder(idStr = "mytask_rl_profile")
	public void onProfileClicked(View v) {
		NV.o(this, UserInfoActivity.class);
	}

	@ClickResponder(idStr = "mytask_v_tasks")
	protected void onTasksClicked(View v) {
		NV.o(this, TaskListActivity.class);
	}

	@ClickResponder(idStr = "mytask_v_market")
	protected void onMarketClicked(View v) {
		// Writes the badge key before leaving, so the badge stays hidden on later creates too.
		PreferenceManager.getDefaultSharedPreferences(this).edit().putBoolean("coin_badge", true).apply();
		mVBadge.setVisibility(View.GONE);

		NV.o(this,
				CommonWebViewActivity40.class,
				"z5", getOtherAward(),
				"z6", getString(R.string.coin_shop),
				"ARG_ACTION_BAR_CLOSE", true,
				"ARG_ZOOM_CONTROLS", true);

	}

	/**
	 * Builds the store URL with a "time" parameter set to the current millis. The separator
	 * depends on whether a query exists: "/shop" becomes "/shop?time=<millis>", and "/shop?a=1"
	 * becomes "/shop?a=1&time=<millis>". Each call gives a distinct URL.
	 */
	private String getOtherAward() {
		StringBuilder marketUrl = new StringBuilder(
				DailyRequestManager.getInstance()
						.getLocalData().mRainDropStoreURL);

		if (marketUrl.indexOf("?") < 0) {
			marketUrl.append("?");
		} else {
			marketUrl.append("&");
		}
		marketUrl.append("time=").append(System.currentTimeMillis());

		return marketUrl.toString();
	}

	/**
	 * Loads the user's coin info. The operation is blocking for a level-0 user and non-blocking
	 * for any other level.
	 */
	final void refreshCoinLayout() {
		final GenericJsonOperation operation = new GenericJsonOperation(
				"/api/gold/user_info",
				CoinInfo.class, new UserCenterCoinInfoCallback(this));
		
		UserAccount user = UserAccount.getUser(getApplicationContext());

		if (user.getLevel() == 0) {
			getScheduler().sendBlockOperation(this, operation);
		} else {
			getScheduler().sendOperation(operation);
		}
	}

	@Override
	public void onPostCreate(Bundle savedInstanceState) {
		// Each lifecycle hook below reports the class's simple name to the trace agent before
		// calling the superclass.
		NBSEventTraceEngine.onPostCreateEvent(this.getClass().getSimpleName());
		super.onPostCreate(savedInstanceState);
	}

	@Override
	public void onPostResume() {
		NBSEventTraceEngine.onPostResumeEvent(this.getClass().getSimpleName());
		super.onPostResume();
	}

	@Override
	public void onStart() {
		NBSApplicationStateMonitor.getInstance().activityStarted(
				this.getClass().getSimpleName());
		super.onStart();
	}

	@Override
	public void onStop() {
		NBSApplicationStateMonitor.getInstance().activityStopped(
				this.getClass().getSimpleName());
		super.onStop();
	}
}
