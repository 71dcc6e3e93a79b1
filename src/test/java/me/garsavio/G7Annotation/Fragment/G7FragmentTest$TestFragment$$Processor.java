/*
 * Drives G7Fragment for TestFragment. The layout and views are looked up by resource name, a
 * subtitle click goes to onSubtitleClicked, the name argument is read from the bundle, and the one
 * local broadcast action it declares is routed to onTestBroadcast.
 */
package me.garsavio.G7Annotation.Fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import me.garsavio.g7anno.processor.V4FragmentProcessor;

public class G7FragmentTest$TestFragment$$Processor<T extends G7FragmentTest.TestFragment> extends V4FragmentProcessor<T> {
    @Override
    protected int layoutResource(T fragment, Context context) {
        // getIdentifier returns 0 when the app's package has no layout of that name.
        return fragment.getResources().getIdentifier("abc_action_bar_title_item", "layout", context.getPackageName());
    }

    @Override
    protected void bindViewsInternal(final T fragment, View view) {
        fragment.mTitle = (TextView) getView(view, "action_bar_title", fragment.mTitle);
        // When the subtitle view is absent, no listener is set.
        View subtitle = getView(view, "action_bar_subtitle", null);
        if (subtitle != null) {
            subtitle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    fragment.onSubtitleClicked(v);
                }
            });
        }
    }

    @Override
    protected void parseExtrasInternal(T fragment, Bundle bundle) {
        if (bundle != null) {
            // The current mName is the default, so a bundle without "name" keeps "nobody".
            fragment.mName = bundle.getString("name", fragment.mName);
        }
    }

    @Override
    protected String[] getBroadcastActions(T fragment) {
        return new String[]{"g7_test_action"};
    }

    @Override
    protected void onReceiveBroadcastInternal(T fragment, Intent intent) {
        // Only the action listed by getBroadcastActions is handled; any other action falls through
        // to default.
        switch (intent.getAction()) {
            case "g7_test_action":
                fragment.onTestBroadcast(intent);
                break;
            default:
                break;
        }
    }
}
