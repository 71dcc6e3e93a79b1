/*
 * Chat fragment whose layout and list view are named by string ids in annotations, mirrored by its
 * $$Processor class; its refresh and load-more callbacks have empty bodies.
 */
package me.garsavio.family.unlimit.ui;

import me.garsavio.base.fragment.CYDoctorNetworkFragment;
import me.garsavio.g7anno.annotation.ContentView;
import me.garsavio.g7anno.annotation.ViewBinding;
import me.garsavio.widget.widget.RefreshableListView;

@ContentView(idStr = "fragment_unlimit_chat")
public class UnlimitChatFragment extends CYDoctorNetworkFragment implements RefreshableListView.RefreshListener {

    @ViewBinding(idStr = "unlimit_chat_listview")
    RefreshableListView mListView;

    @Override
    public void onRefresh() {
    }

    @Override
    public void onLoadMore() {

    }
}
