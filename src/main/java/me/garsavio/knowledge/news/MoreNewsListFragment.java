/*
 * Lists news items matching a search key. initView builds a MoreNewsListModel for mSearchKey and
 * an adapter that draws each SearchResultNews with NewsHolder, then starts loading. A tap opens a
 * live session for video segments, or otherwise passes the item's numeric info id on for the news
 * detail action; tracing calls bracket the tap handling.
 */
package me.garsavio.knowledge.news;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import me.garsavio.G7Annotation.Adapter.G7BaseAdapter;
import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.base.fragment.Data4G7ListModelFragment;
import me.garsavio.g7anno.annotation.IntentArgs;
import me.garsavio.live.LiveNavigator;
import me.garsavio.model.DataModel;
import me.garsavio.search.model.MoreNewsListModel;
import me.garsavio.search.model.data.SearchResultNews;

public class MoreNewsListFragment extends Data4G7ListModelFragment implements AdapterView.OnItemClickListener, DataModel.ModelStatusListener {
    @IntentArgs(key = "z7")
    protected String mSearchKey;

    @Override
    protected void initView(View rootView) {
        super.initView(rootView);

        // mSearchKey must already hold the z7 value when initView runs, because the model takes
        // the key only here.
        MoreNewsListModel model = new MoreNewsListModel(getActivity(), mSearchKey);
        setModel(model);

        G7BaseAdapter adapter = new G7BaseAdapter(getActivity());
        adapter.setHolderForObject(SearchResultNews.class, NewsHolder.class);
        setListAdapter(adapter);

        this.getListView().setOnItemClickListener(this);

        // The status listener is set before loadData so that status changes raised by the load
        // reach this fragment.
        model.setOnModelStatusChangedListener(this);
        model.loadData();
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int index, long position) {
        NBSEventTraceEngine.onItemClickEnter(view, index, this);
        SearchResultNews news = (SearchResultNews) adapterView.getItemAtPosition(index);
        // Only items whose type is exactly video_segment go to the live screen with their
        // liveType, roomId, lectureId and infoId; any other type, including a null type, takes the
        // news detail path.
        if (TextUtils.equals(news.type, "video_segment")) {
            LiveNavigator.gotoLiveActivity(getContext(), news.liveType, news.roomId,
                    news.lectureId, news.infoId);
        } else {
            // infoId is parsed as a decimal int, so "1024" becomes 1024 and is passed under the z0
            // key with the detail action.
            int newsId = Integer.valueOf(news.infoId);
            NV.o(getActivity(), "me.garsavio.action.NewsDetail", "z0", newsId);
        }
        NBSEventTraceEngine.onItemClickExit();
    }
}
