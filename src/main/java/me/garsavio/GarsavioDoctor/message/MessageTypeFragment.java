/*
 * Shows message categories from a MessageTypeModel in a list, with pull-to-refresh turned off.
 * Tapping a category logs the tap and opens MessageListActivity for it. initView builds the
 * adapter and the model and starts the first load. Later resumes call refresh, and the end of a
 * message sync reloads the model. The fragment also registers itself as the model's status
 * listener.
 */
package me.garsavio.GarsavioDoctor.message;

import android.view.View;
import android.widget.AdapterView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import me.garsavio.GarsavioDoctor.message2.MessageSync;
import me.garsavio.G7Annotation.Adapter.G7BaseAdapter;
import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.base.fragment.Data4G7ListModelFragment;
import me.garsavio.model.dailyreq.MessageCategory;
import me.garsavio.model.utils.EventLogger;

public class MessageTypeFragment extends Data4G7ListModelFragment implements AdapterView.OnItemClickListener, MessageSync.SyncListener {
    /**
     * Cleared on the first resume, so that resume skips the refresh.
     */
    boolean mIsFirstResume = true;
    MessageTypeModel mMessageTypeModel;

    @Override
    public void onItemClick(final AdapterView<?> adapterView, final View view, final int position, final long id) {
        NBSEventTraceEngine.onItemClickEnter(view, position, this);
        final Object itemAtPosition = this.getListView().getItemAtPosition(position);
        // Rows that are not MessageCategory are ignored, though the trace exit below still runs.
        if (itemAtPosition != null && itemAtPosition instanceof MessageCategory) {
            final MessageCategory category = (MessageCategory)itemAtPosition;
            // The event records the category name under the message_type key.
            EventLogger.getInstance(this.getAppContext()).addEvent("MsgCenterSingleClick", "message_type", category.name);
            // The whole MessageCategory is passed under the message_type_info extra.
            NV.o(this, MessageListActivity.class, "message_type_info", category);
        }
        NBSEventTraceEngine.onItemClickExit();
    }

    @Override
    public void onResume() {
        super.onResume();
        // initView already loads the data, so only later resumes refresh
        if (this.mIsFirstResume) {
            this.mIsFirstResume = false;
            return;
        }
        this.refresh();
    }

    @Override
    public void onSyncEnd(final boolean succeeded) {
        // Reloads whether or not the sync succeeded.
        this.mMessageTypeModel.loadData();
    }

    @Override
    protected void initView(final View view) {
        super.initView(view);
        final G7BaseAdapter adapter = new G7BaseAdapter(this.getActivity());
        // Rows holding a MessageCategory are rendered through MessageTypeHolder.
        adapter.setHolderForObject(MessageCategory.class, MessageTypeHolder.class);
        this.setListAdapter(adapter);
        this.getListView().setOnItemClickListener(this);
        (this.mMessageTypeModel = new MessageTypeModel(this.getActivity(), this)).setOnModelStatusChangedListener(this);
        this.setModel(this.mMessageTypeModel);
        this.mMessageTypeModel.loadData();
    }

    @Override
    protected boolean isPullRefreshEnabled() {
        return false;
    }
}
