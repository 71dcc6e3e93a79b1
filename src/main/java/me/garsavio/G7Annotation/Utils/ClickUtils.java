/*
 * Wires a view found by id in an activity to one of four click listeners; c stores a plain target
 * and cr also stores a request code, each given either as a class or as a route string.
 */
package me.garsavio.G7Annotation.Utils;

import android.app.Activity;
import android.view.View;

public class ClickUtils {
	/**
	 * When findViewById returns null nothing is attached and no error is raised; the same holds
	 * for every overload.
	 */
	public static void c(Activity owner, int id, Class<?> cls,
			Object... params) {
		View view = owner.findViewById(id);
		if (view != null) {
			view.setOnClickListener(new ActivityOpenClickListener(owner, cls,
					params));
		}
	}

	public static void c(Activity owner, int id,
			String route, Object... params) {
		View view = owner.findViewById(id);
		if (view != null) {
			view.setOnClickListener(new RouteOpenClickListener(owner, route,
					params));
		}
	}

	public static void cr(Activity owner, int id,
			int requestCode, Class<?> cls, Object... params) {
		View view = owner.findViewById(id);
		if (view != null) {
			view.setOnClickListener(new ActivityResultClickListener(owner,
					requestCode, cls, params));
		}
	}

	public static void cr(Activity owner, int id,
			int requestCode, String route, Object... params) {
		View view = owner.findViewById(id);
		if (view != null) {
			view.setOnClickListener(new RouteResultClickListener(owner,
					requestCode, route, params));
		}
	}
}
