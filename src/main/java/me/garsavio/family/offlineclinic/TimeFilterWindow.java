/*
 * A full-screen two-list popup for picking a time filter: the left list shows weeks and the right
 * list shows days, both loaded from array resources in the constructor. mLeftSelect is the state
 * the adapters and click listeners share: the left listener sets it, the left adapter highlights
 * it, and initRightListView shows or hides the day list from it. The right listener joins it with
 * the tapped day into the TimeFilterSelectListener call. Each showAsDropDown overload resets the
 * right list first, so the list matches mLeftSelect when the popup opens.
 */
package me.garsavio.family.offlineclinic;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

public final class TimeFilterWindow extends PopupWindow {
    String weeks[];
    String days[];
    /**
     * Read at the same position as days, giving the value part of the callback while days gives
     * the shown text.
     */
    String daysTransfer[];

    Context mContext;

    protected ListView mLeftListView;
    protected ListView mRightListView;

    protected BaseAdapter mLeftAdapter;
    protected BaseAdapter mRightAdapter;

    public interface TimeFilterSelectListener {
        void onSelected(String singleShowStr, String retValue);
    }

    TimeFilterSelectListener mSelectListener;

    /**
     * Index into weeks of the chosen week, starting at 0. This class never resets it on dismiss,
     * so reopening the popup keeps the last week.
     */
    int mLeftSelect;

    // the first week entry has no day choices, so the right list stays empty
    final void initRightListView() {
        // For example, mLeftSelect 0 leaves the right list blank, and mLeftSelect 3 shows all the
        // days.
        if (mLeftSelect == 0)
            mRightListView.setAdapter(null);
        else
            mRightListView.setAdapter(mRightAdapter);
    }

    @Override
    public final void showAsDropDown(View anchor, int xoff, int yoff, int gravity) {
        // The right list is reset before the popup appears, so it matches a week chosen in an
        // earlier showing.
        initRightListView();
        super.showAsDropDown(anchor, xoff, yoff, gravity);
    }

    @Override
    public final void showAsDropDown(View anchor, int xoff, int yoff) {
        initRightListView();
        super.showAsDropDown(anchor, xoff, yoff);
    }

    @Override
    public final void showAsDropDown(View anchor) {
        initRightListView();
        super.showAsDropDown(anchor);
    }

    public TimeFilterWindow(Context context) {
        super(context);
        this.weeks = null;
        this.days = null;
        this.daysTransfer = null;

        this.mLeftSelect = 0;
        mContext = context;
        this.weeks = context.getResources().getStringArray(
                me.garsavio.family.AppResourceIds.ArrayRes.find_expert_time_filter_week);
        this.days = context.getResources().getStringArray(
                me.garsavio.family.AppResourceIds.ArrayRes.find_expert_time_filter_day);
        this.daysTransfer = context.getResources().getStringArray(
                me.garsavio.family.AppResourceIds.ArrayRes.find_expert_time_filter_day_transfer);
        initView();
    }

    private void initView() {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        View view = inflater.inflate(
                me.garsavio.family.AppResourceIds.LayoutRes2.time_filter_window, null);
        this.setContentView(view);
        // FILL_PARENT makes the popup cover its parent, so touches outside the lists land on the
        // content view.
        this.setWidth(LayoutParams.FILL_PARENT);
        this.setHeight(LayoutParams.FILL_PARENT);
        this.setBackgroundDrawable(new BitmapDrawable(mContext.getResources(), (Bitmap) null));
        this.setFocusable(true);
        this.getContentView().setFocusableInTouchMode(true);
        // Touches the two lists do not take reach this listener and close the popup.
        this.getContentView().setOnTouchListener(new TimeFilterDismissTouchListener(this));

        mLeftListView = (ListView) view
                .findViewById(me.garsavio.family.AppResourceIds.IdRes2.two_list_window_left);
        mRightListView = (ListView) view
                .findViewById(me.garsavio.family.AppResourceIds.IdRes2.two_list_window_right);

        // Both adapters are made once and kept, so initRightListView can put mRightAdapter back
        // without rebuilding it.
        mLeftAdapter = getLeftAdapter();
        mRightAdapter = getRightAdapter();

        mLeftListView.setAdapter(mLeftAdapter);
        // This adapter is replaced on each show by initRightListView, so with mLeftSelect 0 the
        // right list opens empty.
        mRightListView.setAdapter(mRightAdapter);

        // The right listener reads mLeftSelect at tap time, so the order in which the two
        // listeners are attached does not matter.
        mRightListView.setOnItemClickListener(new TimeFilterRightItemClickListener(this));
        mLeftListView.setOnItemClickListener(new TimeFilterLeftItemClickListener(this));
    }

    protected final BaseAdapter getLeftAdapter() {
        return new TimeFilterLeftAdapter(this);
    }

    protected final BaseAdapter getRightAdapter() {
        return new TimeFilterRightAdapter(this);
    }

    public static final class TimeFilterViewHolder {
        TextView mTextView;
        View mTag;
    }

    public final void setSelectListener(TimeFilterSelectListener listener) {
        mSelectListener = listener;
    }

}
