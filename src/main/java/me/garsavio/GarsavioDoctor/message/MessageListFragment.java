/*
 * Shows either a message list or a list of message categories, backed by a MessageListModel built
 * from the category's sub-type list and an optional sync listener. newInstance stores the type and
 * category both in fields and in the arguments bundle, and initView reads them back from the
 * bundle when the fields are empty. The adapter picks one of four holder classes per row through
 * MessageHolderKeyGenerator. Tapping a category row opens MessageListActivity, a long press on a
 * message opens a delete confirmation, and both a finished sync and every resume after the first
 * reload the data.
 */
package me.garsavio.GarsavioDoctor.message;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import java.util.ArrayList;

import me.garsavio.GarsavioDoctor.message2.MessageSync;
import me.garsavio.GarsavioDoctor.message2.MessageSync.SyncListener;
import me.garsavio.GarsavioDoctor.Fragment.myservice.model.DeleteConfirmCallback;
import me.garsavio.GarsavioDoctorHD.R;
import me.garsavio.G7Annotation.Adapter.G7BaseAdapter;
import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.base.fragment.Data4G7ListModelFragment;
import me.garsavio.model.data.usercenter.MessageInfo;
import me.garsavio.model.dailyreq.MessageCategory;
import me.garsavio.model.dailyreq.MessageSummary;
import me.garsavio.model.dailyreq.UnreadCount;
import me.garsavio.model.utils.EventLogger;
import me.garsavio.widget.dialog.ChoiceDialogFragment;

public class MessageListFragment extends Data4G7ListModelFragment implements AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener, MessageSync.SyncListener
{
    /**
     * Stays true until the first onResume, which is skipped because initView has just loaded the
     * model.
     */
    private boolean mIsFirstResume = true;
    private G7BaseAdapter mAdapter;
    private MessageListModel model;

    MessageSync mMessageDataManager;
    /**
     * Set only for type "MESSAGE_TYPE", and then it points at this fragment. It is handed to the
     * model and also gates the refresh in onResume.
     */
    private SyncListener mListener;
    MessageCategory mTypeInfo;
    private static final String tag = "MessageListFragment";
    private static final String ARG_TYPE = "arg_type";
    private static final String ARG_TYPE_INFO = "arg_type_info";

    public MessageListFragment()
    {
    }

    /**
     * A fragment recreated by the system through the no-arg constructor loses these fields, so the
     * same values also go into the arguments for initView to restore.
     */
    public static MessageListFragment newInstance(String type, MessageCategory typeInfo)
    {
        MessageListFragment mlf = new MessageListFragment();
        mlf.mTypeInfo = typeInfo;
        if (TextUtils.equals(type, "MESSAGE_TYPE"))
        {
            mlf.mListener = mlf;
        }
        Bundle args = new Bundle();
        args.putString(ARG_TYPE, type);
        args.putSerializable(ARG_TYPE_INFO, typeInfo);
        mlf.setArguments(args);
        return mlf;
    }

    @Override
    public void onSyncEnd(boolean success)
    {
        // The success flag is ignored, so the model reloads after every sync, including a failed
        // one.
        model.loadData();
    }

    @Override
    protected void initView(View contentView)
    {
        super.initView(contentView);
        Bundle args = getArguments();
        if (args != null)
        {
            // The values are restored from the arguments only when newInstance's in-memory fields
            // are missing, so a freshly built instance keeps what it was given.
            if (mTypeInfo == null)
            {
                mTypeInfo = (MessageCategory) args.getSerializable(ARG_TYPE_INFO);
            }
            if (mListener == null && TextUtils.equals(args.getString(ARG_TYPE), "MESSAGE_TYPE"))
            {
                mListener = this;
            }
        }
        mMessageDataManager = new MessageSync(getActivity().getApplicationContext());
        getListView().setOnItemLongClickListener(this);
        getListView().setOnItemClickListener(this);

        // When no category is known, subList stays null and the model is built with null.
        ArrayList<String> subList = null;
        if (mTypeInfo != null)
        {
            subList = mTypeInfo.subTypeList;
        }
        model = new MessageListModel(
                getAppContext(),
                subList,
                mListener);
        model.setOnModelStatusChangedListener(this);
        setModel(model);
        mAdapter = new G7BaseAdapter(getActivity());
        // The key generator returns one of the four keys registered below, and each key pairs a
        // data class with the holder class that draws it.
        mAdapter.setHolderKeyGenerator(new MessageHolderKeyGenerator(this));

        mAdapter.addHolder("HOLDER_TYPE_DEFAULT", MessageInfo.class, MessageDrawerItemHolder.class);
        mAdapter.addHolder("HOLDER_TYPE_WITH_IMAGE", MessageInfo.class, CommunityMessageViewHolder.class);
        mAdapter.addHolder("HOLDER_TYPE_LIST", MessageSummary.class, MessageTypeListHolder.class);
        mAdapter.addHolder("HOLDER_TYPE_UNREAD", UnreadCount.class, MessageUnReadHolder.class);
        setListAdapter(mAdapter);
        // This is the first load, which is why the first onResume does not refresh.
        model.loadData();
    }

    @Override
    protected boolean isPullRefreshEnabled()
    {
        // With pull-to-refresh off, data is reloaded only by a sync end or a later resume.
        return false;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View v, int pos, long id)
    {
        // The trace enter and exit calls bracket the whole handler. The body has no early return,
        // so the exit call is always reached.
        NBSEventTraceEngine.onItemClickEnter(v, pos, this);
        Object item = getListView().getItemAtPosition(pos);
        // Only category rows react to a tap here; message rows and other items fall through with
        // no action.
        if (item != null && item instanceof MessageCategory)
        {
            MessageCategory info = (MessageCategory) item;
            EventLogger.getInstance(getAppContext()).addEvent("MsgCenterSingleClick", "message_type", info.name);
            NV.o(this, MessageListActivity.class, "message_type_info", info);
        }


        NBSEventTraceEngine.onItemClickExit();
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int pos, long id)
    {
        // This returns true even when the item is not a MessageInfo, so every long press is
        // consumed and never also reaches onItemClick.
        Object item = parent.getAdapter().getItem(pos);
        if (item != null && item instanceof MessageInfo)
        {
            MessageInfo info = (MessageInfo) item;
            showDeleteWindow(new DeleteMessageCallback(this, info));
        }
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Without a sync listener the list is never refreshed on resume.
        if (mListener != null) {
            if (mIsFirstResume) {
                mIsFirstResume = false;
            } else {
                refresh();
            }
        }
    }

    /**
     * Builds a dialog with a single delete button (id 0). ConfirmDialogClickListener receives both
     * the delete callback and the dialog itself.
     */
    public void showDeleteWindow(final DeleteConfirmCallback callback)
    {
        ChoiceDialogFragment fragment = new ChoiceDialogFragment();
        fragment.setTitle(getString(R.string.delete_message_confirm_title))
                .addButton(0, getString(R.string.delete), R.drawable.dialog_button_bkg_red)
                .setOnButtonClickListener(new ConfirmDialogClickListener(this, callback, fragment));

        Bundle dialogArgs = new Bundle();
        // "hp10" carries the dialog gravity and "hp11" its style, as read by ChoiceDialogFragment.
        dialogArgs.putInt("hp10", Gravity.CENTER);
        dialogArgs.putInt("hp11", R.style.cyDialogTheme);
        fragment.setArguments(dialogArgs);
        fragment.show(getFragmentManager(), "");
    }

}
