/*
 * Binds the home fragment to its layout and child views by resource name, and routes its one
 * broadcast action. The layout id is looked up by name at runtime. Each view field is filled from
 * the inflated view through getView, which also receives the field's current value. A
 * share-success broadcast is forwarded to the fragment's onShareSuccess. The base processor
 * decides when each hook runs; these overrides only supply the per-fragment data.
 */
package me.garsavio.assistant.frag;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import me.garsavio.assistant.widget.WordWrapView;
import me.garsavio.g7anno.processor.V4FragmentProcessor;
import me.garsavio.widget.widget.pullrefresh.PullToRefreshListView;

public class AssistantHomeFragment$$Processor<T extends AssistantHomeFragment> extends V4FragmentProcessor<T> {


    @Override
    protected int layoutResource(T t, Context context) {
        // getIdentifier returns 0 when no layout with this name exists in the package, so the name
        // must match the layout file.
        return t.getResources().getIdentifier("fragment_assistant_home", "layout", context.getPackageName());

    }


    @Override
    protected void bindViewsInternal(T t, View view) {
        // Fields declared as plain View are assigned uncast. The rest are cast to their widget
        // type, so a layout element of another type throws ClassCastException here.
        t.mVisitDataButton = getView(view, "assistant_listview_visit_data", t.mVisitDataButton);
        t.mTestDataLayout = getView(view, "assistant_listview_test_data", t.mTestDataLayout);
        t.mTestLoadTopicEditText = (EditText) getView(view, "test_for_topic_edit", t.mTestLoadTopicEditText);
        t.mTestLoadTopicButton = (Button) getView(view, "test_for_topic_load", t.mTestLoadTopicButton);
        t.mDeleteEhrButton = (Button) getView(view, "test_for_delete_ehr", t.mDeleteEhrButton);
        t.mListViewContainer = (PullToRefreshListView) getView(view, "assistant_listview_container", t.mListViewContainer);
        t.mBottomButton = getView(view, "assistant_listview_bottom_button", t.mBottomButton);
        t.mBottomButtonLogin = (LinearLayout) getView(view, "assistant_home_bottom_button_login", t.mBottomButtonLogin);
        t.mLoginGarsavio = (Button) getView(view, "assistant_home_bottom_button_login_with_garsavio", t.mLoginGarsavio);
        t.mLoginQQ = (Button) getView(view, "assistant_home_bottom_button_login_with_qq", t.mLoginQQ);
        t.mLoginWeixin = (Button) getView(view, "assistant_home_bottom_button_login_with_weixin", t.mLoginWeixin);
        t.mArchivesAndTargetLayout = getView(view, "assistant_home_bottom_button_layout", t.mArchivesAndTargetLayout);
        t.mBottomButtonLoadAgainLayout = getView(view, "assistant_home_bottom_button_load_again_layout", t.mBottomButtonLoadAgainLayout);
        t.mBottomButtonLoadAgain = (TextView) getView(view, "assistant_home_bottom_button_load_again", t.mBottomButtonLoadAgain);
        t.mUserSelectLayout = (WordWrapView) getView(view, "assistant_listview_user_select_layout", t.mUserSelectLayout);
    }


    @Override
    protected String[] getBroadcastActions(T t) {
        // Every action listed here needs a matching case in onReceiveBroadcastInternal; otherwise
        // the switch matches nothing and the broadcast has no effect.
        return new String[]{
                "me.garsavio.cyauth.share.CYShare.SHARE_SUCCEED_FILTER",
        };
    }


    @Override
    public void onReceiveBroadcastInternal(T t, Intent intent) {
        // A switch on a null String throws NullPointerException, so the intent is expected to
        // carry an action.
        switch (intent.getAction()) {
            case "me.garsavio.cyauth.share.CYShare.SHARE_SUCCEED_FILTER":
                t.onShareSuccess(t.getActivity(), intent);
                break;
        }

    }

}
