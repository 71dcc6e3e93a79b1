/*
 * Two-list sort popup: the left list holds the sort names and the right list the price periods,
 * built by getLeftAdapter and getRightAdapter. Those adapters read mTypeName, mContext and
 * mChangeListener from this window. Their click listeners set mTypeName and call onSortChange with
 * a label and a key from getSortType. A sales or rating pick finishes in one tap, while the price
 * pick needs a second tap on a period.
 */
package me.garsavio.family.subdoc;

import android.content.Context;
import android.widget.BaseAdapter;

import me.garsavio.askdoc.DoctorService.DoctorList.TwoListPopupWindow;

public final class SortWindow extends TwoListPopupWindow {
    public static final String SORT_NAME_PRICE = "按价格排序";
    public static final String SORT_NAME_PRICE_3_MONTH = "季";
    public static final String SORT_NAME_PRICE_HALF_YEAR = "半年";
    public static final String SORT_NAME_PRICE_MONTH = "月";
    public static final String SORT_NAME_PRICE_WEEK = "周";
    public static final String SORT_NAME_PRICE_YEAR = "年";
    public static final String SORT_NAME_RATE = "按好评排序";
    public static final String SORT_NAME_SELECTED_NUM = "按销量排序";
    /**
     * Index 2 must stay the price sort, because the adapters and click listeners test
     * SORT_NAMES[2] to detect it.
     */
    static final String[] SORT_NAMES = {"按销量排序", "按好评排序", "按价格排序"};
    /**
     * The order here is the row order of the right list.
     */
    static final String[] PERIOD = {"周", "月", "季", "半年", "年"};
    SortWindow.OnSortChangeListener mChangeListener;
    /**
     * The initial value is outside SORT_NAMES, so the period list stays empty and no left row is
     * highlighted until a pick.
     */
    String mTypeName = "默认排序";

    public SortWindow(Context context, SortWindow.OnSortChangeListener changeListener) {
        super(context);
        this.mChangeListener = changeListener;
        this.mLeftListView.setAdapter(this.mLeftAdapter);
        this.mRightListView.setAdapter(this.mRightAdapter);
    }

    /**
     * Maps a sort name, plus a period for the price sort, to the server sort key. For example, the
     * price sort with the half-year period gives month6_price. An unknown name, or the price sort
     * with a null or unknown period, gives null.
     */
    public static String getSortType(String typeName, String period) {
        String sortType = null;
        if ("按销量排序".equals(typeName))
            sortType = "selected_num";
        else if ("按好评排序".equals(typeName))
            sortType = "recommend_rate";
        else if ("按价格排序".equals(typeName))
            if ("周".equals(period))
                sortType = "week_price";
            else if ("月".equals(period))
                sortType = "month_price";
            else if ("季".equals(period))
                sortType = "month3_price";
            else if ("半年".equals(period))
                sortType = "month6_price";
            else if ("年".equals(period))
                sortType = "year_price";
        return sortType;
    }

    protected final BaseAdapter getLeftAdapter() {
        return new SortNameAdapter(this);
    }

    protected final BaseAdapter getRightAdapter() {
        return new PeriodAdapter(this);
    }

    public static abstract interface OnSortChangeListener {
        public abstract void onSortChange(String typeName, String sortType);
    }
}
