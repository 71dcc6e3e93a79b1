package me.garsavio.media.community.activity;

import java.util.ArrayList;

import me.garsavio.media.community.viewholder.CommunitySelectAdapter;
import me.garsavio.model.DataModel;

/**
 * Fills the community list once the model reports status 3; other statuses, including failures,
 * leave the list unchanged.
 */
final class ChooseCommunityCallback implements DataModel.ModelStatusListener
{
    final ChooseCommunityListActivity activity;

    ChooseCommunityCallback(ChooseCommunityListActivity paramChooseCommunityListActivity)
    {
        this.activity = paramChooseCommunityListActivity;
    }

    public final void onModelStatusChanged(DataModel paramDataModel, int paramInt, Exception paramException)
    {
        if (paramInt == 3)
        {
            // The data is cast to ArrayList without a check, so the model must return a list.
            ArrayList localArrayList = (ArrayList)paramDataModel.getData();
            CommunitySelectAdapter localCommunitySelectAdapter = new CommunitySelectAdapter(this.activity, this.activity.mCommunityName, localArrayList);
            this.activity.mListView.setAdapter(localCommunitySelectAdapter);
            // The activity handles item clicks itself and is registered only after the adapter
            // exists.
            this.activity.mListView.setOnItemClickListener(this.activity);
        }
    }
}
