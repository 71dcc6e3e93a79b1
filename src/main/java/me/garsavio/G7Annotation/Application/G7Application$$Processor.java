/*
 * Dispatches broadcasts for G7Application and its subclasses: it lists the one action to listen
 * for and sends each intent with that action to onUserLaunchApp.
 */
package me.garsavio.G7Annotation.Application;

import android.content.Intent;

import me.garsavio.g7anno.processor.ContextProcessor;

public class G7Application$$Processor<T extends G7Application> extends ContextProcessor<T> {

    @Override
    protected String[] getBroadcastActions(T context) {
        // This literal equals BroadcastType.BC_USER_ALUNCH, the action named on the
        // BroadcastResponder of onUserLaunchApp.
        return new String[]{"g7_user_launch"};
    }

    @Override
    protected void onReceiveBroadcastInternal(T context, Intent intent) {
        switch (intent.getAction()) {
            case "g7_user_launch": {
                context.onUserLaunchApp(context, intent);
                break;
            }
        }
    }
}
