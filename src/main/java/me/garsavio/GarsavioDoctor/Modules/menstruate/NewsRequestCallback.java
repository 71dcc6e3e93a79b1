/*
 * Applies a NewsAndEvaluation reply to CalendarActivity's news and tests fragments. Before
 * updating the news list, it searches the locally cached channel list for the first channel whose
 * newsType is NX, then passes that channel's id to the news fragment. A failed request shows a
 * generic error toast.
 */
package me.garsavio.GarsavioDoctor.Modules.menstruate;

import java.util.Iterator;

import me.garsavio.GarsavioDoctorHD.R;
import me.garsavio.GarsavioDoctor.Modules.menstruate.model.NewsAndEvaluation;
import me.garsavio.g7network.RequestResult;
import me.garsavio.g7network.SimpleRequestListener;
import me.garsavio.model.dailyreq.ChannelItem;
import me.garsavio.model.dailyreq.DailyRequestData;
import me.garsavio.model.dailyreq.DailyRequestManager;
import me.garsavio.model.network.NetworkOperation;

final class NewsRequestCallback extends SimpleRequestListener {
    final CalendarActivity activity;

    NewsRequestCallback(CalendarActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onRequestSucceeded(RequestResult result) {
        NewsAndEvaluation news = (NewsAndEvaluation) ((NetworkOperation.OperationResult) result.getData()).getData();
        DailyRequestData localData = DailyRequestManager.getInstance().getLocalData();
        // Stays empty when no channel matches, and setArgs still receives the empty id then.
        String id = "";
        if (localData != null && localData.mChannelList != null) {
            Iterator<ChannelItem> ite = localData.mChannelList.iterator();
            while (ite.hasNext()) {
                ChannelItem item = ite.next();
                if ("NX".equals(item.newsType)) {
                    id = item.id;
                    break;
                }
            }
            // Skipped when local data or its channel list is missing. In that case only the two
            // content updates below run.
            this.activity.newsFragment.setArgs(true, id);
        }
        this.activity.newsFragment.updateFragment(news.getInfo());
        this.activity.testsFragment.updateView(news.healthTest);
    }

    @Override
    public final void onRequestFailed(RequestResult result) {
        this.activity.showToast(R.string.error_msg);
    }
}
