/*
 * Looks up views and fragments by resource id inside an activity, a view or a fragment, and
 * returns the caller's `init` value when the lookup finds nothing. Each `String` overload turns a
 * resource name of type "id" into a numeric id, then passes it to the matching int overload.
 * Platform fragments are searched through the activity's fragment manager, or through the parent
 * fragment's child manager when the device supports one. Support-library fragments are searched
 * through the support and child managers.
 */
package me.garsavio.g7anno.processor;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Fragment;
import android.os.Build;
import android.support.v4.app.FragmentActivity;
import android.view.View;

public abstract class BaseProcessor {
	
	/**
	 * Null until `setSuperProcessor` assigns it; protected so subclasses can reach it.
	 */
	protected BaseProcessor mSuperProcessor = null;
	
	public void setSuperProcessor(BaseProcessor superProcessor) {
		mSuperProcessor = superProcessor;
	}

	/**
	 * Falls back to `init` only when `findViewById` returns null, so a view missing from the
	 * layout keeps the caller's default.
	 */
	public View getView(Activity act, int id, View init) {
		View find = act.findViewById(id);
		if (find != null)
			return find;
		return init;
	}
	
	public View getView(View parent, int id, View init) {
		View find = parent.findViewById(id);
		if (find != null)
			return find;
		return init;
	}
	
	/**
	 * `getIdentifier` returns 0 for an unknown name, and that 0 is passed on unchanged to the int
	 * lookup.
	 */
	public View getView(Activity act, String id, View init) {
		int viewId = act.getResources().getIdentifier(id, "id", act.getPackageName());
		return getView(act, viewId, init);
	}
	
	public View getView(View parent, String id, View init) {
		// Both the resources and the package name come from the parent view's context.
		int viewId = parent.getContext().getResources().getIdentifier(id, "id", parent.getContext().getPackageName());
		return getView(parent, viewId, init);
	}
	
	@TargetApi(11)
	public Fragment getFragment(Activity act, int id, Fragment init) {
		Fragment find = act.getFragmentManager().findFragmentById(id);
		if (find != null)
			return find;
		return init;
	}
	
	@TargetApi(11)
	public Fragment getFragment(Fragment parent, int id, Fragment init) {
		Fragment find;
		// Platform child fragment managers exist from API 17. `SDK_INT > JELLY_BEAN` (16) selects
		// 17 and up; on 16 or lower the parent's own manager is searched instead.
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN) {
			find = parent.getChildFragmentManager().findFragmentById(id);
		}
		else
			find = parent.getFragmentManager().findFragmentById(id);
		if (find != null)
			return find;
		return init;
	}
	
	@TargetApi(11)
	public Fragment getFragment(Activity act, String id, Fragment init) {
		int nativeId = act.getResources().getIdentifier(id, "id", act.getPackageName());
		return getFragment(act, nativeId, init);
	}
	
	@TargetApi(11)
	public Fragment getFragment(Fragment parent, String id, Fragment init) {
		// Calls `getActivity()` for the package name, so the parent fragment must be attached to
		// an activity.
		int nativeId = parent.getResources().getIdentifier(id, "id", parent.getActivity().getPackageName());
		return getFragment(parent, nativeId, init);
	}

	public android.support.v4.app.Fragment getV4Fragment(FragmentActivity act, int id, android.support.v4.app.Fragment init) {
		android.support.v4.app.Fragment find = act.getSupportFragmentManager().findFragmentById(id);
		if (find != null)
			return find;
		return init;
	}

	public android.support.v4.app.Fragment getV4Fragment(android.support.v4.app.Fragment parent, int id, android.support.v4.app.Fragment init) {
		parent.getChildFragmentManager().findFragmentById(id);
		// Support fragments provide a child manager on every version, so no version branch is
		// needed here.
		android.support.v4.app.Fragment find = parent.getChildFragmentManager().findFragmentById(id);
		if (find != null)
			return find;
		return init;
	}

	public android.support.v4.app.Fragment getV4Fragment(FragmentActivity act, String id, android.support.v4.app.Fragment init) {
		int nativeId = act.getResources().getIdentifier(id, "id", act.getPackageName());
		return getV4Fragment(act, nativeId, init);
	}

	public android.support.v4.app.Fragment getV4Fragment(android.support.v4.app.Fragment parent, String id, android.support.v4.app.Fragment init) {
		int nativeId = parent.getResources().getIdentifier(id, "id", parent.getActivity().getPackageName());
		return getV4Fragment(parent, nativeId, init);
	}
}
