/*
 * Fills ChooseCommunityListActivity's layout, list view and community_name extra by looking up
 * names at runtime.
 */
package me.garsavio.media.community.activity;

import android.content.Context;
import android.os.Bundle;
import android.widget.ListView;

import me.garsavio.g7anno.processor.ActivityProcessor;

public class ChooseCommunityListActivity$$Processor<T extends ChooseCommunityListActivity>
        extends ActivityProcessor<T> {

    @Override
    protected int layoutResource(T container, Context context) {
        // The layout id is found by name in the app's package, and getIdentifier returns 0 when no
        // such layout exists.
        return container.getResources().getIdentifier("activity_choose_community_list", "layout", context.getPackageName());
    }

    @Override
    protected void bindViewsInternal(T container) {

        container.mListView = (ListView) getView(container, "community_item", container.mListView);

    }

    @Override
    protected void parseExtrasInternal(T container, Bundle extras) {
        if (extras != null) {
            // If extras are null or lack the key, the field keeps its current value.
            container.mCommunityName = extras.getString("community_name", container.mCommunityName);
        }
    }
}
