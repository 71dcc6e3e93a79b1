/*
 * Connects SubDocListActivity to its layout, views and intent extras by resource or key name,
 * looked up at run time instead of through compiled IDs. layoutResource finds the layout with
 * getIdentifier, which returns 0 when no resource has that name. bindViewsInternal attaches a
 * click listener to each of five tappable views and fills six view fields. parseExtrasInternal
 * copies the vertical_type extra into the activity.
 */
package me.garsavio.family.subdoc;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import me.garsavio.g7anno.processor.ActivityProcessor;

public class SubDocListActivity$$Processor<T extends SubDocListActivity> extends ActivityProcessor<T> {
    @Override
    protected int layoutResource(T activity, Context context) {
        return activity.getResources().getIdentifier("activity_sub_doc_list", "layout", context.getPackageName());
    }

    @Override
    protected void bindViewsInternal(T activity) {
        View backView = getView(activity, "sub_doc_list_imageview_back", null);
        // A listener is attached only when the view is found, so a layout without one of these IDs
        // leaves that control without a tap handler instead of failing here.
        if (backView != null) {
            backView.setOnClickListener(new BackIconClickListener(this, activity));
        }
        View areaView = getView(activity, "sub_doc_list_layout_area", null);
        if (areaView != null) {
            areaView.setOnClickListener(new AreaClickListener(this, activity));
        }
        View typeView = getView(activity, "sub_doc_list_layout_type", null);
        if (typeView != null) {
            typeView.setOnClickListener(new TypeFilterClickListener(this, activity));
        }
        View sortView = getView(activity, "sub_doc_list_layout_sort", null);
        if (sortView != null) {
            sortView.setOnClickListener(new SortFilterClickListener(this, activity));
        }
        View clearView = getView(activity, "sub_doc_list_imageview_clear", null);
        if (clearView != null) {
            clearView.setOnClickListener(new ClearIconClickListener(this, activity));
        }
        // Each lookup passes the field's current value to getView as its third argument, and a
        // view of another type under that ID would make the cast throw ClassCastException. The
        // clear icon is both given a click listener above and stored here.
        activity.mSearchEditText = (EditText) getView(activity, "sub_doc_list_edittext_search", activity.mSearchEditText);
        activity.mAreaTextView = (TextView) getView(activity, "sub_doc_list_textview_area", activity.mAreaTextView);
        activity.mTypeTextView = (TextView) getView(activity, "sub_doc_list_textview_type", activity.mTypeTextView);
        activity.mSortTextView = (TextView) getView(activity, "sub_doc_list_textview_sort", activity.mSortTextView);
        activity.mDividerView = getView(activity, "sub_doc_list_view_divider", activity.mDividerView);
        activity.mClearView = (ImageView) getView(activity, "sub_doc_list_imageview_clear", activity.mClearView);
    }

    @Override
    protected void parseExtrasInternal(T activity, Bundle bundle) {
        // Bundle.getString with a default keeps the field's existing value when the key is absent,
        // and a null bundle changes nothing.
        if (bundle != null) {
            activity.mVerticalType = bundle.getString("vertical_type", activity.mVerticalType);
        }
    }
}
