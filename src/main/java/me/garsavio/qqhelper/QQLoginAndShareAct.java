package me.garsavio.qqhelper;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;

/**
 * Transparent screen that runs one QQ login or share through the SDK. The SDK answers through
 * onActivityResult; the result goes back to QQHelper's receivers as a local broadcast and the
 * screen closes.
 */
public class QQLoginAndShareAct extends Activity {

	Tencent mTencent;

	private IUiListener mListener;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mTencent = QQHelper.getTencentInstance(this);

		Intent intent = getIntent();
		// The sender must use these exact key and value strings; any other option closes the
		// screen.
		String optionType = intent.getStringExtra("me.garsavio.qqhelper.QQConstant.Key.OPTION_TYPE");
		if ("me.garsavio.qqhelper.QQConstant.OptionType.QQ_LOGIN".equals(optionType)) {
			mListener = new QQLoginUiListener(this);
			mTencent.login(this, getString(ResourceIds.StringIds.QQ_SCOPE), mListener);
		} else if ("me.garsavio.qqhelper.QQConstant.OptionType.QQ_SHARE".equals(optionType)) {
			mListener = new QQShareUiListener(this);
			Bundle params = intent.getBundleExtra("me.garsavio.qqhelper.QQConstant.Key.SHARE_PARAMS");
			String shareTo = intent.getStringExtra("me.garsavio.qqhelper.QQConstant.Key.SHARE_TO");
			if ("me.garsavio.qqhelper.QQConstant.ShareTo.SHARE_TO_QZONE".equals(shareTo)) {
				mTencent.shareToQzone(this, params, mListener);
			} else {
				mTencent.shareToQQ(this, params, mListener);
			}
		} else {
			// Opened without a known option there is nothing to wait for.
			finish();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// mListener is null only for an unknown option, when the activity is already finishing;
		// then the SDK result is dropped.
		if (mListener != null) {
			// Hands the SDK's result to the listener picked in onCreate.
			Tencent.onActivityResultData(requestCode, resultCode, data, mListener);
		}
	}

	/**
	 * Sends the login result (one of the QQConstant.Result values) to QQLoginReceiver and closes.
	 */
	final void onLoginRetun(String result, String errorMsg) {
		sendResult("me.garsavio.qqhelper.QQConstant.Action.ACTION_QQ_LOGIN", result, errorMsg);
	}

	/**
	 * Sends the share result to QQShareReceiver and closes.
	 */
	final void onShareRetun(String result, String errorMsg) {
		sendResult("me.garsavio.qqhelper.QQConstant.Action.ACTION_QQ_SHARE", result, errorMsg);
	}

	private void sendResult(String action, String result, String errorMsg) {
		Intent intent = new Intent(action);
		intent.putExtra("me.garsavio.qqhelper.QQConstant.Key.RESULT", result);
		intent.putExtra("me.garsavio.qqhelper.QQConstant.Key.ERROR_MSG", errorMsg);
		// A local broadcast reaches only receivers registered in this process.
		LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(intent);
		// Every result closes the screen, so each opening serves exactly one login or share.
		finish();
	}
}
