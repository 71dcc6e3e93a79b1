/*
 * Model listener that fills the community chooser list once data loads. It wraps the loaded list
 * in a selection adapter, which also gets the activity's current community name, and makes the
 * activity handle item clicks.
 */
package me.garsavio.media.community.activity;

import java.util.ArrayList;

import me.garsavio.media.community.viewholder.CommunitySelectAdapter;
import me.garsavio.model.DataModel;

final class ChooseCommunityCallback implements DataModel.ModelStatusListener
{
    final ChooseCommunityListActivity activity;

    ChooseCommunityCallback(ChooseCommunityListActivity activity)
    {
        this.activity = activity;
    }

    public final void onModelStatusChanged(DataModel model, int status, Exception exception)
    {
        // Every other status, including errors, is ignored and leaves the list as it was.
        if (status == DataModel.STATUS_LOADED)
        {
            ArrayList communities = (ArrayList)model.getData();
            CommunitySelectAdapter adapter = new CommunitySelectAdapter(this.activity, this.activity.mCommunityName, communities);
            this.activity.mListView.setAdapter(adapter);
            this.activity.mListView.setOnItemClickListener(this.activity);
        }
    }
}
