/*
 * Base list fragment that asks subclasses for a model, an adapter, header views and an event bus,
 * then wires them in a fixed order and loads data. The event bus is obtained in onAttach, ahead of
 * view setup. Item clicks and long clicks go to the subclass through the two AdapterView listener
 * interfaces.
 */
package me.garsavio.base.fragment;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.AdapterView;

import de.greenrobot.event.EventBus;
import me.garsavio.G7Annotation.Adapter.G7BaseAdapter;
import me.garsavio.model.ListModelWithHints;

public abstract class QABaseListFragment extends Data4G7ListModelFragment implements AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener {
    protected EventBus mEventBus;

    protected abstract G7BaseAdapter initAdapter();

    protected abstract void initListHeadView();

    protected abstract ListModelWithHints initModel();

    public abstract EventBus onInitEventBus(Activity activity);

    protected abstract void updateView();

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.mEventBus = onInitEventBus(activity);
    }

    @Override
    protected void initView(View rootView) {
        super.initView(rootView);
        // The model is set before the adapter and before reload, so the first load has a source.
        // Headers are added in initListView before setListAdapter.
        setModel(initModel());
        initListView();
        setListAdapter(initAdapter());
        setOnStatusChangeListener(new StatusChangeListener(this));
        reload();
    }

    @Override
    protected boolean isLoadMoreEnabled() {
        return true;
    }

    protected void initListView() {
        getListView().setOnItemClickListener(this);
        getListView().setOnItemLongClickListener(this);
        getListView().setDividerHeight(0);
        getListView().setCacheColorHint(getResources().getColor(android.R.color.transparent));
        getListView().setSelector(new ColorDrawable(getResources().getColor(android.R.color.transparent)));
        initListHeadView();
    }
}
