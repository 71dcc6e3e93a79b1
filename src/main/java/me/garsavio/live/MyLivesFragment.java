/*
 * Shows LiveItem rows loaded by a MyLivesRequest built from the type and room id in the fragment
 * arguments. Automatic loading is switched off and the list is reloaded on every resume instead. A
 * row click goes by the item's lecture count: above one it uses MySecondLivesActivity with the
 * room id, otherwise LiveNavigator gets the lecture's live type and ids.
 */
package me.garsavio.live;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import java.util.List;

import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.base.fragment.CYListFragment;
import me.garsavio.live.model.LiveItem;
import me.garsavio.live.model.MyLives;
import me.garsavio.live.model.MyLivesRequest;
import me.garsavio.live.view.LiveMyItemViewHolder;
import me.garsavio.model.network.NetworkOperation;

public class MyLivesFragment extends CYListFragment<LiveItem, MyLives> {

    public static final String KEY_TYPE = "type";
    public static final String KEY_ROOM_ID = "KEY_ROOM_ID";
    public static final int TYPE_UN_WATCH = 1;  // 未观看
    public static final int TYPE_WATCH = 2;     // 已观看
    public static final int TYPE_SECTIONS = 3;
    private int mType = TYPE_UN_WATCH;
    private String mRoomId = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getAdapter().addViewHolder(LiveMyItemViewHolder.class);
        // getArguments() must be non-null here, so the fragment has to be created with an
        // arguments bundle; missing keys fall back to TYPE_UN_WATCH and an empty room id.
        mType = getArguments().getInt(KEY_TYPE, TYPE_UN_WATCH);
        mRoomId = getArguments().getString(KEY_ROOM_ID, "");

        setAutoLoadingFlag(false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        getListView().setDividerHeight(1);
    }

    @Override
    public void onResume() {
        super.onResume();

        loadingData(true);
    }

    /**
     * 多节课的直播进入课程列表,否则直接进入直播.
     */
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int index, long id) {
        // This trace enter is matched by an exit call at the end of each branch.
        NBSEventTraceEngine.onItemClickEnter(view, index, this);
        LiveItem liveItem = (LiveItem) adapterView.getItemAtPosition(index);
        // E.g. lectureCount 3 takes the first branch with the room id; 1 or 0 takes the second,
        // which also needs liveItem.lectureInfo to be non-null.
        if (liveItem.lectureCount > 1) {
            NV.o(this, MySecondLivesActivity.class, KEY_ROOM_ID, liveItem.id);
            NBSEventTraceEngine.onItemClickExit();
        } else {
            LiveNavigator.gotoLiveActivity(getActivity(),
                    liveItem.lectureInfo.liveType, liveItem.id, liveItem.lectureInfo.id);
            NBSEventTraceEngine.onItemClickExit();
        }
    }

    @Override
    protected NetworkOperation getLoadDataWebOperation(int index) {
        // The index is not used, so every call builds the same request from mType and mRoomId.
        return new MyLivesRequest(mType, mRoomId);
    }

    @Override
    protected List<LiveItem> parseResponse(MyLives response, boolean directlyReviseImageUrl) {
        return response.liveItems;
    }

    @Override
    protected int getPageCount() {
        return Integer.MAX_VALUE;
    }
}
