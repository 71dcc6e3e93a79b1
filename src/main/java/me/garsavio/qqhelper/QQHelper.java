/*
 * Entry point for QQ login and sharing through the Tencent SDK. login and the share methods start
 * QQLoginAndShareAct with an option-type extra, then register a local receiver for the matching
 * result action. QQLoginReceiver or QQShareReceiver unregisters itself on the first result and
 * calls the listener. One Tencent instance is created lazily and shared with the package's
 * receivers; stored user info is read through QQUserInfoStore.
 */
package me.garsavio.qqhelper;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;

import com.tencent.tauth.Tencent;

import java.util.ArrayList;

import org.json.JSONObject;

public final class QQHelper {

	/**
	 * Created on the first getTencentInstance call and kept for the process; logout uses it only
	 * if it already exists.
	 */
	static Tencent sTencent;

	/**
	 * Each login or share call replaces the reference with a new receiver; the receiver
	 * unregisters itself, not this class.
	 */
	static BroadcastReceiver sQQLoginReceiver;
	static BroadcastReceiver sQQShareReceiver;

	public static final String QQ_AUTH_OK = "me.garsavio.qqhelper.QQHelper.QQ_AUTH_OK";

	protected static Tencent getTencentInstance(Context context) {
		if (sTencent == null) {
			// Built with the application context, so the instance does not hold on to the calling
			// activity.
			sTencent = Tencent.createInstance(context.getString(ResourceIds.StringIds.QQ_KEY), context.getApplicationContext(
			));
		}
		return sTencent;
	}

	public static void logout(Context context) {
		if (sTencent != null) {
			sTencent.logout(context);
		}
	}

	public static void login(@NonNull Activity activity, @NonNull QQLoginListener loginListener) {
		Intent intent = new Intent(activity, QQLoginAndShareAct.class);
		intent.putExtra("me.garsavio.qqhelper.QQConstant.Key.OPTION_TYPE", "me.garsavio.qqhelper.QQConstant.OptionType.QQ_LOGIN");
		activity.startActivity(intent);

		sQQLoginReceiver = new QQLoginReceiver(activity, loginListener);
		IntentFilter intentFilter = new IntentFilter("me.garsavio.qqhelper.QQConstant.Action.ACTION_QQ_LOGIN");
		// LocalBroadcastManager.getInstance returns one shared instance per app, so the receiver
		// can unregister through whatever context its onReceive gets.
		LocalBroadcastManager.getInstance(activity.getApplicationContext()).registerReceiver(sQQLoginReceiver, intentFilter);
	}

	/**
	 * 发送到QQ空间
	 */
	public static void shareToQzone(@NonNull Activity activity, String title, String summary, String imageUrl, @NonNull String targetUrl,
			@NonNull QQShareListener shareListener) {
		String shareTo = "me.garsavio.qqhelper.QQConstant.ShareTo.SHARE_TO_QZONE";
		share(activity, title, summary, imageUrl, targetUrl, shareListener, shareTo);
	}

	/**
	 * 发送给QQ好友
	 */
	public static void shareToQQFriends(@NonNull Activity activity, String title, String summary, String imageUrl, @NonNull String targetUrl,
			@NonNull QQShareListener shareListener) {
		String shareTo = "me.garsavio.qqhelper.QQConstant.ShareTo.SHARE_TO_QQ";
		share(activity, title, summary, imageUrl, targetUrl, shareListener, shareTo);
	}

	private static void share(@NonNull Activity activity, String title, String summary, String imageUrl, @NonNull String targetUrl,
			@NonNull QQShareListener shareListener, String shareTo) {
		// When QQ is missing, the listener gets the failure at once and no activity starts.
		if (!isQQInstalled(activity)) {
			shareListener.onQQShareFailed(activity.getString(ResourceIds.StringIds.qq_not_installed));
			return;
		}

		Bundle params = new Bundle();

		if (TextUtils.isEmpty(imageUrl)) {
			imageUrl = activity.getString(ResourceIds.StringIds.default_app_share_image);
		}
		// Qzone takes a list of image URLs and QQ friends a single string; any other shareTo adds
		// no image.
		if ("me.garsavio.qqhelper.QQConstant.ShareTo.SHARE_TO_QZONE".equals(shareTo)) {
			ArrayList<String> imageUrls = new ArrayList<String>();
			imageUrls.add(imageUrl);
			params.putStringArrayList("imageUrl", imageUrls);
		} else if ("me.garsavio.qqhelper.QQConstant.ShareTo.SHARE_TO_QQ".equals(shareTo)) {
			params.putString("imageUrl", imageUrl);
		}

		// Example: an app_name of "Foo" gives the title "来自Foo的分享".
		if (TextUtils.isEmpty(title)) {
			// 如果title为空，设置为“来自xxx的分享”
			title = String.format("来自%s的分享", activity.getString(ResourceIds.StringIds.app_name));
		}
		params.putString("title", title);
		params.putString("summary", summary);
		// targetUrl is marked NonNull, but an empty string still falls back to the default share
		// URL.
		if (TextUtils.isEmpty(targetUrl)) {
			targetUrl = activity.getString(ResourceIds.StringIds.default_qq_share_url);
		}
		params.putString("targetUrl", targetUrl);
		params.putInt("req_type", 1);

		Intent intent = new Intent(activity, QQLoginAndShareAct.class);
		intent.putExtra("me.garsavio.qqhelper.QQConstant.Key.OPTION_TYPE", "me.garsavio.qqhelper.QQConstant.OptionType.QQ_SHARE");
		intent.putExtra("me.garsavio.qqhelper.QQConstant.Key.SHARE_PARAMS", params);
		intent.putExtra("me.garsavio.qqhelper.QQConstant.Key.SHARE_TO", shareTo);

		activity.startActivity(intent);

		sQQShareReceiver = new QQShareReceiver(shareListener);
		IntentFilter intentFilter = new IntentFilter("me.garsavio.qqhelper.QQConstant.Action.ACTION_QQ_SHARE");
		LocalBroadcastManager.getInstance(activity.getApplicationContext()).registerReceiver(sQQShareReceiver, intentFilter);
	}

	/**
	 * getPackageInfo throws NameNotFoundException for an absent package, which leaves pi null and
	 * returns false.
	 */
	private static boolean isPkgInstalled(Context context, String packageName) {
		PackageInfo pi = null;

		try {
			PackageManager pm = context.getPackageManager();
			pi = pm.getPackageInfo(packageName, 0);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}

		return pi != null;
	}

	public static boolean isQQInstalled(Context context) {
		// Either of the two QQ package names counts as installed.
		return isPkgInstalled(context, "com.tencent.mobileqq") || isPkgInstalled(context, "com.tencent.minihd.qq");
	}

	/**
	 * 根据openid从本地存储获取用户信息
	 */
	public static JSONObject getUserInfoByOpenId(Context context, String openId) {
		// Passes openId unchanged, while QQLoginReceiver prefixes "@qq@" before its own lookup, so
		// the key form the caller passes decides what matches.
		return QQUserInfoStore.getUserInfoByOpenId(context, openId);
	}

	/**
	 * Each method is called on the UI thread, through runOnUiThread in QQLoginReceiver.
	 */
	public interface QQLoginListener {
		public void onQQLoginReturn(String openid, String access_token);

		public void onQQLoginFailed(String errorMsg);

		public void onQQLoginCancelled();
	}

	/**
	 * Called directly from QQShareReceiver.onReceive, or synchronously from share when QQ is
	 * missing.
	 */
	public interface QQShareListener {
		public void onQQShareReturn();

		public void onQQShareFailed(String errorMsg);

		public void onQQShareCanceled();
	}

}
