/*
 * Lifecycle contract for step-update listeners: onCreate once with a context, onUpdate for each
 * update (the intent may be null), and onDestroy when removed.
 */
package me.garsavio.pedometer.remoteviews;

import android.content.Context;
import android.content.Intent;

public abstract class Audience {

	public abstract void onCreate(Context context);

	public abstract void onUpdate(Intent intent);

	public abstract void onDestroy();
}
