package me.garsavio.G7Annotation.Utils;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import java.util.ArrayList;
import java.util.List;

import me.garsavio.G7Annotation.base.PermissionInterface;

public class DynamicPermissionUtils {
	

	/**
	 * Is Android 6.0 above
	 */
	public static final boolean isOverMarshmallow(){
		// M is API level 23, where runtime permissions start.
		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
	}
	
	/**
	 * Checks whether some of the permissions are denied;
	 * if any are, asks for them through the PermissionInterface.
	 * 
	 * Be sure to implement the PermissionInterface in your activity.
	 * 
	 * @param context the context used to check the permissions
	 * @param pi the receiver of the permission request
	 * @param code request code passed on with the request
	 * @param permissions the permissions to check
	 * 
	 * @return true if denied permissions were requested, otherwise false.
	 */
	@TargetApi(Build.VERSION_CODES.M)
	public static final boolean requestPermissions(Context context, PermissionInterface pi, int code, List<String> permissions){
		// A null or empty list never triggers a request.
		if (permissions == null || permissions.size()==0)
			return false;
		// Below M permissions are granted at install time, so false is returned without checking.
		if (isOverMarshmallow()) {
			List<String> denied= findDeniedPermissions(context, permissions);
			if (denied != null && denied.size() > 0) {
				String[] ps = denied.toArray(new String[denied.size()]);
				// The caller's PermissionInterface makes the actual request; the result arrives
				// through its callback.
				pi.requestPermissions(ps, code);
				return true;
			} else {
				return false;
			}
		}
		return false;
	}
	
	/**
	 * find out the denied permissions in permissions
	 * @param permissions
	 * @return the denied permissions, or null if permissions is null or empty
	 */
	@TargetApi(Build.VERSION_CODES.M)
	private final static List<String> findDeniedPermissions(Context context, List<String> permissions){
		if (permissions==null || permissions.size()==0)
			return null;
		List<String> denied = new ArrayList<String>();
		for (String p : permissions) {
			try{
				// A permission whose check throws is left out of the denied list, so it is never
				// requested.
				if (context.checkSelfPermission(p) != PackageManager.PERMISSION_GRANTED) {
					denied.add(p);
				}
			}catch (Exception e){
				e.printStackTrace();
			}
		}
		return denied;
	}

}
