/*
 * Shows a vertical list of service-type labels; tapping row i hands index i to a
 * HistoryFilterClickListener2. ITEMS holds the labels and SERVICE_TYPE holds the type keys at the
 * same positions, so the two arrays must stay aligned. ItemAdapter pairs each label with the
 * listener at the same position. initListeners builds one listener for each index the arrays
 * share. Lifecycle events are also reported to the tracing agent.
 */
package me.garsavio.GarsavioDoctor.Fragment.myservice;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import me.garsavio.GarsavioDoctorHD.R;
import me.garsavio.base.activity.CYSupportNetworkActivity;
import me.garsavio.g7anno.annotation.ContentView;
import me.garsavio.g7anno.annotation.ViewBinding;

@NBSInstrumented
@ContentView(idStr = "activity_history_service_filter")
public class HistoryServiceFilterActivity extends CYSupportNetworkActivity implements TraceFieldInterface {
    public NBSTraceUnit _nbs_trace;

    @Override
    public void _nbs_setTrace(NBSTraceUnit traceUnit) {
        _nbs_trace = traceUnit;
    }


    /**
     * Display labels, one per row; position i corresponds to SERVICE_TYPE[i].
     */
    static String[] ITEMS = new String[]{
            "图文咨询",
            "电话咨询",
            "院后指导",
            "预约就诊",
            "视频咨询",
            "私人医生",
            "特色服务"
    };

    /**
     * Type keys parallel to ITEMS; both arrays hold seven entries.
     */
    static String[] SERVICE_TYPE = new String[]{
            "graph",
            "inquiry",
            "hospital_guide",
            "register_apply",
            "video",
            "personal_doctor",
            "special_service"
    };

    @ViewBinding(idStr = "hs_filter_rv_list")
    RecyclerView mRvList;

    private static final class ItemViewHolder extends RecyclerView.ViewHolder {
        public ItemViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Holds two parallel lists, and items alone drives getItemCount. listeners therefore needs at
     * least as many entries, or binding a row throws IndexOutOfBoundsException.
     */
    private static final class ItemAdapter extends RecyclerView.Adapter {
        private List<String> items;
        private List<View.OnClickListener> mListeners;

        public ItemAdapter(@NonNull List<String> items, @NonNull List<View.OnClickListener> listeners) {
            this.items = items;
            this.mListeners = listeners;
        }

        /**
         * Sets both the text and the click listener on every bind, so a recycled row never keeps
         * an old listener.
         */
        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ItemViewHolder itemHolder = (ItemViewHolder) holder;
            String item = items.get(position);
            View.OnClickListener listener = mListeners.get(position);

            TextView textView = (TextView) itemHolder.itemView.findViewById(R.id.item_hsf_tv_item_name);
            textView.setText(item);

            itemHolder.itemView.setOnClickListener(listener);
        }

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // attachToRoot is false because RecyclerView attaches the row itself. The parent is
            // still passed so the layout params resolve.
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_hs_filter, parent, false);
            return new ItemViewHolder(itemView);
        }

        @Override
        public final int getItemCount() {
            return items.size();
        }
    }

    @Override
    protected void onContinueCreate(Bundle savedInstanceState) {
        super.onContinueCreate(savedInstanceState);

        setTitle(getString(R.string.my_service_history_filter_service));

        final LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRvList.setLayoutManager(layoutManager);
        // ITEMS is copied into a fresh ArrayList, so the adapter's list is separate from the
        // static array.
        mRvList.setAdapter(new ItemAdapter(new ArrayList<String>(Arrays.asList(ITEMS)), initListeners()));

        // Draws line_grey between the rows through ListDividerDecoration.
        ListDividerDecoration dividerItemDecoration = new ListDividerDecoration(this, 1);
        dividerItemDecoration.setDivider(ContextCompat.getDrawable(getApplicationContext(), R.drawable.line_grey));
        mRvList.addItemDecoration(dividerItemDecoration);
    }

    private List<View.OnClickListener> initListeners() {
        List<View.OnClickListener> list = new ArrayList<>();
        // size is the smaller of the two array lengths. With seven labels and seven keys it is 7,
        // giving listeners for indices 0 through 6.
        int size = ITEMS.length < SERVICE_TYPE.length ? ITEMS.length : SERVICE_TYPE.length;
        for (int i = 0; i < size; i++) {
            list.add(new HistoryFilterClickListener2(HistoryServiceFilterActivity.this, i));
        }
        return list;
    }

    /**
     * Each lifecycle hook below reports the simple class name to the tracing agent, then calls
     * super.
     */
    @Override
    public void onPostCreate(Bundle bundle) {
        NBSEventTraceEngine.onPostCreateEvent(getClass().getSimpleName());
        super.onPostCreate(bundle);
    }

    @Override
    public void onPostResume() {
        NBSEventTraceEngine.onPostResumeEvent(getClass().getSimpleName());
        super.onPostResume();
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getSimpleName());
        super.onStart();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getSimpleName());
        super.onStop();
    }
}
