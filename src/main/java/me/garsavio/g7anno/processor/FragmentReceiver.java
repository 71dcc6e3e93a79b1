/*
 * Holds a FragmentProcessor and its fragment, forwarding each received intent to that processor's
 * chained broadcast dispatch.
 */
package me.garsavio.g7anno.processor;

import android.app.Fragment;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class FragmentReceiver extends BroadcastReceiver {
    final FragmentProcessor processor;
    final Fragment fragment;

    FragmentReceiver(FragmentProcessor processor, Fragment fragment) {
        super();
        this.processor = processor;
        this.fragment = fragment;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        // The stored fragment is passed on; the context argument is ignored.
        processor.onReceiveBroadcast(fragment, intent);
    }
}
